/*
 * Forwards to ActivityCompat. The answer reaches the activity's onRequestPermissionsResult with
 * the same requestCode.
 */
package permissions;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public final class PermissionHelper {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
