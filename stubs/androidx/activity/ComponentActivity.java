/*
 * Stand-in for androidx.activity's ComponentActivity: an Activity with a back dispatcher and
 * activity-result launchers, carried over startActivityForResult and requestPermissions.
 */
package androidx.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.List;

public class ComponentActivity extends Activity {
    private final OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher(new n_2(0, this));
    private final List<Registration<?, ?>> registrations = new ArrayList<>();

    /** Holder of a runnable that runs at most once. */
    public static final class e_2 {
        public Runnable t;
    }

    public interface ActivityResultLauncher<I> {
        void launch(I input);
    }

    private static final class Registration<I, O> {
        final ActivityResultContract<I, O> contract;
        final o.a_2<? super O> callback;

        Registration(ActivityResultContract<I, O> contract, o.a_2<? super O> callback) {
            this.contract = contract;
            this.callback = callback;
        }

        void deliver(int resultCode, Intent data) {
            callback.a(contract.parseResult(resultCode, data));
        }
    }

    public static void c(ComponentActivity activity) {
        activity.invalidateOptionsMenu();
    }

    public static void access$onBackPressed$s1027565324(ComponentActivity activity) {
        activity.superOnBackPressed();
    }

    @SuppressWarnings("deprecation")
    private void superOnBackPressed() {
        super.onBackPressed();
    }

    public void addObserverForBackInvoker(OnBackPressedDispatcher dispatcher) {}

    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        onBackPressedDispatcher.onBackPressed();
    }

    /**
     * Codes are list positions and registering is allowed at any time; androidx picks its own
     * codes and throws once the activity is started.
     */
    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(ActivityResultContract<I, O> contract, o.a_2<? super O> callback) {
        int requestCode = registrations.size();
        registrations.add(new Registration<>(contract, callback));
        return input -> {
            Intent intent = contract.createIntent(this, input);
            if (ActivityResultContracts.RequestMultiplePermissions.ACTION.equals(intent.getAction())) {
                String[] permissions = intent.getStringArrayExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS);
                // Empty input is answered inline here; androidx posts that answer, and also skips
                // the system when all are already held.
                if (permissions.length == 0) onRequestPermissionsResult(requestCode, permissions, new int[0]);
                else requestPermissions(permissions, requestCode);
            } else {
                startActivityForResult(intent, requestCode);
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode >= 0 && requestCode < registrations.size()) registrations.get(requestCode).deliver(resultCode, data);
        else super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intent data = new Intent()
                .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS, permissions)
                .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_GRANT_RESULTS, grantResults);
        onActivityResult(requestCode, RESULT_OK, data);
    }
}
