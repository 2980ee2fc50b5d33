/*
 * A back-press callback that passes true to its base constructor and, when a() runs, hands itself
 * to the stored dispatcher's handleBackPressed.
 */
package androidx.activity;

import com.lorradex.app2.OnBackPressedDispatcher2;

public final class n0_2 extends e0_2 {
    public final OnBackPressedDispatcher2 dispatcher;

    public n0_2(OnBackPressedDispatcher2 onBackPressedDispatcher2) {
        super(true);
        this.dispatcher = onBackPressedDispatcher2;
    }

    @Override
    public final void a() {
        this.dispatcher.handleBackPressed(this);
    }
}
