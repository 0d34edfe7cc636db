package drm;

/**
 * Holder of the drm classes' hidden strings (the class was missing from the tree). It decodes nothing: every call
 * in the tree passes an empty literal, and the argument is handed back as it is.
 */
public class LoginCompletionListener {
    public static String lookup(String hidden) {
        return hidden;
    }
}
