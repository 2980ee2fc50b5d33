/*
 * Runs one of seven actions on the stored target, chosen by the kind code. Kind 1 is a frame
 * tick for an animation scheduler: it dispatches to the registered frame listeners while honouring
 * per-listener delayed starts. It then compacts the listener list when it is marked dirty, and
 * reposts itself to the choreographer while listeners remain. Kind 5 advances a side-sheet settle
 * step, and the other kinds forward to one call each.
 */
package androidx.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.collection.SimpleArrayMap;

import animation.AnimationScheduler;
import animation.FrameCallbackWrapper;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.lorradex.app2.AdMobBridge;
import com.lorradex.app2.AndroidAPI;

import drag.DragHelper;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import widget.HoverHandler;

public final class q_2 implements Runnable {
    public final int kind;
    public final Object target;

    public q_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                r_2.a((r_2) this.target);
                return;
            case 1:
                AnimationScheduler scheduler = ((AnimationScheduler) this.target).frameSource.this$0;
                // One timestamp is passed to every listener this tick, while currentTime is read
                // separately for the delay checks.
                long frameTime = SystemClock.uptimeMillis();
                ArrayList<AnimationScheduler.FrameListener> callbacks = scheduler.callbacks;
                long currentTime = SystemClock.uptimeMillis();
                // Null entries are skipped here and removed only later, when listDirty is set.
                for (int index = 0; index < callbacks.size(); index++) {
                    AnimationScheduler.FrameListener callback = callbacks.get(index);
                    if (callback != null) {
                        SimpleArrayMap<AnimationScheduler.FrameListener, Long> delayedStartTimes = scheduler.delayedStartTimes;
                        Long startTime = delayedStartTimes.get(callback);
                        // A listener with a start time waits until that time has passed. With a
                        // start of 1000 it is skipped at 1000 and runs at 1001, when its entry is
                        // dropped so later frames skip the check.
                        if (startTime != null) {
                            // Still delayed: skip this frame
                            if (startTime >= currentTime) {
                                continue;
                            }
                            delayedStartTimes.remove(callback);
                        }
                        callback.onFrame(frameTime);
                    }
                }
                if (scheduler.listDirty) {
                    // Walks backward so that removing an index does not shift entries not yet
                    // checked.
                    for (int index = callbacks.size() - 1; index >= 0; index--) {
                        if (callbacks.get(index) == null) {
                            callbacks.remove(index);
                        }
                    }
                    // Once no listeners remain on API 33 or later, the duration-scale listener is
                    // unregistered and cleared.
                    if (callbacks.size() == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        AnimationScheduler.DurationScaleHolder durationScale = scheduler.durationScale;
                        ValueAnimator.unregisterDurationScaleChangeListener(durationScale.listener);
                        durationScale.listener = null;
                    }
                    scheduler.listDirty = false;
                }
                // Reposting only while listeners remain ends the frame loop once the list is
                // empty.
                if (callbacks.size() > 0) {
                    scheduler.frameProvider.choreographer.postFrameCallback(new FrameCallbackWrapper(scheduler.frameRunnable));
                }
                return;
            case 2:
                AdMobBridge.runDeferredTask((AdMobBridge) this.target);
                return;
            case 3:
                AndroidAPI.invokeOnUiThread((Function0) this.target);
                return;
            case 4:
                ((HoverHandler) this.target).hide();
                return;
            case 5:
                SideSheetBehavior.c_2 settleTask = (SideSheetBehavior.c_2) this.target;
                settleTask.b = false;
                DragHelper dragHelper = settleTask.this$0.i;
                // While the drag helper is still settling, a() is invoked again with the same
                // stored value; once it stops or is absent, s() is called only when h is 2,
                // otherwise nothing happens.
                if (dragHelper == null || !dragHelper.continueSettling()) {
                    if (settleTask.this$0.h == 2) {
                        settleTask.this$0.s(settleTask.a);
                        return;
                    }
                    return;
                }
                settleTask.a(settleTask.a);
                return;
            default:
                View view = (View) this.target;
                ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
                return;
        }
    }
}
