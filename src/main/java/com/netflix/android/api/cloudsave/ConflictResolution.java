package com.netflix.android.api.cloudsave;

/** Both sides of a slot conflict: the server's copy and the device's. */
public final class ConflictResolution {
    private final ExtendedSlotInfo remote;
    private final ExtendedSlotInfo local;

    public ConflictResolution(ExtendedSlotInfo remote, ExtendedSlotInfo local) {
        this.remote = remote;
        this.local = local;
    }

    public ExtendedSlotInfo getLocal() {
        return local;
    }

    public ExtendedSlotInfo getRemote() {
        return remote;
    }
}
