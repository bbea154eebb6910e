/*
 * Stand-in for the Fetch2 library (com.tonyodev.fetch2.Error), written from the app's calls: the
 * app prints an Error and reads getHttpResponse().getErrorResponse().
 */
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Downloader;

/**
 * Why a download failed. A failure answered by the server carries that answer.
 */
public final class Error {

    public static final Error NONE = new Error(0, "NONE", null);
    public static final Error UNKNOWN = new Error(1, "UNKNOWN", null);
    /** The server answered with a status outside 2xx. */
    public static final Error REQUEST_NOT_SUCCESSFUL = new Error(2, "REQUEST_NOT_SUCCESSFUL", null);
    /** The server could not be reached or the connection broke. */
    public static final Error CONNECTION_ERROR = new Error(3, "CONNECTION_ERROR", null);
    /** The target file could not be created or written. */
    public static final Error FILE_NOT_CREATED = new Error(4, "FILE_NOT_CREATED", null);
    /** A download with the same id is already queued or running. */
    public static final Error REQUEST_ALREADY_EXIST = new Error(5, "REQUEST_ALREADY_EXIST", null);

    private static final Error[] ALL = {
            NONE, UNKNOWN, REQUEST_NOT_SUCCESSFUL, CONNECTION_ERROR, FILE_NOT_CREATED, REQUEST_ALREADY_EXIST
    };

    private final int value;
    private final String name;
    private final Downloader.Response httpResponse;

    private Error(int value, String name, Downloader.Response httpResponse) {
        this.value = value;
        this.name = name;
        this.httpResponse = httpResponse;
    }

    /** Same kind of error, carrying the server's answer. */
    Error withHttpResponse(Downloader.Response response) {
        return new Error(value, name, response);
    }

    public int getValue() {
        return value;
    }

    /** The server's answer that caused this error, or null. */
    public Downloader.Response getHttpResponse() {
        return httpResponse;
    }

    /** The error stored as value, without a server answer; UNKNOWN for an unknown value. */
    public static Error fromValue(int value) {
        for (Error error : ALL) {
            if (error.value == value) {
                return error;
            }
        }
        return UNKNOWN;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Error && ((Error) o).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return httpResponse == null ? name : name + " (HTTP " + httpResponse.getCode() + ")";
    }
}
