/*
 * Runs one of nine actions on the stored target, chosen by the kind code, ranging from UI
 * refreshes and camera surface resets to back-press handling and activity recreation. Most kinds
 * only cast the target and make one call. Kind 0 tolerates two specific framework failures during
 * back-press handling. Kind 5 recreates an activity: on older releases it tries a reflective
 * relaunch through ActivityRelauncher, and it falls back to recreate() when that path is
 * unavailable or fails.
 */
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.timepicker.f_2;
import com.lorradex.app2.WebViewActivity;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

import recreate.ActivityRelauncher;
import recreate.TokenCheckTask;
import recreate.UnregisterTask;

public final class n_2 implements Runnable {
    /**
     * Branch selector; values 0 to 7 have their own case, and any other value uses the
     * MaterialButton default.
     */
    public final int kind;
    public final Object target;

    public n_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                try {
                    ComponentActivity.access$onBackPressed$s1027565324((ComponentActivity) this.target);
                    return;
                } catch (IllegalStateException e) {
                    if (!Intrinsics.areEqual(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                    return;
                } catch (NullPointerException e) {
                    // Likewise, only this exact message, for a missing fragment host handler, is
                    // swallowed; other null-pointer failures are rethrown.
                    if (!Intrinsics.areEqual(e.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw e;
                    }
                    return;
                }
            case 1:
                ((Preview) this.target).notifyReset();
                return;
            case 2:
                SurfaceRequest.d((SurfaceRequest) this.target);
                return;
            case 3:
                ((f_2) this.target).h();
                return;
            case 4:
                WebViewActivity.configureFrameLayout((FrameLayout) this.target);
                return;
            case 5:
                Activity activity = (Activity) this.target;
                // A finishing activity is left alone, so a recreate request that runs late does
                // nothing.
                if (!activity.isFinishing()) {
                    Handler handler = ActivityRelauncher.mainHandler;
                    Method method = ActivityRelauncher.relaunchMethod;
                    int sdkInt = Build.VERSION.SDK_INT;
                    // From API 28 on, plain recreate() is used with no reflection.
                    if (sdkInt >= Build.VERSION_CODES.P) {
                        activity.recreate();
                        return;
                    }
                    // On API 26 or 27 the reflective path needs the relaunch method; without it,
                    // for example on API 27 with method null, control skips to the plain
                    // recreate() at the end.
                    if ((sdkInt != Build.VERSION_CODES.O && sdkInt != Build.VERSION_CODES.O_MR1) || method != null) {
                        // At least one stop method must be available, otherwise the reflective
                        // path is skipped and plain recreate() is used.
                        if (ActivityRelauncher.stopMethod != null || ActivityRelauncher.legacyStopMethod != null) {
                            try {
                                Object token = ActivityRelauncher.tokenField.get(activity);
                                // A null token or main thread also ends in the plain recreate()
                                // below.
                                if (token != null) {
                                    Object mainThread = ActivityRelauncher.mainThreadField.get(activity);
                                    if (mainThread != null) {
                                        Application application = activity.getApplication();
                                        // The lifecycle check is registered and the token check
                                        // posted before the relaunch starts, so both are in place
                                        // for whatever the relaunch triggers.
                                        ActivityRelauncher.LifecycleCheck lifecycleCheck = new ActivityRelauncher.LifecycleCheck(activity);
                                        application.registerActivityLifecycleCallbacks(lifecycleCheck);
                                        handler.post(new TokenCheckTask(lifecycleCheck, token));
                                        try {
                                            // API 26 and 27 relaunch through the reflected method
                                            // with the token, while other levels below 28 that
                                            // reach here call recreate().
                                            if (sdkInt == Build.VERSION_CODES.O || sdkInt == Build.VERSION_CODES.O_MR1) {
                                                method.invoke(mainThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                            } else {
                                                activity.recreate();
                                            }
                                            handler.post(new UnregisterTask(application, lifecycleCheck));
                                            return;
                                        } catch (Throwable th) {
                                            // Unregistering is posted on both the success and
                                            // failure paths so the lifecycle check is not left
                                            // registered; the rethrown error is caught below and
                                            // followed by a plain recreate().
                                            handler.post(new UnregisterTask(application, lifecycleCheck));
                                            throw th;
                                        }
                                    }
                                }
                            } catch (Throwable ignored) {
                                // Any failure falls back to a plain recreate below
                            }
                        }
                    }
                    activity.recreate();
                    return;
                }
                return;
            case 6:
                ((Toolbar) this.target).n();
                return;
            case 7:
                ((TextInputLayout) this.target).w.requestLayout();
                return;
            default:
                MaterialButton.a((MaterialButton) this.target);
                return;
        }
    }
}
