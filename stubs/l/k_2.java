/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package l;

import android.content.Context;
import android.widget.EditText;

public class k_2 extends EditText {
    public k_2(Context context) {
        super(context);
    }
}
