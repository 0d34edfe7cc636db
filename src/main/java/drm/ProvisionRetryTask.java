/*
 * Runs on ProvisionMonitor's handler: if an activity is present it stops the pending check,
 * otherwise it retries provisioning on the shared DRM session.
 */
package drm;

import com.netflix.mediaclient.Log;

import app.activity.ActivityLifecycleTracker;

/**
 * Initiates periodic checks for the presence of active UI to schedule provision
 */
class ProvisionRetryTask implements Runnable {
    static String completedMessage;
    static String retryMessage;
    static String logTag;
    static String stateLogMessage;

    public static void initStrings(boolean cleanup) {
        if (cleanup) {
            initStrings(false);
        }

        logTag = LoginCompletionListener.lookup("");
        retryMessage = LoginCompletionListener.lookup("");
        completedMessage = LoginCompletionListener.lookup("");
        stateLogMessage = LoginCompletionListener.lookup("");
    }

    static {
        initStrings(false);
    }

    /**
     * The task reads and clears this monitor's scheduled, checkTask and handler fields.
     */
    final ProvisionMonitor monitor;

    ProvisionRetryTask(ProvisionMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        if (Log.b) {
            Object[] logParams = new Object[1];
            // Logs whether no activity is present, which is the same condition that decides the
            // retry below.
            logParams[0] = !((ActivityLifecycleTracker) monitor.registry).hasActivities();
            Log.a(logTag, stateLogMessage, logParams);
        }
        ProvisionMonitor registry = monitor;
        // With an activity present, the monitor returns to the unscheduled state and this task is
        // removed from the queue. No further retry happens until ProvisionMonitor posts again.
        if (((ActivityLifecycleTracker) registry.registry).hasActivities()) {
            Log.a(ProvisionRetryTask.logTag, ProvisionRetryTask.completedMessage);
            registry.scheduled.set(false);
            Runnable checkTask = registry.checkTask;
            if (checkTask != null) {
                registry.handler.removeCallbacks(checkTask);
            }
            return;
        }
        Log.a(ProvisionRetryTask.logTag, ProvisionRetryTask.retryMessage);
        BaseLoginFlow drmSession;
        // Uses the same class lock as DrmSessionHolder's synchronized methods when reading the
        // shared instance.
        synchronized (DrmSessionHolder.class) {
            drmSession = DrmSessionHolder.instance;
        }
        // The task does not repost itself, so any later check depends on ProvisionMonitor.
        drmSession.retry();
    }
}
