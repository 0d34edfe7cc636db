/*
 * Tracks activity lifecycle events to tell registered listeners when the app's activities come to
 * the foreground or go to the background, when one resumes, and when SdkBaseActivity screens are
 * shown or hidden. onActivityStarted and onActivityStopped keep a set of started activity hash
 * codes, whose empty/non-empty changes drive the ActivityStateListener calls. They also keep a
 * count of started SdkBaseActivity instances, whose moves between zero and one drive the
 * UiVisibilityListener calls. onActivityResumed keeps the latest resumed activity behind a weak
 * reference and passes it to the resume listeners, while resume and pause move a counter up and
 * down.
 */
package app.activity;

import android.app.Activity;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.ui.NetflixActivityStateManager;
import com.netflix.mediaclient.ui.SdkBaseActivity;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import e7.UiVisibilityListener;

/**
 * Class that keeps the state of activities in the process.
 */
public final class ActivityLifecycleTracker extends EventSink implements NetworkCallbackRegistry {
    /**
     * Log tags and messages, all assigned by initStrings, which the static initializer runs when
     * the class loads, so they are set before the constructor or any callback logs with them.
     */
    static String stoppedNoListenersMessage;
    static String logTag;
    static String stoppedNestedMessage;
    static String resumedActivityPrefix;
    static String resumeTraceMessage;
    static String alreadyStartedMessage;
    static String resumedLogPrefix;
    static String startedNoListenersMessage;
    static String stoppedCountPrefix;
    static String constructedMessage;
    static String uiHiddenMessage;
    static String startedCheckMessage;
    static String stoppedMessage;
    static String startedNestedMessage;
    static String hasActivitiesMessage;

    static String resumedMessage;
    static String stoppedCheckMessage;
    static String listenerStoppedMessage;
    static String uiShownMessage;
    static String startedLogPrefix;

    /**
     * Told onForeground when the started set goes from empty to one entry and onBackground when it
     * goes back to empty; iteration holds the list's own lock.
     */
    public final List<ActivityStateListener> activityListeners;
    /**
     * Synchronized set, so adding an equal listener twice keeps one entry; onActivityResumed
     * iterates it while holding its lock.
     */
    public final Set<ActivityResumeListener> resumeListeners;
    /**
     * Told onNetflixUiShown and onNetflixUiHidden as sdkActivityCount crosses between zero and
     * one.
     */
    public final List<UiVisibilityListener> uiListeners;
    /**
     * Hash codes of activities seen in onActivityStarted and not yet stopped; its size is what
     * hasActivities reports.
     */
    public final HashSet<Integer> startedActivityHashes;

    /**
     * Weak, so the tracker does not keep the last resumed activity from being garbage collected;
     * null until the first resume.
     */
    public WeakReference<Activity> currentActivity;
    /**
     * Incremented on each resume and decremented on each pause.
     */
    public final AtomicInteger resumedCount = new AtomicInteger();
    /**
     * Number of started SdkBaseActivity instances: raised only for starts that pass the duplicate
     * check, lowered on every SdkBaseActivity stop.
     */
    public final AtomicInteger sdkActivityCount;

    /**
     * Sets up empty tracking state, logs, then initializes the supplied client context; the three
     * listener collections are synchronized wrappers, while the started-hash set is a plain
     * HashSet.
     */
    public ActivityLifecycleTracker(PlatformClientContext clientContext) {
        startedActivityHashes = new HashSet<Integer>();
        sdkActivityCount = new AtomicInteger();
        activityListeners = Collections.synchronizedList(new ArrayList<ActivityStateListener>());
        resumeListeners = Collections.synchronizedSet(new HashSet<ActivityResumeListener>());
        uiListeners = Collections.synchronizedList(new ArrayList<UiVisibilityListener>());

        Log.debug(ActivityLifecycleTracker.logTag, ActivityLifecycleTracker.constructedMessage);
        clientContext.initialize();
    }

    @Override
    public void onActivityResumed(final Activity activity) {
        // The superclass handler runs first, before the counter and the current activity change.
        super.onActivityResumed(activity);
        this.resumedCount.incrementAndGet();
        // Replaced on every resume, so getCurrentActivity returns the most recently resumed
        // activity.
        this.currentActivity = new WeakReference<Activity>(activity);
        Log.debug(ActivityLifecycleTracker.logTag, ActivityLifecycleTracker.resumedMessage);
        synchronized (this.resumeListeners) {
            for (final ActivityResumeListener listener : this.resumeListeners) {
                // Read through the weak reference for each listener; a listener is skipped if the
                // reference has already been cleared.
                final Activity currentActivity = this.getCurrentActivity();
                if (currentActivity != null) {
                    listener.onResumed(currentActivity);
                }
            }
        }
        Log.info(ActivityLifecycleTracker.logTag, new StringBuilder(ActivityLifecycleTracker.resumedActivityPrefix).append(activity.getClass().getCanonicalName()).toString());
    }

    @Override
    public void onActivityPaused(final Activity activity) {
        Log.info(ActivityLifecycleTracker.logTag, new StringBuilder(ActivityLifecycleTracker.resumedLogPrefix).append(activity.getClass().getCanonicalName()).toString());
        // Pause only lowers resumedCount; currentActivity keeps pointing at the paused activity
        // until the next resume replaces it.
        this.resumedCount.decrementAndGet();
    }

    @Override
    public void onActivityStarted(final Activity activity) {
        Log.verbose(ActivityLifecycleTracker.logTag, ActivityLifecycleTracker.startedCheckMessage, new Object[] { activity.getClass().getCanonicalName() });
        // A start for an activity whose hash code is already recorded returns here, before any
        // counter or listener changes, so repeated starts of one instance count once.
        if (this.startedActivityHashes.contains(activity.hashCode())) {
            Log.verbose(ActivityLifecycleTracker.logTag, ActivityLifecycleTracker.alreadyStartedMessage, new Object[] { activity.getClass().getCanonicalName() });
            return;
        }
        if (activity instanceof SdkBaseActivity) {
            Log.debug(ActivityLifecycleTracker.logTag, new StringBuilder(ActivityLifecycleTracker.startedLogPrefix).append(this.sdkActivityCount.get()).toString());
            // Read before the increment: with count 0 this is false, the count becomes 1 and
            // UI-shown listeners fire; a second SDK activity takes the count from 1 to 2 and only
            // logs.
            boolean notifyActivity = this.sdkActivityCount.get() > 0;
            this.sdkActivityCount.incrementAndGet();
            if (!notifyActivity) {
                Log.debug(ActivityLifecycleTracker.logTag, ActivityLifecycleTracker.uiShownMessage);
                for (final UiVisibilityListener uiListener : this.uiListeners) {
                    uiListener.onNetflixUiShown();
                }
            }
            else {
                Log.debug(ActivityLifecycleTracker.logTag, ActivityLifecycleTracker.startedNestedMessage);
            }
        }
        // Measured before the add, so it is true only when this start takes the set from empty to
        // one entry.
        final boolean firstActivity = this.startedActivityHashes.size() == 0;
        final int hashCode = activity.hashCode();
        this.startedActivityHashes.add(hashCode);
        if (firstActivity) {
            Log.debug(ActivityLifecycleTracker.logTag, ActivityLifecycleTracker.resumeTraceMessage);
            // hasActivities is evaluated after the add, so it is true whenever this branch is
            // reached, and foreground listeners are told once per empty-to-non-empty change.
            if (this.hasActivities()) {
                synchronized (this.activityListeners) {
                    for (final ActivityStateListener listener : this.activityListeners) {
                        listener.onForeground(this);
                    }
                }
            }
        }
        else {
            Log.debug(ActivityLifecycleTracker.logTag, ActivityLifecycleTracker.startedNoListenersMessage);
        }
        // Every start that passes the duplicate check is also forwarded to the shared state
        // manager, whether or not any listener was notified.
        NetflixActivityStateManager.INSTANCE.onAnyActivityStart(activity);
    }

    @Override
    public void onActivityStopped(final Activity activity) {
        Log.verbose(ActivityLifecycleTracker.logTag, ActivityLifecycleTracker.stoppedCheckMessage, new Object[] { activity.getClass().getCanonicalName() });
        // Unlike start, stop has no duplicate check, so every stop of an SdkBaseActivity lowers
        // the count.
        if (activity instanceof SdkBaseActivity) {
            Log.debug(ActivityLifecycleTracker.logTag, new StringBuilder(ActivityLifecycleTracker.stoppedCountPrefix).append(this.sdkActivityCount.get()).toString());
            this.sdkActivityCount.decrementAndGet();
            // Checked after the decrement: with two SDK activities started, stopping one leaves 1
            // and only traces, and stopping the last leaves 0, so UI-hidden listeners fire.
            boolean c = this.sdkActivityCount.get() > 0;
            if (c) {
                Log.trace(ActivityLifecycleTracker.logTag, ActivityLifecycleTracker.stoppedNestedMessage);
            }
            else {
                Log.debug(ActivityLifecycleTracker.logTag, ActivityLifecycleTracker.uiHiddenMessage);
                for (final UiVisibilityListener uiListener : this.uiListeners) {
                    uiListener.onNetflixUiHidden();
                }
            }
        }
        // Measured before the remove; false means the set was already empty, and no background
        // check is made.
        final boolean traceActive = this.startedActivityHashes.size() > 0;
        final int hashCode = activity.hashCode();
        this.startedActivityHashes.remove(hashCode);
        if (traceActive) {
            Log.debug(ActivityLifecycleTracker.logTag, ActivityLifecycleTracker.stoppedMessage);
            // Checked after the remove: with hashes {a, b}, stopping a leaves {b} and nothing
            // fires, then stopping b empties the set and each listener gets onBackground in list
            // order.
            if (!this.hasActivities()) {
                synchronized (this.activityListeners) {
                    for (final ActivityStateListener listener : this.activityListeners) {
                        Log.debug(ActivityLifecycleTracker.logTag, ActivityLifecycleTracker.listenerStoppedMessage, new Object[] { listener.getClass().getSimpleName() });
                        listener.onBackground(this);
                    }
                }
            }
        }
        else {
            Log.debug(ActivityLifecycleTracker.logTag, ActivityLifecycleTracker.stoppedNoListenersMessage);
        }
    }

    /**
     * Ignores a listener already present by equals; the list keeps insertion order, which is the
     * order onForeground and onBackground are delivered in.
     */
    public void addActivityListener(final ActivityStateListener listener) {
        if (!this.activityListeners.contains(listener)) {
            this.activityListeners.add(listener);
        }
    }

    /**
     * Same duplicate rule as addActivityListener, applied to UI visibility listeners.
     */
    public void addUiListener(final UiVisibilityListener listener) {
        if (!this.uiListeners.contains(listener)) {
            this.uiListeners.add(listener);
        }
    }

    /**
     * True while at least one started activity has not been stopped; logs the result on every
     * call.
     */
    public boolean hasActivities() {
        final boolean b = this.startedActivityHashes.size() > 0;
        Log.debug(ActivityLifecycleTracker.logTag, ActivityLifecycleTracker.hasActivitiesMessage, new Object[] { b });
        return b;
    }

    /**
     * Returns null before the first resume or once the referenced activity has been garbage
     * collected.
     */
    public Activity getCurrentActivity() {
        return (this.currentActivity != null) ? this.currentActivity.get() : null;
    }

    /** Adds a listener told each time an activity resumes (the achievements UI agent's). */
    public void addResumeListener(final ActivityResumeListener listener) {
        this.resumeListeners.add(listener);
    }

    /** Removes a listener added by addResumeListener. */
    public void removeResumeListener(final ActivityResumeListener listener) {
        this.resumeListeners.remove(listener);
    }

    /**
     * Fills every log string through xorDecode; with isFromResume true it first runs the whole
     * assignment with false, then assigns all fields again, so both paths end with the same
     * values.
     */
    public static void initStrings(boolean isFromResume) {
        if (isFromResume) {
            ActivityLifecycleTracker.initStrings(false);
        }
        ActivityLifecycleTracker.resumedMessage = StatusCodeError2.xorDecode("");
        ActivityLifecycleTracker.alreadyStartedMessage = StatusCodeError2.xorDecode("");
        ActivityLifecycleTracker.startedCheckMessage = StatusCodeError2.xorDecode("");
        ActivityLifecycleTracker.uiShownMessage = StatusCodeError2.xorDecode("");
        ActivityLifecycleTracker.uiHiddenMessage = StatusCodeError2.xorDecode("");
        ActivityLifecycleTracker.stoppedMessage = StatusCodeError2.xorDecode("");
        ActivityLifecycleTracker.hasActivitiesMessage = StatusCodeError2.xorDecode("");
        ActivityLifecycleTracker.stoppedCheckMessage = StatusCodeError2.xorDecode("");
        ActivityLifecycleTracker.stoppedNestedMessage = StatusCodeError2.xorDecode("");
        ActivityLifecycleTracker.resumedActivityPrefix = StatusCodeError2.xorDecode("");
        ActivityLifecycleTracker.startedNestedMessage = StatusCodeError2.xorDecode("");
        ActivityLifecycleTracker.listenerStoppedMessage = StatusCodeError2.xorDecode("");
        ActivityLifecycleTracker.stoppedNoListenersMessage = StatusCodeError2.xorDecode("");
        ActivityLifecycleTracker.startedNoListenersMessage = StatusCodeError2.xorDecode("");
        ActivityLifecycleTracker.resumedLogPrefix = StatusCodeError2.xorDecode("");
        ActivityLifecycleTracker.startedLogPrefix = StatusCodeError2.xorDecode("");
        ActivityLifecycleTracker.resumeTraceMessage = StatusCodeError2.xorDecode("");
        ActivityLifecycleTracker.constructedMessage = StatusCodeError2.xorDecode("");
        ActivityLifecycleTracker.stoppedCountPrefix = StatusCodeError2.xorDecode("");
        ActivityLifecycleTracker.logTag = StatusCodeError2.xorDecode("");
    }

    static {
        ActivityLifecycleTracker.initStrings(false);
    }
}
