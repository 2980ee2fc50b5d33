/* Stand-in for a listenable future: a Future that runs listeners once it is done. */
package x4;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface a_2<V> extends Future<V> {
    void addListener(Runnable listener, Executor executor);
}
