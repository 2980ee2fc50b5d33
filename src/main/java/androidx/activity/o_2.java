/*
 * Runs one of six two-argument actions, chosen by the kind code, applying the stored target to
 * the argument u. Both values are fixed at construction, so the runnable can be posted and run
 * later with the values captured then. Each branch casts the target and u to the types it needs.
 */
package androidx.activity;

import android.widget.LinearLayout;

import androidx.camera.core.ImageProxy;
import androidx.camera.core.imagecapture.TakePictureRequest;
import androidx.camera.core.impl.utils.Threads;

import com.google.android.material.button.MaterialButton;
import com.lorradex.app2.AndroidAPI;
import com.lorradex.app2.WebViewActivity;

import java.util.concurrent.CountDownLatch;

public final class o_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object u;

    public o_2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.u = argument;
    }

    @Override
    public final void run() {
        Object argument = this.u;
        switch (kind) {
            case 0:
                ((ComponentActivity) target).addObserverForBackInvoker((OnBackPressedDispatcher) argument);
                return;
            case 1:
                TakePictureRequest.c((TakePictureRequest) target, (ImageProxy) argument);
                return;
            case 2:
                Threads.a((Runnable) target, (CountDownLatch) argument);
                return;
            case 3:
                AndroidAPI.invokeDownloadBlobUrl((AndroidAPI) target, (String) argument);
                return;
            case 4:
                WebViewActivity.showDownloadCompleted((WebViewActivity) target, (String) argument);
                return;
            default:
                // Runs the supplied action first, then restores layout params saved in U if there
                // are any. It clears U and resets R to Integer.MIN_VALUE so the restore happens
                // only once, and requestLayout() follows in both cases.
                MaterialButton materialButton = (MaterialButton) target;
                Runnable runnable = (Runnable) argument;
                runnable.run();
                LinearLayout.LayoutParams layoutParams = materialButton.U;
                if (layoutParams != null) {
                    materialButton.setLayoutParams(layoutParams);
                    materialButton.U = null;
                    materialButton.R = Integer.MIN_VALUE;
                }
                materialButton.requestLayout();
                return;
        }
    }
}
