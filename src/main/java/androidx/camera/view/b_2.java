/*
 * Single-object adapter implementing four callback interfaces, each method casting the stored
 * object to its own expected type. The insets callback merges two inset types into one value, both
 * with and without visibility. It notifies registered listeners only when either merged value
 * differs from the cached pair.
 */
package androidx.camera.view;

import android.view.View;

import androidx.arch.core.util.Function;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.lorradex.app2.WebViewActivity;

import java.util.ArrayList;

import t0.o0;

public final class b_2 implements o.a_2, CallbackToFutureAdapter.Resolver, Function, t0.r_2 {
    public final Object target;

    public b_2(Object target) {
        this.target = target;
    }

    @Override // o.a_2
    public void a(Object obj) {
        WebViewActivity.onTakePictureResult((WebViewActivity) this.target, (Boolean) obj);
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        ((v_2) this.target).k.set(completer);
        // The completer is stored in the target's shared reference before the future's description
        // label is returned, so a later call replaces any earlier stored completer.
        return "textureViewImpl_waitForNextFrame";
    }

    @Override // t0.r_2
    public o0 d(View view, o0 windowInsets) {
        w0.c_2 dispatcher = (w0.c_2) this.target;
        ArrayList listeners = dispatcher.b;
        o0.l_2 impl = windowInsets.a;
        // Merges the insets for the two type masks into one value; the next line repeats the merge
        // using the queries that ignore visibility.
        l0.b_2 insets = l0.b_2.b(impl.f(519), impl.f(64));
        l0.b_2 insetsIgnoringVisibility = l0.b_2.b(impl.g(519), impl.g(64));
        // Skips all work when both values equal the cached pair, so repeated identical insets
        // cause no listener calls.
        if (!insets.equals(dispatcher.c) || !insetsIgnoringVisibility.equals(dispatcher.d)) {
            dispatcher.c = insets;
            dispatcher.d = insetsIgnoringVisibility;
            // Listeners are notified from the last one registered to the first.
            for (int size = listeners.size() - 1; size >= 0; size--) {
                ((w0.c_2.c_3) listeners.get(size)).d(insets, insetsIgnoringVisibility);
            }
        }
        // The insets are returned unchanged, so this callback only observes them and does not
        // consume them.
        return windowInsets;
    }

    @Override // androidx.arch.core.util.Function
    public Object apply(Object obj) {
        ((f_2) this.target).a(PreviewView.g_2.STREAMING);
        return null;
    }
}
