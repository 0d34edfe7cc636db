package app.activity;

import android.app.Activity;

/**
 * Told each time an activity of the app resumes (the interface was missing from the tree; written from its
 * caller ActivityLifecycleTracker).
 */
public interface ActivityResumeListener {
    void onResumed(Activity activity);
}
