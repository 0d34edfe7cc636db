package com.netflix.android.api.cloudsave;

/** Both sides of a slot conflict: the device's copy and the server's. */
public final class ConflictResolution {
    private final ExtendedSlotInfo local;
    private final ExtendedSlotInfo remote;

    public ConflictResolution(ExtendedSlotInfo local, ExtendedSlotInfo remote) {
        this.local = local;
        this.remote = remote;
    }

    public ExtendedSlotInfo getLocal() {
        return local;
    }

    public ExtendedSlotInfo getRemote() {
        return remote;
    }
}
