/*
 * Declares the cloud-save calls, each answering through a typed Callback whose result extends
 * CallbackResult, so every answer exposes a CloudSaveStatus and an error description. Read, save
 * and delete results can also carry a ConflictResolution holding the remote and local
 * ExtendedSlotInfo. The caller picks a CloudSaveResolution from it and passes that to
 * resolveConflict.
 */
package com.netflix.android.api.cloudsave;

import java.util.List;

/**
 * The current profile's save slots, kept on the device and on the server. Each answer comes to its
 * callback with a {@link CloudSaveStatus}; a slot changed elsewhere since it was last read answers
 * {@link CloudSaveStatus#SLOT_CONFLICT} with both sides, to be settled by {@link #resolveConflict}.
 */
public interface CloudSave {

    void getSlotIds(Callback<GetSlotIdsResult> callback);

    /**
     * The result's slot info is an ExtendedSlotInfo, whose data bytes are decoded from its Base64
     * string, or null when that string is null.
     */
    void readSlot(String slotId, Callback<ReadSlotResult> callback);

    /**
     * Takes the plain SlotInfo bytes and reports in a SaveSlotResult, which can also carry a
     * ConflictResolution.
     */
    void saveSlot(String slotId, SlotInfo slotInfo, Callback<SaveSlotResult> callback);

    void deleteSlot(String slotId, Callback<DeleteSlotResult> callback);

    /**
     * The resolution chooses which side is kept, KEEP_LOCAL or KEEP_REMOTE; its result holds only
     * a status and error description, with no slot data.
     */
    void resolveConflict(String slotId, CloudSaveResolution resolution, Callback<ResolveConflictResult> callback);

    interface Callback<T extends CallbackResult> {
        void onResult(T result);
    }

    /**
     * Common base of every result: status and errorDescription are final and set only in the
     * constructor, so a result does not change after it is built.
     */
    abstract class CallbackResult {
        private final CloudSaveStatus status;
        private final String errorDescription;

        protected CallbackResult(CloudSaveStatus status, String errorDescription) {
            this.status = status;
            this.errorDescription = errorDescription;
        }

        public CloudSaveStatus getStatus() {
            return status;
        }

        public String getErrorDescription() {
            return errorDescription;
        }
    }

    final class GetSlotIdsResult extends CallbackResult {
        private final List<String> slotIds;

        /**
         * Always passes a null error description, so getErrorDescription on this result returns
         * null whatever the status.
         */
        public GetSlotIdsResult(List<String> slotIds, CloudSaveStatus status) {
            super(status, null);
            this.slotIds = slotIds;
        }

        public List<String> getSlotIds() {
            return slotIds;
        }
    }

    final class ReadSlotResult extends CallbackResult {
        private final ExtendedSlotInfo slotInfo;
        private final ConflictResolution conflictResolution;

        public ReadSlotResult(ExtendedSlotInfo slotInfo, CloudSaveStatus status, ConflictResolution conflictResolution,
                              String errorDescription) {
            super(status, errorDescription);
            this.slotInfo = slotInfo;
            this.conflictResolution = conflictResolution;
        }

        public ExtendedSlotInfo getSlotInfo() {
            return slotInfo;
        }

        public ConflictResolution getConflictResolution() {
            return conflictResolution;
        }
    }

    final class SaveSlotResult extends CallbackResult {
        private final ConflictResolution conflictResolution;

        public SaveSlotResult(CloudSaveStatus status, ConflictResolution conflictResolution, String errorDescription) {
            super(status, errorDescription);
            this.conflictResolution = conflictResolution;
        }

        public ConflictResolution getConflictResolution() {
            return conflictResolution;
        }
    }

    final class DeleteSlotResult extends CallbackResult {
        private final ConflictResolution conflictResolution;

        public DeleteSlotResult(CloudSaveStatus status, ConflictResolution conflictResolution, String errorDescription) {
            super(status, errorDescription);
            this.conflictResolution = conflictResolution;
        }

        public ConflictResolution getConflictResolution() {
            return conflictResolution;
        }
    }

    final class ResolveConflictResult extends CallbackResult {
        public ResolveConflictResult(CloudSaveStatus status, String errorDescription) {
            super(status, errorDescription);
        }
    }
}
