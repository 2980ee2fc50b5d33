/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class Toolbar extends FrameLayout {
    public Toolbar(Context context) {
        super(context);
    }

    public void n() {
        requestLayout();
    }
}
