package app.activity;

/**
 * Told when the first activity of the app starts and when the last one stops (the interface was missing from
 * the tree; written from its caller ActivityLifecycleTracker).
 */
public interface ActivityStateListener {
    void onForeground(NetworkCallbackRegistry registry);

    void onBackground(NetworkCallbackRegistry registry);
}
