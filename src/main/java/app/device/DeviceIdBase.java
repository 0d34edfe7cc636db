/*
 * Holds the identity fields that DeviceIdManager.generate fills in on a DeviceIdGenerator, plus
 * two static helpers for the text stored in them. buildDeviceInfo builds a length-capped
 * manufacturer and model string from the platform build properties. sanitize reduces text to
 * upper-case letters, digits, '-' and '='.
 */
package app.device;

import android.os.Build;

import com.netflix.mediaclient.service.user.ShortInitLoading;

import java.util.Locale;

public abstract class DeviceIdBase implements DeviceIdentifier {

    public static final String replacement = "";
    public static final String suffix = "";
    public static final String prefix = ShortInitLoading.decode("");
    public String deviceInfo;
    public String deviceId;
    public String sanitizedId;
    public byte[] rawBytes;
    public String systemKey;
    public String fullId;
    public String storedId;

    /**
     * Caps the manufacturer at 10 characters and the model at 31 minus the manufacturer's kept
     * length, so the two together never exceed 31 characters.
     */
    public static String buildDeviceInfo() {
        StringBuilder sb = new StringBuilder();
        String mfr = Build.MANUFACTURER;
        String model = Build.MODEL;
        
        // Convert Manufacturer to Max 10 chars.
        int mfrLen = 0;
        // A blank manufacturer leaves mfrLen at 0, so the model may then use all 31 characters.
        if ((mfr == null) || ("".equals(mfr.trim()))) {
            sb.append(ShortInitLoading.decode(""));
        } else {
            final int max = 10;
            if (mfr.length() <= max) {
                mfrLen = mfr.length();
            } else {
                mfrLen = max;
                mfr = mfr.substring(0, mfrLen);
            }
            sb.append(mfr);
        }
        sb.append("");

        // Make sure the model string + mfr string is at most 31 characters.
        if ((model == null) || ("".equals(model.trim()))) {
            model = ShortInitLoading.decode("");
            sb.append(model);
        } else {
            // Example: a 12-character manufacturer is cut to 10, which leaves 21 characters for
            // the model, while a 4-character one leaves 27. Length is measured before trimming, so
            // surrounding spaces count.
            int maxModelLen = 31 - mfrLen;
            if (model.length() <= maxModelLen) {
                sb.append(model);
            } else {
                model = model.substring(0, maxModelLen);
                sb.append(model);
            }
        }

        return sb.toString();
    }

    // Convert to upper case.  Convert any characters not A-Z, 0-9, '-' or '=' to '='.
    public static String sanitize(String str) {
        // Null or whitespace-only input returns an empty string rather than a run of '='
        // characters.
        if ((str == null) || ("".equals(str.trim()))) {
            return "";
        } else {
            // A fixed locale keeps case mapping the same on every device, whatever the user's
            // default locale. Example: "ab_1" becomes "AB=1".
            String upper = str.toUpperCase(Locale.ENGLISH);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < upper.length(); i++) {
                char c = upper.charAt(i);
                if (((c >= 'A') && (c <= 'Z'))
                        || ((c >= '0') && (c <= '9'))
                        || (c == '-')
                        || (c == '='))
                    sb.append(c);
                else
                    sb.append('=');
            }
            return sb.toString();
        }
    }

    /**
     * Stays null until DeviceIdManager.generate has run on this instance.
     */
    public final String getDeviceId() {
        return deviceId;
    }
}
