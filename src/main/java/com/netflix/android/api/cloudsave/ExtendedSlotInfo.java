package com.netflix.android.api.cloudsave;

import android.util.Base64;

/** A slot as it is stored: when the server last had it, and its data in Base64. */
public class ExtendedSlotInfo extends SlotInfo {
    private final String serverSyncTimestamp;
    private final String base64String;

    public ExtendedSlotInfo(String serverSyncTimestamp, String base64String) {
        super(base64String == null ? null : Base64.decode(base64String, Base64.NO_WRAP));
        this.serverSyncTimestamp = serverSyncTimestamp;
        this.base64String = base64String;
    }

    public String getBase64String() {
        return base64String;
    }

    public String getServerSyncTimestamp() {
        return serverSyncTimestamp;
    }
}
