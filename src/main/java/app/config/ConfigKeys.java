/*
 * Holds three static key strings that are filled when the class loads and handed out by a numeric
 * selector; getKey reads the current fields, so a later initKeys call changes what callers get.
 */
package app.config;

public abstract class ConfigKeys {
    static String firstKey = "";
    static String secondKey = "";
    static String defaultKey = "";

    static {
        initKeys(false);
    }

    public static void initKeys(boolean reinit) {
        if (reinit) {
            initKeys(false);
        }
        secondKey = SubscriptionCompanion.decode("");
        firstKey = SubscriptionCompanion.decode("");
        defaultKey = SubscriptionCompanion.decode("");
    }

    /**
     * Selector 0, and any value other than 1 or 2, returns defaultKey.
     */
    public static String getKey(int which) {
        switch (which) {
            case 0: default: return defaultKey;
            case 1: return firstKey;
            case 2: return secondKey;
        }
    }

}
