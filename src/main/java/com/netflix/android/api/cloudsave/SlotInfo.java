package com.netflix.android.api.cloudsave;

/** The bytes the game keeps in a slot. */
public class SlotInfo {
    private final byte[] dataBytes;

    public SlotInfo(byte[] dataBytes) {
        this.dataBytes = dataBytes;
    }

    public byte[] getDataBytes() {
        return dataBytes;
    }
}
