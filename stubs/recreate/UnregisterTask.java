/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package recreate;

import android.app.Application;

public final class UnregisterTask implements Runnable {
    public final Application application;
    public final ActivityRelauncher.LifecycleCheck check;

    public UnregisterTask(Application application, ActivityRelauncher.LifecycleCheck check) {
        this.application = application;
        this.check = check;
    }

    @Override
    public void run() {
        application.unregisterActivityLifecycleCallbacks(check);
    }
}
