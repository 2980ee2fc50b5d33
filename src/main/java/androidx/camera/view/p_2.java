/*
 * Runnable that runs one of five deferred actions on a target and one argument captured at
 * construction, chosen by a selector. Each branch casts both objects to the types its handler
 * expects.
 */
package androidx.camera.view;

import android.graphics.drawable.Drawable;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.processing.SurfaceProcessorWithExecutor;

import com.google.android.material.button.MaterialButton;
import com.google.common.util.concurrent.ListenableFuture;
import com.lorradex.app2.WebViewActivity;

public final class p_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object u;

    public p_2(int kind, Object target, Object arg1) {
        this.kind = kind;
        this.target = target;
        this.u = arg1;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The argument is copied to a local once and shared by every branch. Case 1 casts the target
        // as the future and the argument as the activity, the reverse of the order used in cases 2
        // and 3.
        Object arg = this.u;
        switch (kind) {
            case 0:
                SurfaceProcessorWithExecutor.b((SurfaceProcessorWithExecutor) target, (SurfaceRequest) arg);
                break;
            case 1:
                WebViewActivity.handleFutureResult((ListenableFuture) target, (WebViewActivity) arg);
                break;
            case 2:
                WebViewActivity.onTextResult((WebViewActivity) target, (String) arg);
                break;
            case 3:
                WebViewActivity.showDownloadFailed((WebViewActivity) target, (Exception) arg);
                break;
            default:
                MaterialButton materialButton = (MaterialButton) target;
                Drawable drawable = (Drawable) arg;
                // Any selector above 3 lands here and installs the captured drawable as the
                // button's icon.
                materialButton.setIcon(drawable);
                break;
        }
    }
}
