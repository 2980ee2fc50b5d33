/*
 * Runnable that dispatches on a selector to one of four static handlers, passing a target and two
 * arguments captured at construction.
 */
package androidx.camera.view;

import android.net.Uri;

import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.SurfaceEdge;
import androidx.camera.core.processing.SurfaceProcessorNode;

import com.google.common.util.concurrent.ListenableFuture;
import com.lorradex.app2.WebViewActivity;

import java.util.Map;

public final class f_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object u;
    public final Object v;
    /** The stream observer's upstream and state, read by the camera callbacks in b_2. */
    public f_2 d;
    public PreviewView.g_2 state;

    /**
     * The selector is the last constructor argument. 0 and 1 are surface-processing calls, 2
     * handles a picked file with its Uri and a string, and any other value reports a pick result
     * as two strings.
     */
    public f_2(Object target, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.target = target;
        this.u = arg1;
        this.v = arg2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                DefaultSurfaceProcessor.l((DefaultSurfaceProcessor) this.target, (Runnable) this.u, (Runnable) this.v);
                break;
            case 1:
                SurfaceProcessorNode.a((SurfaceProcessorNode) this.target, (SurfaceEdge) this.u, (Map.Entry) this.v);
                break;
            case 2:
                WebViewActivity.handlePickedFile((WebViewActivity) this.target, (Uri) this.u, (String) this.v);
                break;
            default:
                WebViewActivity.onPickFileResult((WebViewActivity) this.target, (String) this.u, (String) this.v);
                break;
        }
    }

    public final ListenableFuture h() {
        return d == null ? null : d.h();
    }

    public final void a(PreviewView.g_2 streamState) {
        state = streamState;
    }
}
