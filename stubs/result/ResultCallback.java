/* Stand-in for a library's result callback type, as the step classes name it. */
package result;

public interface ResultCallback {
    void onResult(Object result);
}
