/* Stand-in for androidx.activity's back-press callback: enabled or not, a() handles the press. */
package androidx.activity;

public abstract class e0_2 {
    public boolean enabled;

    public e0_2(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void a();
}
