/*
 * Stand-in for CameraX's ProcessCameraProvider. A camera is a device, which is not rebuilt here:
 * the provider is always available and binding reports that no camera is present.
 */
package androidx.camera.lifecycle;

import android.app.Activity;
import android.content.Context;

import androidx.camera.core.CameraX;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

public final class ProcessCameraProvider {
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return CallbackToFutureAdapter.getFuture(completer -> completer.set(new ProcessCameraProvider()));
    }

    public void bindToLifecycle(Activity owner) {
        throw new IllegalArgumentException("No camera is available on this device");
    }

    public void unbindAll() {}

    public static void d(ProcessCameraProvider provider) {}

    public static Object a(ProcessCameraProvider provider, CallbackToFutureAdapter.Completer completer, CameraX cameraX) {
        return "ProcessCameraProvider-initialize";
    }
}
