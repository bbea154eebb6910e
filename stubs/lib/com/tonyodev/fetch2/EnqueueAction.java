/*
 * Stand-in for the Fetch2 library (com.tonyodev.fetch2.EnqueueAction), written from the app's
 * calls (the download table stores it).
 */
package com.tonyodev.fetch2;

/**
 * What enqueueing does when a download with the same id is known, stored as an int.
 */
public enum EnqueueAction {
    REPLACE_EXISTING(0),
    DO_NOT_ENQUEUE_IF_EXISTING(1);

    private final int value;

    EnqueueAction(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The action stored as value; REPLACE_EXISTING for an unknown value. */
    public static EnqueueAction fromValue(int value) {
        for (EnqueueAction action : values()) {
            if (action.value == value) {
                return action;
            }
        }
        return REPLACE_EXISTING;
    }
}
