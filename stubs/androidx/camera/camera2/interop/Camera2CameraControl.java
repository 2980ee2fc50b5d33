/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package androidx.camera.camera2.interop;

public class Camera2CameraControl {
    public static Object f(Camera2CameraControl control, androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer) {
        return "setCaptureRequestOptions";
    }
}
