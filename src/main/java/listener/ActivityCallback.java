/*
 * On each resume it points AdManager.context at that activity, and on destroy it clears the field
 * only if the field still points there. Every other lifecycle step leaves the field alone. It
 * takes effect only once CallbackRegistrar registers it with the application.
 */
package listener;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import admanager.AdManager;

/**
 * Keeps AdManager.context at the activity in front, from which the ad dialogs are built, and lets
 * go of it once that activity is destroyed.
 */
public abstract class ActivityCallback implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // An activity comes to the front on resume.
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // As on create.
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AdManager.context = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The paused activity stays the ad context until another one comes to the front.
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // As on pause.
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Nothing of the ad context is saved.
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The identity check keeps a newer activity's context. For example, A resumes and then B
        // resumes, which sets the field to B; A's later destroy leaves B in place.
        if (AdManager.context == activity) {
            AdManager.context = null;
        }
    }
}
