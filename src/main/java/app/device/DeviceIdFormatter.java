/*
 * Joins fixed key labels and the two values of an IdPair into one key/value string, which
 * DeviceIdManager.generate stores as the generator's systemKey.
 */
package app.device;

import java.util.regex.Pattern;

/**
 * Format an IdPair into a single identity string.
 */
abstract class DeviceIdFormatter {
    static public String format(IdPair aPair) {
        return widevineKey + "" + DeviceIdGenerator.xorDecode("")
                + separator + systemIdKey + "" + aPair.systemId
                + separator + deviceIdKey + "" + aPair.deviceId;
    }

    private static String separator = "";
    private static String widevineKey = "isWidevine";
    private static String systemIdKey = "systemId";
    private static String deviceIdKey = "deviceId";

    /**
     * Static fields are initialised in textual order, so this pattern must stay below the label
     * fields it concatenates. If it were moved above them, it would read nulls and embed the text
     * "null".
     */
    private final static Pattern keyPattern = Pattern
                .compile(
                    ""
                        + widevineKey
                        + DeviceIdGenerator.xorDecode("")
                        + separator
                        + systemIdKey
                        + DeviceIdGenerator.xorDecode("")
                        + separator
                        + deviceIdKey
                        + DeviceIdGenerator.xorDecode(""));
}
