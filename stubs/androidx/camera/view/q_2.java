/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package androidx.camera.view;

import android.util.Size;
import android.view.SurfaceView;

import androidx.camera.core.SurfaceRequest;

public class q_2 {
    public final SurfaceView e;
    public final b_2 f = new b_2(this);

    public q_2(SurfaceView view) {
        e = view;
    }

    public static final class b_2 {
        public final q_2 this$0;
        public boolean y;
        public boolean x;
        public SurfaceRequest t;
        public k_2 v;
        public Size s;

        b_2(q_2 owner) {
            this$0 = owner;
        }

        public void a() {}

        public boolean b() {
            return this$0.e.getHolder().getSurface().isValid();
        }
    }
}
