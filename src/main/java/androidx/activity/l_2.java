/*
 * Groups static string and arithmetic helpers with a stateless adapter that implements three
 * callback interfaces, each forwarding its argument to one fixed method.
 */
package androidx.activity;

import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.internal.CameraUseCaseAdapter;

import com.google.android.gms.internal.ads.kr0;
import com.google.android.gms.internal.ads.o22;
import com.lorradex.app2.WebViewActivity;

import events.EventSource;

import java.util.Map;

import result.ResultCallback;

public final class l_2 implements Preview.SurfaceProvider, EventSource.Dispatcher, ResultCallback {
    public static int c(int value, int first, int second) {
        // Adds first and second to whatever o22.r returns for value; int overflow wraps silently.
        return o22.r(value) + first + second;
    }

    /**
     * Returns the builder's whole contents, so any text already in builder comes before first and
     * second.
     */
    public static String d(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static StringBuilder e(String prefix, int first, String middle, int second, String suffix) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix);
    }

    public static void f(int value, String prefix, String label) {
        kr0.f(label, new StringBuilder(prefix).append(value).toString());
    }

    @Override
    public void onResult(Object obj) {
        // Expects obj to be a Map; any other type fails with ClassCastException.
        WebViewActivity.handlePermissionResults((Map) obj);
    }

    @Override
    public void dispatch(EventSource.Listener listener, EventSource source) {
        listener.onEvent(source);
    }

    @Override
    public void onSurfaceRequested(SurfaceRequest surfaceRequest) {
        CameraUseCaseAdapter.a(surfaceRequest);
    }
}
