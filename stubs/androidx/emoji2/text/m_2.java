/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package androidx.emoji2.text;

import android.content.Context;

import fonts.FontResult;

public final class m_2 {
    public static class a_2 {}

    public static class b_2 {
        public Context a;
        public a_2 c;
        public final Object d = new Object();
        public g_2.i_2 h;

        public FontResult c() {
            return new FontResult();
        }

        public void b() {}
    }
}
