/*
 * Stand-in for the Fetch2 library (com.tonyodev.fetch2core.Extras), written from the app's calls.
 */
package com.tonyodev.fetch2core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Read-only string key/value pairs attached to a download.
 */
public class Extras {

    private final Map<String, String> data;

    public Extras(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(new LinkedHashMap<>(data));
    }

    public Map<String, String> getMap() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Extras && ((Extras) o).data.equals(data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }
}
