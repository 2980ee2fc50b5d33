/*
 * Stand-in for CameraX's ProcessCameraProvider. A camera is a device, which is not rebuilt here:
 * the provider is always available and binding reports that no camera is present.
 */
package androidx.camera.lifecycle;

import android.app.Activity;
import android.content.Context;

import androidx.camera.core.CameraX;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import x.b_2;
import x4.a_2;

public final class ProcessCameraProvider {
    private static final class Done<V> extends CompletableFuture<V> implements a_2<V> {
        @Override
        public void addListener(Runnable listener, Executor executor) {
            whenComplete((value, error) -> executor.execute(listener));
        }
    }

    public static a_2<ProcessCameraProvider> getInstance(Context context) {
        Done<ProcessCameraProvider> future = new Done<>();
        future.complete(new ProcessCameraProvider());
        return future;
    }

    public void bindToLifecycle(Activity owner) {
        throw new IllegalArgumentException("No camera is available on this device");
    }

    public void unbindAll() {}

    public static void d(ProcessCameraProvider provider) {}

    public static Object a(ProcessCameraProvider provider, b_2.a_2 completer, CameraX cameraX) {
        return "ProcessCameraProvider-initialize";
    }
}
