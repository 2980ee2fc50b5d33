/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package androidx.camera.view;

import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicReference;

public class v_2 {
    public SurfaceRequest h;
    public Object g;
    public k_2 l;
    public final AtomicReference<CallbackToFutureAdapter.Completer> k = new AtomicReference<>();
}
