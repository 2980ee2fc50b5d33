/*
 * Runnable that, by selector, either hands a new surface request to a surface-view preview
 * callback or issues an HTTP GET through the API bridge. In the preview case, the callback either
 * rejects the request or records it and then tries to attach it to the current surface.
 */
package androidx.camera.view;

import android.util.Size;

import androidx.camera.core.Logger;
import androidx.camera.core.SurfaceRequest;

import com.lorradex.app2.AndroidAPI;

public final class o_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object u;
    public final Object v;

    public o_2(Object target, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.target = target;
        this.u = arg1;
        this.v = arg2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                q_2 implementation = (q_2) this.target;
                SurfaceRequest surfaceRequest = (SurfaceRequest) this.u;
                k_2 listener = (k_2) this.v;
                q_2.b_2 callback = implementation.f;
                // The callback's reset-style call runs before the flag is checked, so it happens
                // in both branches.
                callback.a();
                // When the flag is set, the new request is invalidated instead of used and the
                // flag is cleared, so the next request takes the normal path.
                if (callback.y) {
                    callback.y = false;
                    surfaceRequest.invalidate();
                } else {
                    // Otherwise the request, its listener and its resolution are recorded on the
                    // callback before the attach attempt.
                    callback.t = surfaceRequest;
                    callback.v = listener;
                    Size resolution = surfaceRequest.getResolution();
                    callback.s = resolution;
                    callback.x = false;
                    // When the check returns false, the holder is resized to the request and the
                    // surface is awaited; for example, a 1920x1080 request calls
                    // setFixedSize(1920, 1080).
                    if (!callback.b()) {
                        Logger.d("SurfaceViewImpl", "Wait for new Surface creation.");
                        callback.this$0.e.getHolder().setFixedSize(resolution.getWidth(), resolution.getHeight());
                        break;
                    }
                }
                break;
            default:
                // The default case takes the string first and the API object second, the reverse
                // of the target-first order used elsewhere.
                AndroidAPI.invokeHttpGet((AndroidAPI) this.u, (String) this.target, (String) this.v);
                break;
        }
    }
}
