package retry;

import android.net.Network;

/**
 * Tells which network the device is on (the interface was missing from the tree; ConnectivityRetryCondition asks
 * it, and treats null as no network).
 */
public interface ConnectivityProvider {
    Network getNetwork();
}
