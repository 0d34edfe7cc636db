package app.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Base of the activity lifecycle trackers (the class was missing from the tree; written from its subclass
 * ActivityLifecycleTracker, which is registered with Application.registerActivityLifecycleCallbacks and calls
 * super.onActivityResumed). The events a subclass does not take are dropped here.
 */
public abstract class EventSink implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
