/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package executor;

import java.util.concurrent.Executor;

public final class InlineExecutor implements Executor {
    public InlineExecutor(int kind) {}

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
