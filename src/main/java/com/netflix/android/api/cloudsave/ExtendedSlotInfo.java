package com.netflix.android.api.cloudsave;

import android.util.Base64;

/** A slot as it is stored: its data in Base64, and the snapshot it was read from. */
public class ExtendedSlotInfo extends SlotInfo {
    private final String base64String;
    private final String snapshotId;

    public ExtendedSlotInfo(String base64String, String snapshotId) {
        super(base64String == null ? null : Base64.decode(base64String, Base64.NO_WRAP));
        this.base64String = base64String;
        this.snapshotId = snapshotId;
    }

    public String getBase64String() {
        return base64String;
    }

    public String getSnapshotId() {
        return snapshotId;
    }
}
