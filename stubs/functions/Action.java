/* Stand-in for a library's no-argument action type, as the step classes name it. */
package functions;

public interface Action {
    void invoke();
}
