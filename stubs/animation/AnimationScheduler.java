/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package animation;

import android.animation.ValueAnimator;
import android.view.Choreographer;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

public class AnimationScheduler {
    public final ArrayList<FrameListener> callbacks = new ArrayList<>();
    public final SimpleArrayMap<FrameListener, Long> delayedStartTimes = new SimpleArrayMap<>();
    public boolean listDirty;
    public final DurationScaleHolder durationScale = new DurationScaleHolder();
    public final FrameProvider frameProvider = new FrameProvider();
    public final FrameSource frameSource = new FrameSource(this);
    public Runnable frameRunnable;

    public interface FrameListener {
        void onFrame(long frameTime);
    }

    public static final class DurationScaleHolder {
        public ValueAnimator.DurationScaleChangeListener listener;
    }

    public static final class FrameProvider {
        public final Choreographer choreographer = Choreographer.getInstance();
    }

    public static final class FrameSource {
        public final AnimationScheduler this$0;

        public FrameSource(AnimationScheduler scheduler) {
            this$0 = scheduler;
        }
    }
}
