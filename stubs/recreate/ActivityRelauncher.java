/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package recreate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ActivityRelauncher {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * These reflection handles are never set in this stub and stay null, whereas androidx's
     * recreator looks them up when the class loads.
     */
    public static Method relaunchMethod;
    public static Method stopMethod;
    public static Method legacyStopMethod;
    public static Field tokenField;
    public static Field mainThreadField;

    private ActivityRelauncher() {}

    public static final class LifecycleCheck implements Application.ActivityLifecycleCallbacks {
        public Activity activity;

        public LifecycleCheck(Activity activity) {
            this.activity = activity;
        }

        @Override public void onActivityCreated(Activity a, Bundle b) {}
        @Override public void onActivityStarted(Activity a) {}
        @Override public void onActivityResumed(Activity a) {}
        @Override public void onActivityPaused(Activity a) {}
        @Override public void onActivityStopped(Activity a) {}
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
        @Override public void onActivityDestroyed(Activity a) {
            if (a == activity) {
                activity = null;
            }
        }
    }
}
