/* Stand-in for androidx.activity's ActivityResultContracts: the four contracts the app registers. */
package androidx.activity.result.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ActivityResultContracts {
    private ActivityResultContracts() {}

    private static Uri resultUri(int resultCode, Intent intent) {
        return resultCode == Activity.RESULT_OK && intent != null ? intent.getData() : null;
    }

    public static final class RequestMultiplePermissions extends ActivityResultContract<String[], Map<String, Boolean>> {
        public static final String ACTION = "androidx.activity.result.contract.action.REQUEST_PERMISSIONS";
        public static final String EXTRA_PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS";
        public static final String EXTRA_GRANT_RESULTS = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS";

        /**
         * This contract gives no synchronous result, so permissions already held still go through
         * a request; androidx answers those at once, all true, without asking.
         */
        @Override
        public Intent createIntent(Context context, String[] input) {
            return new Intent(ACTION).putExtra(EXTRA_PERMISSIONS, input);
        }

        @Override
        public Map<String, Boolean> parseResult(int resultCode, Intent intent) {
            Map<String, Boolean> results = new LinkedHashMap<>();
            if (resultCode != Activity.RESULT_OK || intent == null) return results;
            String[] permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS);
            int[] grants = intent.getIntArrayExtra(EXTRA_GRANT_RESULTS);
            if (permissions == null || grants == null) return results;
            for (int i = 0; i < permissions.length && i < grants.length; i++) {
                results.put(permissions[i], grants[i] == PackageManager.PERMISSION_GRANTED);
            }
            return results;
        }
    }

    public static final class OpenDocument extends ActivityResultContract<String[], Uri> {
        @Override
        public Intent createIntent(Context context, String[] mimeTypes) {
            return new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes).setType("*/*");
        }

        @Override
        public Uri parseResult(int resultCode, Intent intent) {
            return resultUri(resultCode, intent);
        }
    }

    /** Input: the suggested name and the mime type. */
    public static final class CreateDocument extends ActivityResultContract<String[], Uri> {
        /**
         * androidx's CreateDocument takes the mime type in its constructor and only the title as
         * input; here both share one array, and an array with fewer than two entries throws.
         */
        @Override
        public Intent createIntent(Context context, String[] nameAndType) {
            return new Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .setType(nameAndType[1]).putExtra(Intent.EXTRA_TITLE, nameAndType[0]);
        }

        @Override
        public Uri parseResult(int resultCode, Intent intent) {
            return resultUri(resultCode, intent);
        }
    }

    public static final class TakePicture extends ActivityResultContract<Uri, Boolean> {
        @Override
        public Intent createIntent(Context context, Uri output) {
            return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        @Override
        public Boolean parseResult(int resultCode, Intent intent) {
            return resultCode == Activity.RESULT_OK;
        }
    }
}
