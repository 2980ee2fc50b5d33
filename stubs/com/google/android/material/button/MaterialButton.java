/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package com.google.android.material.button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.LinearLayout;

public class MaterialButton extends Button {
    public LinearLayout.LayoutParams U;
    public int R = Integer.MIN_VALUE;

    public MaterialButton(Context context) {
        super(context);
    }

    public static void a(MaterialButton button) {
        button.refreshDrawableState();
    }

    public void setIcon(Drawable icon) {
        setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }
}
