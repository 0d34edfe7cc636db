/*
 * Posts ProvisionRetryTask on the main looper 60 seconds after a trigger, and the task retries
 * provisioning only if no activity is present when it runs. The constructor registers the monitor
 * with the activity tracker and posts the first check only when no activities exist. onStart
 * reposts the check and restarts the delay. onStop clears the flag, removes the check and cancels
 * the shared DRM session. ProvisionRetryTask reads checkTask, handler, scheduled and registry
 * directly, so those fields are state shared by the two classes.
 */
package drm;

import android.os.Handler;
import android.os.Looper;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.NullChecks;
import com.netflix.msl.client.error.RestoreKeyFailedException;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.activity.ActivityListener;
import app.activity.ActivityLifecycleTracker;
import app.activity.NetworkCallbackRegistry;

/**
 * Schedules delayed provisioning checks depending on the activity state
 */
public final class ProvisionMonitor extends ActivityListener {
    static String logTag;
    static String startMessage;
    static String registryNullMessage;
    static String scheduleMessage;
    static String rescheduleMessage;
    static String stopMessage;
    static String alreadyScheduledMessage;

    public static void initStrings(boolean cleanup) {
        if (cleanup) {
            initStrings(false);
        }

        startMessage = LoginCompletionListener.lookup("");
        rescheduleMessage = LoginCompletionListener.lookup("");
        scheduleMessage = LoginCompletionListener.lookup("");
        logTag = LoginCompletionListener.lookup("");
        alreadyScheduledMessage = LoginCompletionListener.lookup("");
        stopMessage = LoginCompletionListener.lookup("");
        registryNullMessage = LoginCompletionListener.lookup("");
    }

    static {
        initStrings(false);
    }

    /**
     * Delayed activity check
     */
    public Runnable checkTask;
    public final ArrayList listeners = new ArrayList();
    public final Handler handler;
    public ProvisionState state;
    /**
     * Also serves as the lock for onStart's synchronized block. It records whether onStart has a
     * check pending, and both ProvisionRetryTask and onStop clear it.
     */
    public final AtomicBoolean scheduled;
    public final NetworkCallbackRegistry registry;

    public ProvisionMonitor(ActivityLifecycleTracker registry) {
        this.state = ProvisionState.IDLE;
        this.scheduled = new AtomicBoolean(false);
        // Bound to the main looper, so the checks run on the main thread whichever thread builds
        // the monitor.
        this.handler = new Handler(Looper.getMainLooper());
        NullChecks.requireNonNull(registry, registryNullMessage);
        this.registry = registry;
        registry.addActivityListener(this);
        // Runs after registration, and posts a check only when the tracker reports no activities.
        scheduleCheck();
    }

    @Override
    public final void onStart(NetworkCallbackRegistry registry) {
        Log.a(ProvisionMonitor.logTag, ProvisionMonitor.startMessage);
        AtomicBoolean lock = scheduled;
        synchronized (lock) {
            // Created lazily because scheduleCheck creates a task only when no activities existed
            // at construction.
            if (checkTask == null) {
                checkTask = new ProvisionRetryTask(this);
            }
            // A check that is already marked scheduled is removed before it is reposted, so the 60
            // second delay restarts from this event.
            if (scheduled.get()) {
                Log.f(ProvisionMonitor.logTag, ProvisionMonitor.alreadyScheduledMessage);
                handler.removeCallbacks(checkTask);
            } else {
                scheduled.set(true);
            }
            if (Log.b) {
                Object[] logParams = new Object[1];
                // Logged in seconds. The postDelayed below uses the same span in milliseconds, 60
                // × 1000 = 60000.
                logParams[0] = Integer.valueOf(60);
                Log.a(ProvisionMonitor.logTag, ProvisionMonitor.rescheduleMessage, logParams);
            }
            handler.postDelayed(checkTask, 60000);
        }
    }

    public final void scheduleCheck() {
        boolean scheduled;
        // Unlike onStart, this path neither sets scheduled nor reuses an existing task.
        if (((ActivityLifecycleTracker) registry).hasActivities()) {
            scheduled = false;
        } else {
            scheduled = true;
        }
        if (scheduled) {
            if (Log.b) {
                Object[] logParams = new Object[1];
                logParams[0] = Integer.valueOf(60);
                Log.a(ProvisionMonitor.logTag, ProvisionMonitor.scheduleMessage, logParams);
            }
            checkTask = new ProvisionRetryTask(this);
            handler.postDelayed(checkTask, 60000);
        }
    }

    @Override
    public final void onStop(NetworkCallbackRegistry networkCallbackRegistry) {
        Log.a(ProvisionMonitor.logTag, ProvisionMonitor.stopMessage);
        // Clearing the flag and removing the task stops any pending check. removeCallbacks does
        // nothing if the task is not queued.
        scheduled.set(false);
        Runnable checkTask = this.checkTask;
        if (checkTask != null) {
            handler.removeCallbacks(checkTask);
        }
        try {
            if (false) {
                throw (RestoreKeyFailedException) null;
            }
            BaseLoginFlow drmSession;
            // Reads the instance under the same class lock that DrmSessionHolder's synchronized
            // static methods use.
            synchronized (DrmSessionHolder.class) {
                drmSession = DrmSessionHolder.instance;
            }
            drmSession.cancel();
        } catch (RestoreKeyFailedException unused) {
        }
    }
}
