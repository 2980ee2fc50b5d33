/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package recreate;

public final class TokenCheckTask implements Runnable {
    public final ActivityRelauncher.LifecycleCheck check;
    public final Object token;

    public TokenCheckTask(ActivityRelauncher.LifecycleCheck check, Object token) {
        this.check = check;
        this.token = token;
    }

    @Override
    public void run() {}
}
