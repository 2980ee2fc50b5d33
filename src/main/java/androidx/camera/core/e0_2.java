/*
 * Runnable holding a selector and two objects that performs one of four forwarded calls when run
 * later. The last case wraps another Runnable together with an object that must be notified when
 * it ends.
 */
package androidx.camera.core;

import androidx.camera.core.processing.DefaultSurfaceProcessor;

import com.lorradex.app2.WebViewActivity;

public final class e0_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object u;

    public e0_2(int kind, Object target, Object arg1) {
        this.kind = kind;
        this.target = target;
        this.u = arg1;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                SurfaceRequest.a((SurfaceRequest.TransformationInfoListener) this.target, (SurfaceRequest.TransformationInfo) this.u);
                break;
            case 1:
                DefaultSurfaceProcessor.k((DefaultSurfaceProcessor) this.target, (SurfaceOutput) this.u);
                break;
            case 2:
                WebViewActivity.downloadUrl((WebViewActivity) this.target, (String) this.u);
                break;
            default:
                // Any selector above 2 arrives here with a tracker as the target and a Runnable as
                // the argument.
                g.f_2.c_2 tracker = (g.f_2.c_2) this.target;
                Runnable runnable = (Runnable) this.u;
                // The finally block notifies the tracker even if the wrapped Runnable throws, so
                // completion is signalled in both outcomes while the exception still propagates to
                // the caller.
                try {
                    runnable.run();
                    break;
                } finally {
                    tracker.a();
                }
        }
    }
}
