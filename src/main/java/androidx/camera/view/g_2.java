/*
 * Runnable that carries a selector plus four objects. Selector 0 runs a surface-processor setup
 * with a dynamic range, a shader provider and a completer; every other value reports a created
 * document to the activity with its Uri and two strings.
 */
package androidx.camera.view;

import android.net.Uri;

import androidx.camera.core.DynamicRange;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.ShaderProvider;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.lorradex.app2.WebViewActivity;

public final class g_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object u;
    public final Object v;
    public final Object w;

    /**
     * The four objects are cast only when the task runs, so a wrong type surfaces as
     * ClassCastException on the executing thread rather than at construction.
     */
    public g_2(Object target, Object arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.target = target;
        this.u = arg1;
        this.v = arg2;
        this.w = arg3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                DefaultSurfaceProcessor.i((DefaultSurfaceProcessor) this.target, (DynamicRange) this.u, (ShaderProvider) this.v, (CallbackToFutureAdapter.Completer) this.w);
                break;
            default:
                WebViewActivity.onDocumentCreated((WebViewActivity) this.target, (Uri) this.u, (String) this.v, (String) this.w);
                break;
        }
    }
}
