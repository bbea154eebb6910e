// Stand-in for the GPS tracking server (a host this machine lacks), written from the app's calls
// in api2/GpsTrackerApi.java. Test and run code only, not part of the app.
package trackingserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the GPS tracking server's database (the server is a host this machine lacks),
 * written from the app's calls in api2/GpsTrackerApi.java and the JSON names its models read.
 *
 * <p>Every top-level array of the seed file becomes a table of JSON objects ("users", "devices",
 * "positions", ...); "server" is the single settings object and "permissions" the list of links,
 * each a pair like {"userId":3,"deviceId":7} or {"userId":2,"managedUserId":3}. A string value
 * "@-90" anywhere in the seed means "now minus 90 minutes" and is resolved at load, so device
 * states stay right whenever the seed is loaded. Times are kept as ISO-8601 text with an offset.
 *
 * <p>Callers read and change the store while holding its lock (its public methods take it).
 */
public final class Store {

    /** Table name to the key a permission link or a foreign key uses for it. */
    static final Map<String, String> KEYS = new LinkedHashMap<>();

    static {
        KEYS.put("users", "userId");
        KEYS.put("devices", "deviceId");
        KEYS.put("groups", "groupId");
        KEYS.put("geofences", "geofenceId");
        KEYS.put("drivers", "driverId");
        KEYS.put("notifications", "notificationId");
        KEYS.put("commands", "commandId");
        KEYS.put("attributes", "attributeId");
        KEYS.put("calendars", "calendarId");
    }

    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx").withZone(ZoneOffset.UTC);

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final List<JsonObject> links = new ArrayList<>();
    private final Map<String, byte[]> media = new HashMap<>();
    private JsonObject server = new JsonObject();

    /** Loads a store from a seed file. */
    public static Store load(Path seed) throws IOException {
        try (InputStream in = Files.newInputStream(seed)) {
            return load(in);
        }
    }

    /** Loads a store from a seed file path. */
    public static Store load(String seedPath) throws IOException {
        return load(Paths.get(seedPath));
    }

    /** Loads a store from seed JSON; the stream is read fully but not closed. */
    public static Store load(InputStream seed) {
        Reader reader = new InputStreamReader(seed, StandardCharsets.UTF_8);
        JsonObject root = resolveTimes(JsonParser.parseReader(reader), System.currentTimeMillis())
                .getAsJsonObject();
        Store store = new Store();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (e.getKey().equals("server")) {
                store.server = e.getValue().getAsJsonObject();
            } else if (e.getKey().equals("permissions")) {
                for (JsonElement link : e.getValue().getAsJsonArray()) {
                    store.links.add(link.getAsJsonObject());
                }
            } else if (e.getValue().isJsonArray()) {
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    store.insert(e.getKey(), row.getAsJsonObject());
                }
            }
        }
        store.preparePositions();
        return store;
    }

    /** Replaces each "@&lt;minutes&gt;" string with the ISO time that many minutes from now. */
    private static JsonElement resolveTimes(JsonElement e, long now) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> f : o.entrySet()) {
                f.setValue(resolveTimes(f.getValue(), now));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, resolveTimes(a.get(i), now));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()
                && e.getAsString().matches("@[+-]?\\d+")) {
            long minutes = Long.parseLong(e.getAsString().substring(1).replace("+", ""));
            return new JsonPrimitive(iso(now + minutes * 60_000L));
        }
        return e;
    }

    /**
     * Gives seed positions their times, distances and cumulative distance where the seed leaves
     * them out, and each device its last position id, last update and status.
     */
    private void preparePositions() {
        for (JsonObject p : table("positions")) {
            String t = str(p, "time");
            for (String k : new String[]{"fixTime", "deviceTime", "serverTime"}) {
                if (!p.has(k) && t != null) {
                    p.addProperty(k, t);
                }
            }
            p.remove("time");
            if (!p.has("valid")) {
                p.addProperty("valid", true);
            }
            if (!p.has("attributes")) {
                p.add("attributes", new JsonObject());
            }
        }
        table("positions").sort(Comparator.comparingLong(p -> millis(p.get("fixTime"))));
        for (JsonObject device : table("devices")) {
            List<JsonObject> track = positions(num(device, "id"), Long.MIN_VALUE, Long.MAX_VALUE);
            double total = 0;
            JsonObject previous = null;
            for (JsonObject p : track) {
                JsonObject a = p.getAsJsonObject("attributes");
                double d = previous == null ? 0 : Reports.metres(previous, p);
                if (!a.has("distance")) {
                    a.addProperty("distance", Math.round(d * 10) / 10.0);
                }
                total += a.get("distance").getAsDouble();
                if (!a.has("totalDistance")) {
                    a.addProperty("totalDistance", Math.round(total * 10) / 10.0);
                }
                previous = p;
            }
            refreshDevice(device);
        }
    }

    /** Sets a device's positionId, lastUpdate and status from its stored positions. */
    public synchronized void refreshDevice(JsonObject device) {
        JsonObject last = lastPosition(num(device, "id"));
        device.addProperty("positionId", last == null ? 0 : num(last, "id"));
        if (last == null) {
            device.add("lastUpdate", null);
            device.addProperty("status", "unknown");
        } else {
            device.add("lastUpdate", last.get("serverTime"));
            boolean recent = now() - millis(last.get("serverTime")) < 10 * 60_000L;
            device.addProperty("status", recent ? "online" : "offline");
        }
    }

    // ---------------------------------------------------------------- tables

    /** The live list of a table (created empty when the seed has none). */
    public synchronized List<JsonObject> table(String kind) {
        return tables.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    /** The object of a table with this id, or null. */
    public synchronized JsonObject get(String kind, long id) {
        for (JsonObject o : table(kind)) {
            if (num(o, "id") == id) {
                return o;
            }
        }
        return null;
    }

    /** Adds an object, giving it the next id of its table when it has none, and "attributes". */
    public synchronized JsonObject insert(String kind, JsonObject o) {
        if (num(o, "id") == 0) {
            long max = 0;
            for (JsonObject row : table(kind)) {
                max = Math.max(max, num(row, "id"));
            }
            o.addProperty("id", max + 1);
        }
        if (!o.has("attributes") || o.get("attributes").isJsonNull()) {
            o.add("attributes", new JsonObject());
        }
        table(kind).add(o);
        return o;
    }

    /** Replaces the stored object with this id by the given one (which takes the id). */
    public synchronized JsonObject replace(String kind, long id, JsonObject o) {
        List<JsonObject> rows = table(kind);
        for (int i = 0; i < rows.size(); i++) {
            if (num(rows.get(i), "id") == id) {
                o.addProperty("id", id);
                if (!o.has("attributes") || o.get("attributes").isJsonNull()) {
                    o.add("attributes", new JsonObject());
                }
                rows.set(i, o);
                return o;
            }
        }
        return null;
    }

    /** Removes an object, its permission links, and a device's positions and events. */
    public synchronized boolean delete(String kind, long id) {
        boolean removed = table(kind).removeIf(o -> num(o, "id") == id);
        String key = KEYS.get(kind);
        if (removed && key != null) {
            links.removeIf(l -> num(l, key) == id
                    || kind.equals("users") && num(l, "managedUserId") == id);
        }
        if (removed && kind.equals("devices")) {
            table("positions").removeIf(p -> num(p, "deviceId") == id);
            table("events").removeIf(p -> num(p, "deviceId") == id);
        }
        return removed;
    }

    /** The settings object served at GET server. */
    public synchronized JsonObject server() {
        return server;
    }

    public synchronized void setServer(JsonObject server) {
        this.server = server;
    }

    // ---------------------------------------------------------------- permission links

    /** All links, each a two-key object such as {"userId":1,"deviceId":7}. */
    public synchronized List<JsonObject> links() {
        return links;
    }

    /** Adds a link unless an equal one is stored. */
    public synchronized void link(JsonObject pair) {
        if (!links.contains(pair)) {
            links.add(pair);
        }
    }

    public synchronized boolean unlink(JsonObject pair) {
        return links.remove(pair);
    }

    public synchronized void link(String ownerKey, long ownerId, String propertyKey, long propertyId) {
        JsonObject pair = new JsonObject();
        pair.addProperty(ownerKey, ownerId);
        pair.addProperty(propertyKey, propertyId);
        link(pair);
    }

    /** Ids under propertyKey linked to ownerKey=ownerId. */
    public synchronized Set<Long> linked(String ownerKey, long ownerId, String propertyKey) {
        Set<Long> ids = new LinkedHashSet<>();
        for (JsonObject l : links) {
            if (l.has(ownerKey) && l.has(propertyKey) && num(l, ownerKey) == ownerId) {
                ids.add(num(l, propertyKey));
            }
        }
        return ids;
    }

    // ---------------------------------------------------------------- users

    public synchronized JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (JsonObject u : table("users")) {
            if (token.equals(str(u, "token"))) {
                return u;
            }
        }
        return null;
    }

    /** The user whose email, username or login equals this name (ignoring case). */
    public synchronized JsonObject userByLogin(String name) {
        for (JsonObject u : table("users")) {
            for (String k : new String[]{"email", "username", "login"}) {
                if (name != null && name.trim().equalsIgnoreCase(str(u, k))) {
                    return u;
                }
            }
        }
        return null;
    }

    public static boolean isAdmin(JsonObject user) {
        return bool(user, "administrator");
    }

    /** Users managed by userId through managedUserId links, with their own managed users. */
    public synchronized Set<Long> managedUsers(long userId) {
        Set<Long> ids = new LinkedHashSet<>();
        List<Long> todo = new ArrayList<>();
        todo.add(userId);
        while (!todo.isEmpty()) {
            for (long id : linked("userId", todo.remove(0), "managedUserId")) {
                if (id != userId && ids.add(id)) {
                    todo.add(id);
                }
            }
        }
        return ids;
    }

    /** The user that manages this one, or null. */
    public synchronized JsonObject managerOf(long userId) {
        for (JsonObject l : links) {
            if (l.has("managedUserId") && l.has("userId") && num(l, "managedUserId") == userId) {
                return get("users", num(l, "userId"));
            }
        }
        return null;
    }

    /** True when the user is an administrator, is the target, or manages it. */
    public synchronized boolean canManage(JsonObject user, long targetUserId) {
        return isAdmin(user) || num(user, "id") == targetUserId
                || managedUsers(num(user, "id")).contains(targetUserId);
    }

    /** FCM token entries kept on a user (attributes.fcmDetails.data), as served. */
    public synchronized List<JsonObject> fcmTokens(long userId) {
        List<JsonObject> tokens = new ArrayList<>();
        JsonObject user = get("users", userId);
        JsonObject details = user == null ? null : obj(attrs(user), "fcmDetails");
        if (details != null && details.has("data")) {
            for (JsonElement e : details.getAsJsonArray("data")) {
                tokens.add(e.getAsJsonObject());
            }
        }
        return tokens;
    }

    // ---------------------------------------------------------------- groups and devices

    /** The groups with their sub-groups, at any depth. */
    public synchronized Set<Long> withSubGroups(Set<Long> groupIds) {
        Set<Long> all = new LinkedHashSet<>(groupIds);
        boolean grown = true;
        while (grown) {
            grown = false;
            for (JsonObject g : table("groups")) {
                if (all.contains(num(g, "groupId")) && all.add(num(g, "id"))) {
                    grown = true;
                }
            }
        }
        return all;
    }

    /** A group and its parents, up to the root. */
    public synchronized Set<Long> groupChain(long groupId) {
        Set<Long> chain = new LinkedHashSet<>();
        while (groupId != 0 && chain.add(groupId)) {
            JsonObject g = get("groups", groupId);
            groupId = g == null ? 0 : num(g, "groupId");
        }
        return chain;
    }

    /**
     * Devices the user sees: all for an administrator; otherwise those linked to the user or to
     * a user it manages, directly or through a group (with its sub-groups).
     */
    public synchronized Set<Long> devicesOf(JsonObject user) {
        Set<Long> ids = new LinkedHashSet<>();
        if (isAdmin(user)) {
            for (JsonObject d : table("devices")) {
                ids.add(num(d, "id"));
            }
            return ids;
        }
        Set<Long> owners = new LinkedHashSet<>();
        owners.add(num(user, "id"));
        owners.addAll(managedUsers(num(user, "id")));
        Set<Long> groups = new LinkedHashSet<>();
        for (long owner : owners) {
            ids.addAll(linked("userId", owner, "deviceId"));
            groups.addAll(linked("userId", owner, "groupId"));
        }
        groups = withSubGroups(groups);
        for (JsonObject d : table("devices")) {
            if (groups.contains(num(d, "groupId"))) {
                ids.add(num(d, "id"));
            }
        }
        ids.retainAll(idsOf(table("devices")));
        return ids;
    }

    public synchronized boolean canSeeDevice(JsonObject user, long deviceId) {
        return devicesOf(user).contains(deviceId);
    }

    /** The device ids of the given groups and their sub-groups. */
    public synchronized Set<Long> devicesInGroups(List<Long> groupIds) {
        Set<Long> groups = withSubGroups(new LinkedHashSet<>(groupIds));
        Set<Long> ids = new LinkedHashSet<>();
        for (JsonObject d : table("devices")) {
            if (groups.contains(num(d, "groupId"))) {
                ids.add(num(d, "id"));
            }
        }
        return ids;
    }

    /** A device's positions with fixTime in [from, to], oldest first. */
    public synchronized List<JsonObject> positions(long deviceId, long from, long to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : table("positions")) {
            long t = millis(p.get("fixTime"));
            if (num(p, "deviceId") == deviceId && t >= from && t <= to) {
                out.add(p);
            }
        }
        out.sort(Comparator.comparingLong(p -> millis(p.get("fixTime"))));
        return out;
    }

    public synchronized JsonObject lastPosition(long deviceId) {
        List<JsonObject> all = positions(deviceId, Long.MIN_VALUE, Long.MAX_VALUE);
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    // ---------------------------------------------------------------- media

    /** Bytes uploaded under a /media/ path (vendor and profile images). */
    public synchronized byte[] media(String path) {
        return media.get(path);
    }

    public synchronized void putMedia(String path, byte[] bytes) {
        media.put(path, bytes);
    }

    // ---------------------------------------------------------------- JSON and time helpers

    public static long now() {
        return System.currentTimeMillis();
    }

    public static String iso(long millis) {
        return ISO.format(Instant.ofEpochMilli(millis));
    }

    /** Milliseconds of an ISO time (with or without offset, taken as UTC without) or a number. */
    public static long millis(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        if (e.getAsJsonPrimitive().isNumber()) {
            return e.getAsLong();
        }
        return millis(e.getAsString());
    }

    public static long millis(String s) {
        if (s == null || s.isEmpty()) {
            return 0;
        }
        try {
            return OffsetDateTime.parse(s).toInstant().toEpochMilli();
        } catch (RuntimeException notOffset) {
            try {
                return LocalDateTime.parse(s.replace("Z", "")).toInstant(ZoneOffset.UTC).toEpochMilli();
            } catch (RuntimeException notLocal) {
                return Long.parseLong(s);
            }
        }
    }

    /** The time zone of a user (attribute "timezone"), else of the server, else UTC. */
    public synchronized ZoneId zone(JsonObject user) {
        String tz = user == null ? null : str(attrs(user), "timezone");
        if (tz == null) {
            tz = str(attrs(server), "timezone");
        }
        try {
            return tz == null ? ZoneOffset.UTC : ZoneId.of(tz);
        } catch (RuntimeException unknown) {
            return ZoneOffset.UTC;
        }
    }

    public static long num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        try {
            return e.getAsLong();
        } catch (RuntimeException notLong) {
            return (long) e.getAsDouble();
        }
    }

    public static double dbl(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && !e.isJsonNull() && (e.getAsJsonPrimitive().isBoolean()
                ? e.getAsBoolean() : Boolean.parseBoolean(e.getAsString()));
    }

    public static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** The "attributes" object of a model, created when missing. */
    public static JsonObject attrs(JsonObject o) {
        JsonObject a = obj(o, "attributes");
        if (a == null) {
            a = new JsonObject();
            o.add("attributes", a);
        }
        return a;
    }

    public static Set<Long> idsOf(List<JsonObject> rows) {
        Set<Long> ids = new LinkedHashSet<>();
        for (JsonObject o : rows) {
            ids.add(num(o, "id"));
        }
        return ids;
    }
}
