/*
 * Stand-in for the Fetch2 library (com.tonyodev.fetch2.Priority), written from the app's calls
 * (the download table stores it).
 */
package com.tonyodev.fetch2;

/**
 * Queue priority of a download, stored as an int.
 */
public enum Priority {
    LOW(-1),
    NORMAL(0),
    HIGH(1);

    private final int value;

    Priority(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The priority stored as value; NORMAL for an unknown value. */
    public static Priority fromValue(int value) {
        for (Priority priority : values()) {
            if (priority.value == value) {
                return priority;
            }
        }
        return NORMAL;
    }
}
