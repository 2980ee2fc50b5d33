/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package t0;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public final class c_2 {
    public final ClipData clip;
    public final int source;
    public Uri linkUri;
    public Bundle extras;

    /**
     * No checks run here; the androidx class rejects a null clip or an out-of-range source when
     * the content is built.
     */
    c_2(ClipData clip, int source) {
        this.clip = clip;
        this.source = source;
    }

    public interface b_2 {
        void a(Uri linkUri);

        void setExtras(Bundle extras);

        c_2 build();
    }

    public static class c_3 implements b_2 {
        public ClipData a;
        public int b;
        Uri link;
        Bundle extras;

        @Override
        public void a(Uri linkUri) {
            link = linkUri;
        }

        @Override
        public void setExtras(Bundle extras) {
            this.extras = extras;
        }

        @Override
        public c_2 build() {
            c_2 payload = new c_2(a, b);
            payload.linkUri = link;
            payload.extras = extras;
            return payload;
        }
    }

    public static final class a_2 extends c_3 {
        public a_2(ClipData clip, int source) {
            a = clip;
            b = source;
        }
    }
}
