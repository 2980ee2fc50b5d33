/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package androidx.camera.camera2.internal.compat.workaround;

public class WaitForRepeatingRequestStart {
    public static Object b(WaitForRepeatingRequestStart workaround, androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer) {
        return "WaitForRepeatingRequestStart";
    }
}
