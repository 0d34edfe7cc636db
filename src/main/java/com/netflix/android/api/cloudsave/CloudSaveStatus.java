/*
 * Status of a cloud-save answer; getValue returns the fixed code given to each constant, from 0
 * for OK to 10, rising in declaration order.
 */
package com.netflix.android.api.cloudsave;

public enum CloudSaveStatus {
    OK(0),
    SLOT_CONFLICT(1),
    ERROR_NETWORK(2),
    ERROR_INTERNAL(3),
    ERROR_UNKNOWN(4),
    ERROR_IO(5),
    ERROR_VALIDATION(6),
    ERROR_UNKNOWN_SLOT_ID(7),
    ERROR_SLOT_LIMIT_EXCEEDED(8),
    ERROR_SIZE_LIMIT_EXCEEDED(9),
    ERROR_INTERRUPTED_BY_PROFILE_SWITCH(10);

    private final int value;

    CloudSaveStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
