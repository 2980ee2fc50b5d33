/*
 * Runnable that, depending on a selector fixed at construction, either connects a surface edge to
 * a camera for a Preview or passes two strings from a captured picture to the activity.
 */
package androidx.camera.core;

import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.processing.SurfaceEdge;

import com.lorradex.app2.WebViewActivity;

public final class c0_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object u;
    public final Object v;

    /**
     * The selector is the last constructor argument; 0 picks the Preview call and every other
     * value the picture callback.
     */
    public c0_2(Object target, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.target = target;
        this.u = arg1;
        this.v = arg2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                Preview.c((Preview) this.target, (SurfaceEdge) this.u, (CameraInternal) this.v);
                break;
            default:
                WebViewActivity.onPictureCaptured((WebViewActivity) this.target, (String) this.u, (String) this.v);
                break;
        }
    }
}
