/*
 * Holds one string looked up when the class loads and returns it from getValue, which accepts only
 * index 1 and throws a NullPointerException (from throw null) for any other index.
 */
package drm;

public abstract class ConstantsHolder {
    static String constantValue;

    public static void initStrings(boolean cleanup) {
        if (cleanup) {
            initStrings(false);
        }

        constantValue = LoginCompletionListener.lookup("");
    }

    public static String getValue(int index) {
        if (index != 1) {
            throw null;
        }
        return constantValue;
    }

    static {
        initStrings(false);
    }
}
