/*
 * Runnable that performs one of five deferred calls, chosen by a selector, on whatever executor
 * runs it. The target and argument are fixed at construction and cast on each run.
 */
package androidx.camera.core;

import android.webkit.PermissionRequest;

import androidx.camera.view.v_2;

import com.lorradex.app2.PermissionChromeClient;
import com.lorradex.app2.WebViewActivity;

public final class b0_2 implements Runnable {
    /**
     * Values 0 to 3 pick the numbered cases and any other value picks the permission handler,
     * which takes its two objects in reverse order (request first, activity second).
     */
    public final int kind;
    public final Object target;
    public final Object u;

    public b0_2(int kind, Object target, Object arg1) {
        this.kind = kind;
        this.target = target;
        this.u = arg1;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                Preview.a((Preview.SurfaceProvider) this.target, (SurfaceRequest) this.u);
                break;
            case 1:
                SurfaceRequest.i((SurfaceRequest.TransformationInfoListener) this.target, (SurfaceRequest.TransformationInfo) this.u);
                break;
            case 2:
                v_2 implementation = (v_2) this.target;
                SurfaceRequest surfaceRequest = (SurfaceRequest) this.u;
                SurfaceRequest currentRequest = implementation.h;
                // Clears the stored request and its companion field only if the finishing request
                // is still the one held, so a newer request stored in the meantime is kept.
                if (currentRequest != null && currentRequest == surfaceRequest) {
                    implementation.h = null;
                    implementation.g = null;
                }
                androidx.camera.view.k_2 callback = implementation.l;
                // The pending callback fires at most once per stored value, because it is nulled
                // right after being invoked.
                if (callback != null) {
                    callback.a();
                    implementation.l = null;
                }
                break;
            case 3:
                WebViewActivity.onCreateDocumentResult((WebViewActivity) this.target, (String) this.u);
                break;
            default:
                PermissionChromeClient.handlePermissionRequest((PermissionRequest) this.target, (WebViewActivity) this.u);
                break;
        }
    }
}
