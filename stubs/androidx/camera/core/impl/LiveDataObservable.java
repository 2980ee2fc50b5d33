/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package androidx.camera.core.impl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public class LiveDataObservable {
    public static Object a(LiveDataObservable observable, CallbackToFutureAdapter.Completer completer) {
        return "LiveDataObservable";
    }
}
