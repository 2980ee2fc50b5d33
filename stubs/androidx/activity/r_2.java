/* Stand-in for an androidx.activity helper that a step class names; no job reaches it. */
package androidx.activity;

public final class r_2 {
    public static void a(r_2 target) {}
}
