/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package com.google.android.material.sidesheet;

import drag.DragHelper;

public class SideSheetBehavior {
    public DragHelper i;
    public int h;

    public void s(int state) {
        h = state;
    }

    public static final class c_2 {
        public final SideSheetBehavior this$0;
        public boolean b;
        public int a;

        public c_2(SideSheetBehavior behavior) {
            this$0 = behavior;
        }

        public void a(int state) {
            a = state;
        }
    }
}
