/*
 * Stand-in for the Fetch2 library (com.tonyodev.fetch2.database.Converter), written from the
 * app's calls: how the download table turns fields into column values and back.
 */
package com.tonyodev.fetch2.database;

import com.tonyodev.fetch2.EnqueueAction;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Priority;
import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2core.Extras;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Enums are stored as their int values; headers and extras as one JSON object string.
 */
public class Converter {

    public int fromStatus(Status status) {
        return status.getValue();
    }

    public Status toStatus(int value) {
        return Status.fromValue(value);
    }

    public int fromPriority(Priority priority) {
        return priority.getValue();
    }

    public Priority toPriority(int value) {
        return Priority.fromValue(value);
    }

    public int fromError(Error error) {
        return error.getValue();
    }

    public Error toError(int value) {
        return Error.fromValue(value);
    }

    public int fromNetworkType(NetworkType networkType) {
        return networkType.getValue();
    }

    public NetworkType toNetworkType(int value) {
        return NetworkType.fromValue(value);
    }

    public int fromEnqueueAction(EnqueueAction enqueueAction) {
        return enqueueAction.getValue();
    }

    public EnqueueAction toEnqueueAction(int value) {
        return EnqueueAction.fromValue(value);
    }

    public String fromHeaders(Map<String, String> headers) {
        return toJson(headers);
    }

    public Map<String, String> toHeaders(String json) {
        return fromJson(json);
    }

    public String fromExtras(Extras extras) {
        return toJson(extras == null ? null : extras.getMap());
    }

    public Extras toExtras(String json) {
        return new Extras(fromJson(json));
    }

    private static String toJson(Map<String, String> map) {
        JSONObject json = new JSONObject();
        if (map != null) {
            try {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return json.toString();
    }

    /** A null or malformed string gives an empty map. */
    private static Map<String, String> fromJson(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        try {
            JSONObject json = new JSONObject(text);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, json.getString(key));
            }
        } catch (JSONException e) {
            map.clear();
        }
        return map;
    }
}
