package app.error;

/**
 * Holder of the app.error classes' hidden strings (the class was missing from the tree). It decodes nothing:
 * every call in the tree passes an empty literal, and the argument is handed back as it is.
 */
public final class EventSink {
    private EventSink() {
    }

    public static String decode(String hidden) {
        return hidden;
    }
}
