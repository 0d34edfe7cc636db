package app.activity;

/**
 * What tells the activity listeners that the app came to the foreground or went to the background (the
 * interface was missing from the tree; its implementor is ActivityLifecycleTracker, which hands itself to
 * the listeners; they use it through that class).
 */
public interface NetworkCallbackRegistry {
}
