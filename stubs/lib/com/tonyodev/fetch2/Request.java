/*
 * Stand-in for the Fetch2 library (com.tonyodev.fetch2.Request), written from the app's calls.
 */
package com.tonyodev.fetch2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What to download (url) and where to write it (file), with the headers to send. Its id is derived
 * from url and file, so the same pair always has the same id.
 */
public class Request {

    private final String url;
    private final String file;
    private final int id;
    private final Map<String, String> headers = new LinkedHashMap<>();

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
        this.id = url.hashCode() * 31 + file.hashCode();
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getFile() {
        return file;
    }

    /** Adds a header sent with the request; a later value for the same key replaces it. */
    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    public Map<String, String> getHeaders() {
        return Collections.unmodifiableMap(headers);
    }
}
