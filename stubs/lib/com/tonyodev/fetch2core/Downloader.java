/*
 * Stand-in for the Fetch2 library (com.tonyodev.fetch2core.Downloader), written from the app's
 * calls: the app names Downloader.FileDownloaderType and reads Downloader.Response's
 * getErrorResponse(); execute() is what the stand-in Fetch needs from a downloader.
 */
package com.tonyodev.fetch2core;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * Moves the bytes of one request from the server into a file.
 */
public interface Downloader extends Closeable {

    /**
     * How a file is fetched: in one stream, or in several ranges.
     */
    enum FileDownloaderType {
        SEQUENTIAL,
        PARALLEL
    }

    /**
     * Told how far a transfer got; returning false stops the transfer.
     */
    interface TransferListener {

        boolean onBytesWritten(long downloadedBytes, long totalBytes);
    }

    /**
     * Requests url with the given headers and, when the server answers 2xx, writes the body into
     * file. Returns the server's answer; an unsuccessful answer carries the error body.
     *
     * @throws IOException when the server cannot be reached or the file cannot be written
     */
    Response execute(String url, Map<String, String> headers, File file, TransferListener listener)
            throws IOException;

    /**
     * The server's answer to one request.
     */
    final class Response {

        private final int code;
        private final boolean successful;
        private final long contentLength;
        private final String errorResponse;

        public Response(int code, boolean successful, long contentLength, String errorResponse) {
            this.code = code;
            this.successful = successful;
            this.contentLength = contentLength;
            this.errorResponse = errorResponse;
        }

        /** HTTP status code. */
        public int getCode() {
            return code;
        }

        public boolean isSuccessful() {
            return successful;
        }

        /** Body length the server announced, or -1. */
        public long getContentLength() {
            return contentLength;
        }

        /** Body of an unsuccessful answer, or null. */
        public String getErrorResponse() {
            return errorResponse;
        }
    }
}
