/*
 * Checks one permission at a time, so a caller can collect every missing one into denied and ask
 * for all of them in a single request.
 */
package permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.List;

public final class PermissionHelper {

    /**
     * True when the permission is held. When it is not, it is added to denied, from which the
     * caller builds its request.
     */
    public static boolean hasPermission(Context context, List<String> denied, String permission) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // denied must support add. Calling twice with the same missing permission adds it twice.
        denied.add(permission);
        return false;
    }
}
