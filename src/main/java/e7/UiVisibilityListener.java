package e7;

/**
 * Told when the first SDK screen opens and when the last one closes (the interface was missing from the tree;
 * written from its caller ActivityLifecycleTracker; the game's event handler has the same two calls).
 */
public interface UiVisibilityListener {
    void onNetflixUiShown();

    void onNetflixUiHidden();
}
