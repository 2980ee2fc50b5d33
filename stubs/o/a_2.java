/* Stand-in for the activity-result callback type that the step classes implement. */
package o;

public interface a_2<O> {
    void a(O result);
}
