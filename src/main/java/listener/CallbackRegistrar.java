/*
 * Registers the callback on the Application rather than on the activity, so it keeps hearing later
 * activities after the given one is gone.
 */
package listener;

import android.app.Activity;

public final class CallbackRegistrar {

    /**
     * The callback hears the lifecycle of every activity of the app from here on.
     */
    public static void register(Activity activity, ActivityCallback callback) {
        activity.getApplication().registerActivityLifecycleCallbacks(callback);
    }
}
