/*
 * Stand-in for the Fetch2 library (com.tonyodev.fetch2.NetworkType), written from the app's calls
 * (the download table stores it).
 */
package com.tonyodev.fetch2;

/**
 * Network a download may use, stored as an int.
 */
public enum NetworkType {
    ALL(0),
    WIFI_ONLY(1);

    private final int value;

    NetworkType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The network type stored as value; ALL for an unknown value. */
    public static NetworkType fromValue(int value) {
        for (NetworkType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return ALL;
    }
}
