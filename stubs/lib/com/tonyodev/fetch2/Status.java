/*
 * Stand-in for the Fetch2 library (com.tonyodev.fetch2.Status), written from the app's calls.
 */
package com.tonyodev.fetch2;

/**
 * Where a download stands. Each status has a stable int value for storage.
 */
public enum Status {
    NONE(0),
    QUEUED(1),
    DOWNLOADING(2),
    PAUSED(3),
    COMPLETED(4),
    CANCELLED(5),
    FAILED(6),
    REMOVED(7),
    DELETED(8),
    ADDED(9);

    private final int value;

    Status(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The status stored as value; NONE for an unknown value. */
    public static Status fromValue(int value) {
        for (Status status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return NONE;
    }
}
