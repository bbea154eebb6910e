// Stand-in for the GPS tracking server (a host this machine lacks), written from the app's calls
// in api2/GpsTrackerApi.java. Test and run code only, not part of the app.
package trackingserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static trackingserver.Store.KEYS;
import static trackingserver.Store.attrs;
import static trackingserver.Store.bool;
import static trackingserver.Store.dbl;
import static trackingserver.Store.isAdmin;
import static trackingserver.Store.iso;
import static trackingserver.Store.millis;
import static trackingserver.Store.num;
import static trackingserver.Store.str;

/**
 * Stands in for the GPS tracking server (a host this machine lacks), written from the app's calls
 * in api2/GpsTrackerApi.java and the JSON names its models read: an okhttp3 MockWebServer on
 * 127.0.0.1 whose Dispatcher serves every endpoint of that interface by verb, path, query, form
 * and body from an in-memory {@link Store} loaded from a seed file (stubs/server/seed.json).
 *
 * <p>Every request but login (POST session) and the vendor lookup needs the x-auth-token header
 * of a signed-in user, else 401. Files under /media/ (vendor logos, profile images, generated as
 * small PNGs or kept from uploads) and live-location links under /share/ are public, as images and
 * share links are fetched without the token. Deletes and mailed reports answer 204; reports
 * answer a CSV file when the Accept header asks for a spreadsheet or PDF. Errors follow the app's
 * error contract: 400 or 404 with a text ending in " - SecurityException",
 * " - IllegalArgumentException" or " - SQLIntegrityConstraintViolationException".
 *
 * <pre>
 *   TrackingServer server = TrackingServer.fromSeed("stubs/server/seed.json").start();
 *   String url = server.baseUrl();   // http://gps.example:PORT/api/ (host mapped by stubs/server/hosts)
 *   server.store().fcmTokens(4);     // what the app stored
 *   server.shutdown();
 * </pre>
 */
public final class TrackingServer {

    private static final String API = "/api/";
    private static final long YEAR = 365L * 24 * 60 * 60_000L;

    private final Store store;
    private final MockWebServer web = new MockWebServer();
    private final AtomicInteger uploads = new AtomicInteger();

    public TrackingServer(Store store) {
        this.store = store;
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
    }

    public static TrackingServer fromSeed(String seedPath) throws IOException {
        return new TrackingServer(Store.load(seedPath));
    }

    public static TrackingServer fromSeed(Path seed) throws IOException {
        return new TrackingServer(Store.load(seed));
    }

    public static TrackingServer fromSeed(InputStream seed) {
        return new TrackingServer(Store.load(seed));
    }

    /** Starts on 127.0.0.1 at a free port. */
    public TrackingServer start() throws IOException {
        return start(0);
    }

    /** Starts on 127.0.0.1 at the given port (0: a free one). */
    public TrackingServer start(int port) throws IOException {
        web.start(InetAddress.getByName("127.0.0.1"), port);
        return this;
    }

    public void shutdown() throws IOException {
        web.shutdown();
    }

    public int port() {
        return web.getPort();
    }

    /** The app's SERVER_URL for this server: http://gps.example:PORT/api/. */
    public String baseUrl() {
        return "http://gps.example:" + web.getPort() + API;
    }

    /** The data behind the server, for tests to read or change. */
    public Store store() {
        return store;
    }

    /** The MockWebServer, e.g. for takeRequest() and getRequestCount(). */
    public MockWebServer web() {
        return web;
    }

    // ---------------------------------------------------------------- request plumbing

    /** A failed request: its HTTP status and text. */
    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static Fail denied(String what) {
        return new Fail(400, what + " - SecurityException");
    }

    private static Fail bad(String what) {
        return new Fail(400, what + " - IllegalArgumentException");
    }

    private static Fail missing(String what) {
        return new Fail(404, what + " not found - IllegalArgumentException");
    }

    private static void need(boolean allowed) {
        if (!allowed) {
            throw denied("Access denied");
        }
    }

    /** One request: verb, path segments after /api/, query, body and the signed-in user. */
    private static final class Call {
        final RecordedRequest request;
        final String method;
        final String[] segments;
        final HttpUrl url;
        final byte[] body;
        JsonObject user;
        long id;

        Call(RecordedRequest request, String path) {
            this.request = request;
            this.method = request.getMethod();
            this.segments = path.split("/");
            this.url = request.getRequestUrl();
            this.body = request.getBody().clone().readByteArray();
        }

        /** Matches a pattern such as "GET devices/ * /deviceLastPosition"; the "*" segment is read into {@link #id}. */
        boolean is(String pattern) {
            String[] parts = pattern.split(" ", 2);
            String[] want = parts[1].split("/");
            if (!method.equals(parts[0]) || want.length != segments.length) {
                return false;
            }
            for (int i = 0; i < want.length; i++) {
                if (want[i].equals("*")) {
                    try {
                        id = Long.parseLong(segments[i]);
                    } catch (NumberFormatException e) {
                        return false;
                    }
                } else if (!want[i].equals(segments[i])) {
                    return false;
                }
            }
            return true;
        }

        String s(String name) {
            return url.queryParameter(name);
        }

        long q(String name) {
            String v = s(name);
            return v == null || v.isEmpty() ? 0 : Long.parseLong(v);
        }

        boolean flag(String name) {
            return Boolean.parseBoolean(s(name));
        }

        List<String> strs(String name) {
            List<String> out = new ArrayList<>();
            for (String v : url.queryParameterValues(name)) {
                if (v != null && !v.isEmpty()) {
                    out.add(v);
                }
            }
            return out;
        }

        List<Long> ids(String name) {
            List<Long> out = new ArrayList<>();
            for (String v : strs(name)) {
                out.add(Long.parseLong(v));
            }
            return out;
        }

        /** Query time parameter in ms, or the fallback when absent. */
        long time(String name, long fallback) {
            String v = s(name);
            try {
                return v == null || v.isEmpty() ? fallback : millis(v);
            } catch (RuntimeException e) {
                throw bad("Bad time " + name + "=" + v);
            }
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        JsonElement jsonBody() {
            JsonElement e = JsonParser.parseString(text());
            if (e.isJsonNull()) {
                throw bad("Body is missing");
            }
            return e;
        }

        JsonObject json() {
            return jsonBody().getAsJsonObject();
        }

        Map<String, String> form() {
            Map<String, String> form = new HashMap<>();
            for (String pair : text().split("&")) {
                String[] kv = pair.split("=", 2);
                try {
                    form.put(URLDecoder.decode(kv[0], "UTF-8"),
                            kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
            return form;
        }

        /** "http://host:port" as the app addressed this server. */
        String origin() {
            String host = request.getHeader("Host");
            return "http://" + (host != null ? host : url.host() + ":" + url.port());
        }
    }

    private MockResponse handle(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        synchronized (store) {
            try {
                if (path.startsWith("/media/")) {
                    return media(path);
                }
                if (path.startsWith("/share/")) {
                    return share(path.substring("/share/".length()));
                }
                if (!path.startsWith(API)) {
                    return text(404, "Not found");
                }
                Call c = new Call(request, path.substring(API.length()));
                if (c.is("POST session")) {
                    return login(c);
                }
                if (c.is("GET vendors/getVendorDetailsByCode")) {
                    JsonObject vendor = find("vendors", "code", c.s("code"));
                    if (vendor == null) {
                        return text(404, "Invalid vendor code - IllegalArgumentException");
                    }
                    return json(vendorJson(vendor, c));
                }
                c.user = store.userByToken(request.getHeader("x-auth-token"));
                if (c.user == null) {
                    return text(401, "Session expired or not signed in; please sign in again");
                }
                MockResponse response = route(c);
                return response != null ? response : text(404, "No such endpoint: " + c.method + " " + path);
            } catch (Fail f) {
                return text(f.code, f.getMessage());
            } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
                return text(400, "Bad request: " + e.getMessage() + " - IllegalArgumentException");
            } catch (RuntimeException e) {
                return text(500, "Server error: " + e);
            }
        }
    }

    private static MockResponse json(JsonElement body) {
        return new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body == null ? "null" : body.toString());
    }

    private static MockResponse text(int code, String body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "text/plain; charset=utf-8").setBody(body);
    }

    private static MockResponse noContent() {
        return new MockResponse().setResponseCode(204);
    }

    private static JsonArray array(Collection<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    // ---------------------------------------------------------------- routes

    private MockResponse route(Call c) {
        // users and session
        if (c.is("GET users")) {
            return json(array(publicUsers(c, usersOf(c, c.q("userId"), c.s("userType")))));
        }
        if (c.is("POST users")) {
            return json(publicUser(c, createUser(c)));
        }
        if (c.is("PUT users/*")) {
            return json(publicUser(c, updateUser(c)));
        }
        if (c.is("DELETE users/*")) {
            need(store.canManage(c.user, c.id) && c.id != num(c.user, "id"));
            editable(c);
            return deleted(store.delete("users", c.id), "User");
        }
        if (c.is("PUT users/*/resetOwnPassword")) {
            JsonObject user = manageable(c, c.id);
            JsonObject data = c.json();
            if (!Objects.equals(str(user, "password"), str(data, "password"))) {
                throw denied("Current password is wrong");
            }
            user.addProperty("password", str(data, "newPassword"));
            return json(publicUser(c, user));
        }
        if (c.is("PUT android/searchUser")) {
            return json(array(publicUsers(c, searchUsers(c, c.json()))));
        }
        if (c.is("GET users/*/getUserManager")) {
            manageable(c, c.id);
            JsonObject manager = store.managerOf(c.id);
            if (manager == null) {
                throw missing("Manager");
            }
            return json(publicUser(c, manager));
        }
        if (c.is("GET users/*/generatePublicApiKey")) {
            manageable(c, c.id);
            JsonObject token = new JsonObject();
            token.addProperty("userId", c.id);
            token.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            token.addProperty("creationTime", iso(Store.now()));
            store.insert("publicTokens", token);
            return json(token);
        }
        if (c.is("PUT users/*/updateFcmToken")) {
            return json(publicUser(c, updateFcmToken(manageable(c, c.id), c.json())));
        }
        if (c.is("PUT android/logoutWithData")) {
            String fcm = str(c.json(), "fcmToken");
            JsonArray entries = fcmEntries(c.user);
            for (int i = entries.size() - 1; i >= 0; i--) {
                if (fcm != null && fcm.equals(str(entries.get(i).getAsJsonObject(), "token"))) {
                    entries.remove(i);
                }
            }
            c.user.remove("token");
            return noContent();
        }
        if (c.is("PUT users/extendUserExpirationTime")) {
            JsonObject user = manageable(c, num(c.json(), "userId"));
            need(isAdmin(c.user) || num(user, "id") != num(c.user, "id"));
            charge(c.user, "userRevivalPoints", "USER_REVIVAL", user, null);
            extend(user);
            return json(publicUser(c, user));
        }
        if (c.is("PUT users/updateExpirationTime")) {
            JsonObject data = c.json();
            JsonObject user = manageable(c, num(data, "userId"));
            user.add("expirationTime", data.get("expirationTime"));
            return json(publicUser(c, user));
        }
        if (c.is("GET users/*/userDevicesState")) {
            return userDevicesState(c);
        }
        if (c.is("GET users/*/totalDevicesCount")) {
            return json(new JsonPrimitive(store.devicesOf(manageable(c, c.id)).size()));
        }
        if (c.is("GET users/*/supportNumber")) {
            return text(200, supportNumber(manageable(c, c.id)));
        }
        if (c.is("PUT users/updateUserPoints")) {
            return json(publicUser(c, updatePoints(c, c.json())));
        }
        if (c.is("POST users/updateProfileImage")) {
            String link = c.origin() + upload(c, "users/" + num(c.user, "id") + "/profile");
            attrs(c.user).addProperty("profile.image.link", link);
            attrs(c.user).addProperty("profile.image.name", link.substring(link.lastIndexOf('/') + 1));
            return json(publicUser(c, c.user));
        }

        // vendors
        if (c.is("PUT vendors/getVendorDetails")) {
            return json(vendorJson(vendorOf(manageable(c, num(c.json(), "userId"))), c));
        }
        if (c.is("POST vendors/uploadVendorImage")) {
            JsonObject vendor = vendorOf(manageable(c, c.q("userId")));
            String type = c.s("imageType") == null ? "LOGO" : c.s("imageType");
            vendor.addProperty(type.toLowerCase(), upload(c, "vendors/" + str(vendor, "code") + "/" + type.toLowerCase()));
            return json(vendorJson(vendor, c));
        }

        // devices
        if (c.is("GET devices")) {
            return json(array(rows("devices", devicesListed(c))));
        }
        if (c.is("PUT android/searchDevice")) {
            JsonObject query = c.json();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject d : rows("devices", store.devicesOf(c.user))) {
                if (matches(d, str(query, "search"), "name", "uniqueId", "phone", "model", "contact")) {
                    found.add(d);
                }
            }
            return json(array(page(found, query)));
        }
        if (c.is("GET devices/*/deviceLastPosition")) {
            JsonObject device = device(c, c.id);
            List<JsonObject> track = store.positions(c.id, Long.MIN_VALUE, Long.MAX_VALUE);
            if (track.isEmpty()) {
                throw missing("Position");
            }
            JsonObject p = Reports.live(store, c.user, device, track.get(track.size() - 1));
            if (c.flag("firstFetch") && track.size() > 1) {
                JsonObject before = track.get(track.size() - 2);
                attrs(p).addProperty("oldLat", dbl(before, "latitude"));
                attrs(p).addProperty("oldLng", dbl(before, "longitude"));
                attrs(p).addProperty("oldCourse", dbl(before, "course"));
                attrs(p).addProperty("oldSpeed", dbl(before, "speed"));
            }
            return json(p);
        }
        if (c.is("GET devices/*/deleteAllPositionsAndEvents")) {
            JsonObject device = device(c, c.id);
            editable(c);
            store.table("positions").removeIf(p -> num(p, "deviceId") == c.id);
            store.table("events").removeIf(e -> num(e, "deviceId") == c.id);
            store.refreshDevice(device);
            return json(device);
        }
        if (c.is("PUT devices/deviceCumPositions")) {
            JsonArray out = new JsonArray();
            Set<Long> visible = store.devicesOf(c.user);
            for (JsonElement id : c.jsonBody().getAsJsonArray()) {
                if (visible.contains(id.getAsLong())) {
                    out.add(cum(c.user, store.get("devices", id.getAsLong())));
                }
            }
            return json(out);
        }
        if (c.is("GET android/deviceUsers")) {
            device(c, c.q("deviceId"));
            return json(array(publicUsers(c, rows("users", store.linked("deviceId", c.q("deviceId"), "userId")))));
        }
        if (c.is("POST devices")) {
            return json(createDevice(c, c.json()));
        }
        if (c.is("PUT devices/*")) {
            JsonObject old = device(c, c.id);
            editable(c);
            JsonObject device = c.json();
            unique("devices", c.id, "uniqueId", str(device, "uniqueId"), "uk_device_uniqueid");
            device.addProperty("positionId", num(old, "positionId"));
            store.replace("devices", c.id, device);
            store.refreshDevice(device);
            return json(device);
        }
        if (c.is("DELETE devices/*")) {
            device(c, c.id);
            editable(c);
            return deleted(store.delete("devices", c.id), "Device");
        }
        if (c.is("PUT android/deviceUpdateAttributesByEndUser")) {
            JsonObject data = c.json();
            JsonObject device = device(c, num(data, "id"));
            for (String k : new String[]{"name", "contact", "category"}) {
                if (data.has(k)) {
                    device.add(k, data.get(k));
                }
            }
            for (Map.Entry<String, JsonElement> e : attrs(data).entrySet()) {
                attrs(device).add(e.getKey(), e.getValue());
            }
            if (data.has("attributesToRemove")) {
                for (JsonElement k : data.getAsJsonArray("attributesToRemove")) {
                    attrs(device).remove(k.getAsString());
                }
            }
            return json(device);
        }
        if (c.is("PUT devices/*/parkingMode")) {
            JsonObject device = device(c, c.id);
            attrs(device).addProperty("parkingMode", c.flag("enable"));
            return json(device);
        }
        if (c.is("PUT devices/extendDeviceExpirationTime")) {
            JsonObject device = device(c, num(c.json(), "deviceId"));
            charge(c.user, "deviceRevivalPoints", "DEVICE_REVIVAL", null, device);
            extend(device);
            return json(device);
        }
        if (c.is("PUT devices/changeDeviceOwner")) {
            return json(changeOwner(c, c.json()));
        }
        if (c.is("PUT devices/*/accumulators")) {
            JsonObject device = device(c, c.id);
            JsonObject data = c.json();
            JsonObject last = store.lastPosition(c.id);
            JsonObject target = attrs(last != null ? last : device);
            for (String k : new String[]{"hours", "totalDistance"}) {
                if (data.has(k) && !data.get(k).isJsonNull()) {
                    target.add(k, data.get(k));
                }
            }
            return noContent();
        }
        if (c.is("PUT android/fcmSwitchData")) {
            JsonObject data = c.json();
            for (JsonElement e : fcmEntries(c.user)) {
                if (Objects.equals(str(e.getAsJsonObject(), "token"), str(data, "token"))) {
                    e.getAsJsonObject().addProperty("disabled", bool(data, "disable"));
                    return noContent();
                }
            }
            throw bad("Unknown FCM token");
        }
        if (c.is("PUT android/calculateFuelReadings")) {
            return json(fuelExpression(c.s("key"), c.flag("filterRandomReading"), c.jsonBody().getAsJsonArray()));
        }
        if (c.is("PUT android/updateFuelReadingsAttribute")) {
            JsonObject device = device(c, c.q("deviceId"));
            attrs(device).add("fuelReadings", c.json());
            return json(device);
        }
        if (c.is("PUT android/getDevicesLocationShareLink")) {
            return json(shareLink(c, c.json()));
        }

        // positions and reports
        if (c.is("GET positions")) {
            List<JsonObject> found = new ArrayList<>();
            List<Long> ids = c.ids("id");
            if (!ids.isEmpty()) {
                Set<Long> visible = store.devicesOf(c.user);
                for (JsonObject p : store.table("positions")) {
                    if (ids.contains(num(p, "id")) && visible.contains(num(p, "deviceId"))) {
                        found.add(p);
                    }
                }
            } else {
                device(c, c.q("deviceId"));
                found = store.positions(c.q("deviceId"), c.time("from", Long.MIN_VALUE), c.time("to", Long.MAX_VALUE));
            }
            return json(array(found));
        }
        if (c.is("GET reports/routeWithStops")) {
            device(c, c.q("deviceId"));
            return json(Reports.routeWithStops(store, c.q("deviceId"), c.time("from", Long.MIN_VALUE),
                    c.time("to", Long.MAX_VALUE)));
        }
        if (c.segments.length == 2 && c.segments[0].equals("reports") && c.method.equals("GET")) {
            return report(c, c.segments[1]);
        }
        if (c.is("GET deviceShifts/allTransactions")) {
            return json(array(transactions(c, "deviceShifts", c.flag("actionBy") ? "userId"
                    : c.flag("old") ? "oldUserId" : "newUserId")));
        }
        if (c.is("GET pointsTransactions/allTransactions")) {
            List<String> types = c.strs("transactionType");
            List<String> purposes = c.strs("transactionPurpose");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject t : transactions(c, "pointsTransactions", c.flag("actionBy") ? "actionById" : "userId")) {
                if ((types.isEmpty() || types.contains(str(t, "type")))
                        && (purposes.isEmpty() || purposes.contains(str(t, "purpose")))) {
                    found.add(t);
                }
            }
            return json(array(found));
        }

        // linked objects: lists, create, update, delete
        if (c.is("GET notifications/types")) {
            return json(array(store.table("notificationTypes")));
        }
        if (c.is("GET attributes/computed")) {
            return json(array(sharedList(c, "attributes")));
        }
        if (c.is("GET commands/send")) {
            JsonObject device = device(c, c.q("deviceId"));
            Set<Long> ids = linkedToDevice(device, "commandId");
            ids.addAll(store.linked("userId", num(c.user, "id"), "commandId"));
            return json(array(rows("commands", ids)));
        }
        if (c.is("POST commands/send")) {
            return json(sendCommand(c, c.json()));
        }
        if (c.is("GET groups") || c.is("GET calendars")) {
            return json(array(decorate(rows(c.segments[0], ownedIds(c, c.segments[0])))));
        }
        for (String kind : new String[]{"geofences", "drivers", "notifications", "commands", "groups", "calendars"}) {
            if (c.is("GET " + kind)) {
                return json(array(decorate(sharedList(c, kind))));
            }
            if (c.is("POST " + kind)) {
                editable(c);
                JsonObject o = store.insert(kind, c.json());
                if (kind.equals("groups") && num(o, "groupId") != 0) {
                    need(visible(c.user, "groups").contains(num(o, "groupId")));
                }
                store.link("userId", num(c.user, "id"), KEYS.get(kind), num(o, "id"));
                return json(decorate(o));
            }
            if (c.is("PUT " + kind + "/*")) {
                need(visible(c.user, kind).contains(c.id));
                editable(c);
                return json(decorate(store.replace(kind, c.id, c.json())));
            }
            if (c.is("DELETE " + kind + "/*")) {
                need(visible(c.user, kind).contains(c.id));
                editable(c);
                if (kind.equals("groups")) {
                    long parent = num(store.get("groups", c.id), "groupId");
                    for (String table : new String[]{"groups", "devices"}) {
                        store.table(table).stream().filter(o -> num(o, "groupId") == c.id)
                                .forEach(o -> o.addProperty("groupId", parent));
                    }
                }
                return deleted(store.delete(kind, c.id), kind);
            }
        }
        if (c.is("POST permissions") || c.is("DELETE permissions")) {
            editable(c);
            JsonObject pair = new JsonObject();
            for (Map.Entry<String, JsonElement> e : c.json().entrySet()) {
                if (!e.getKey().endsWith("Id")) {
                    throw bad("Unknown permission key " + e.getKey());
                }
                pair.addProperty(e.getKey(), e.getValue().getAsLong());
            }
            if (pair.size() != 2) {
                throw bad("A permission links exactly two objects");
            }
            if (c.method.equals("POST")) {
                store.link(pair);
            } else {
                store.unlink(pair);
            }
            return noContent();
        }

        // server and app
        if (c.is("GET server")) {
            return json(store.server());
        }
        if (c.is("PUT server")) {
            need(isAdmin(c.user));
            JsonObject server = c.json();
            server.addProperty("id", num(store.server(), "id"));
            store.setServer(server);
            return json(server);
        }
        if (c.is("GET server/supportedPorts")) {
            return json(array(store.table("supportedPorts")));
        }
        if (c.is("GET android/updateInfo")) {
            JsonObject info = find("appInfo", "packageName", c.s("packageName"));
            if (info == null) {
                info = find("appInfo", "name", c.s("name"));
            }
            if (info == null && !store.table("appInfo").isEmpty()) {
                info = store.table("appInfo").get(0);
            }
            if (info == null) {
                throw missing("App info");
            }
            return json(info);
        }
        return null;
    }

    // ---------------------------------------------------------------- session and users

    private MockResponse login(Call c) {
        Map<String, String> form = c.form();
        String name = form.containsKey("username") ? form.get("username") : form.get("email");
        JsonObject user = store.userByLogin(name);
        if (user == null || !Objects.equals(str(user, "password"), form.get("password"))) {
            return text(401, "Wrong username or password");
        }
        if (bool(user, "disabled")) {
            return text(401, "Account is disabled");
        }
        long expiry = millis(user.get("expirationTime"));
        if (expiry != 0 && expiry < Store.now()) {
            return text(401, "Account has expired");
        }
        if (str(user, "token") == null) {
            user.addProperty("token", "tok-" + num(user, "id") + "-" + UUID.randomUUID().toString().substring(0, 8));
        }
        c.user = user;
        return json(publicUser(c, user));
    }

    /** A user as served: without its password, and without its token unless it is the caller. */
    private static JsonObject publicUser(Call c, JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        if (c.user == null || num(c.user, "id") != num(user, "id")) {
            copy.remove("token");
        }
        return copy;
    }

    private static List<JsonObject> publicUsers(Call c, Collection<JsonObject> users) {
        List<JsonObject> out = new ArrayList<>();
        users.forEach(u -> out.add(publicUser(c, u)));
        return out;
    }

    /** The user with this id when the caller may manage it (itself, or a user under it). */
    private JsonObject manageable(Call c, long userId) {
        JsonObject user = store.get("users", userId);
        if (user == null) {
            throw missing("User");
        }
        need(store.canManage(c.user, userId));
        return user;
    }

    private static void editable(Call c) {
        if (bool(c.user, "readonly") && !isAdmin(c.user)) {
            throw denied("Account is read-only");
        }
    }

    private static boolean privileged(JsonObject user) {
        return isAdmin(user) || bool(user, "distributor") || num(user, "userLimit") != 0;
    }

    private static boolean ofType(JsonObject u, String type) {
        boolean admin = isAdmin(u);
        boolean distributor = bool(u, "distributor");
        boolean manager = !admin && !distributor && num(u, "userLimit") != 0;
        switch (type == null ? "ALL" : type) {
            case "DISTRIBUTOR":
                return distributor;
            case "DISTRIBUTOR_OR_MANAGER":
                return distributor || manager;
            case "MANAGER":
                return manager;
            case "CUSTOMER":
                return !admin && !distributor && !manager;
            default:
                return true;
        }
    }

    /** Users under userId (the caller when 0; every other user for an administrator) of a type. */
    private List<JsonObject> usersOf(Call c, long userId, String type) {
        JsonObject target = manageable(c, userId != 0 ? userId : num(c.user, "id"));
        Set<Long> ids = isAdmin(target) ? Store.idsOf(store.table("users")) : store.managedUsers(num(target, "id"));
        ids.remove(num(target, "id"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : rows("users", ids)) {
            if (ofType(u, type)) {
                out.add(u);
            }
        }
        return out;
    }

    private List<JsonObject> searchUsers(Call c, JsonObject query) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject u : usersOf(c, 0, str(query, "userSearchType"))) {
            if (matches(u, str(query, "search"), "name", "email", "username", "login", "phone")) {
                found.add(u);
            }
        }
        return page(found, query);
    }

    private static boolean matches(JsonObject o, String search, String... fields) {
        if (search == null || search.trim().isEmpty()) {
            return true;
        }
        for (String f : fields) {
            String v = str(o, f);
            if (v != null && v.toLowerCase().contains(search.trim().toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /** The page (0-based, "page" and "size" of a SearchQuery) of a result. */
    private static List<JsonObject> page(List<JsonObject> rows, JsonObject query) {
        int size = (int) (num(query, "size") > 0 ? num(query, "size") : rows.size());
        int from = (int) Math.min(rows.size(), num(query, "page") * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    /** Fails with the app's duplicate-entry text when another row has this value. */
    private void unique(String kind, long id, String field, String value, String constraint) {
        for (JsonObject o : store.table(kind)) {
            if (value != null && num(o, "id") != id && value.equalsIgnoreCase(str(o, field))) {
                throw new Fail(400, "Duplicate entry '" + value + "' for key '" + constraint
                        + "' - SQLIntegrityConstraintViolationException");
            }
        }
    }

    private JsonObject createUser(Call c) {
        editable(c);
        need(privileged(c.user));
        JsonObject user = c.json();
        user.remove("id");
        user.remove("token");
        unique("users", 0, "email", str(user, "email"), "uk_user_email");
        unique("users", 0, "username", str(user, "username"), "uk_user_username");
        if (!isAdmin(c.user)) {
            user.addProperty("administrator", false);
        }
        if (!user.has("creationTime")) {
            user.addProperty("creationTime", iso(Store.now()));
        }
        charge(c.user, "userMaidenPoints", "USER_MAIDEN", user, null);
        store.insert("users", user);
        store.link("userId", num(c.user, "id"), "managedUserId", num(user, "id"));
        return user;
    }

    private JsonObject updateUser(Call c) {
        JsonObject old = manageable(c, c.id);
        editable(c);
        JsonObject user = c.json();
        unique("users", c.id, "email", str(user, "email"), "uk_user_email");
        unique("users", c.id, "username", str(user, "username"), "uk_user_username");
        String password = str(user, "password");
        if (password == null || password.isEmpty()) {
            user.add("password", old.get("password"));
        }
        user.remove("token");
        if (old.has("token")) {
            user.add("token", old.get("token"));
        }
        if (!isAdmin(c.user)) {
            user.addProperty("administrator", bool(old, "administrator"));
        }
        if (!attrs(user).has("fcmDetails") && attrs(old).has("fcmDetails")) {
            attrs(user).add("fcmDetails", attrs(old).get("fcmDetails"));
        }
        return store.replace("users", c.id, user);
    }

    /** The "data" list of a user's attributes.fcmDetails (created when missing). */
    private static JsonArray fcmEntries(JsonObject user) {
        JsonObject details = Store.obj(attrs(user), "fcmDetails");
        if (details == null) {
            details = new JsonObject();
            attrs(user).add("fcmDetails", details);
        }
        if (!details.has("data") || !details.get("data").isJsonArray()) {
            details.add("data", new JsonArray());
        }
        return details.getAsJsonArray("data");
    }

    private static JsonObject updateFcmToken(JsonObject user, JsonObject update) {
        JsonObject data = Store.obj(update, "fcmTokenData");
        if (data == null) {
            throw bad("fcmTokenData is missing");
        }
        String old = str(update, "oldToken");
        String token = str(data, "token");
        JsonArray entries = fcmEntries(user);
        for (int i = entries.size() - 1; i >= 0; i--) {
            String t = str(entries.get(i).getAsJsonObject(), "token");
            if (t != null && (t.equals(old) || t.equals(token))) {
                entries.remove(i);
            }
        }
        if (num(data, "time") == 0) {
            data.addProperty("time", Store.now());
        }
        entries.add(data);
        return user;
    }

    /** Moves an expiration a year on, from now when it has passed. */
    private static void extend(JsonObject o) {
        long from = Math.max(Store.now(), millis(o.get("expirationTime")));
        o.addProperty("expirationTime", iso(from + YEAR));
    }

    /** A points transaction of a user, done by actor. */
    private JsonObject transaction(JsonObject user, JsonObject actor, String type, String purpose,
                                   long points, double rate, long oldPoints) {
        JsonObject t = new JsonObject();
        t.addProperty("userId", num(user, "id"));
        t.addProperty("actionById", num(actor, "id"));
        t.addProperty("type", type);
        t.addProperty("purpose", purpose);
        t.addProperty("points", points);
        t.addProperty("rate", rate);
        t.addProperty("transactionTime", iso(Store.now()));
        JsonObject a = attrs(t);
        a.addProperty("oldPoints", oldPoints);
        return store.insert("pointsTransactions", t);
    }

    /** Takes one point of a prepaid caller for a new or renewed user or device. */
    private void charge(JsonObject caller, String field, String purpose, JsonObject user, JsonObject device) {
        if (!bool(caller, "prepaid") || isAdmin(caller)) {
            return;
        }
        long points = num(caller, field);
        if (points < 1) {
            throw denied("Not enough points");
        }
        caller.addProperty(field, points - 1);
        JsonObject a = attrs(transaction(caller, caller, "DEDUCT", purpose, 1, 0, points));
        if (user != null) {
            a.addProperty("userName", str(user, "name"));
            a.addProperty("userUniqueId", str(user, "username"));
        }
        if (device != null) {
            a.addProperty("deviceName", str(device, "name"));
            a.addProperty("deviceUniqueId", str(device, "uniqueId"));
        }
    }

    /** PointsRequest: sets a user's four point counts and records what changed. */
    private JsonObject updatePoints(Call c, JsonObject request) {
        need(privileged(c.user));
        JsonObject user = manageable(c, num(request, "userId"));
        for (String kind : new String[]{"userMaiden", "deviceMaiden", "userRevival", "deviceRevival"}) {
            String field = kind + "Points";
            long now = num(request, field);
            long old = num(user, field);
            if (request.has(field) && now != old) {
                user.addProperty(field, now);
                String purpose = kind.replaceAll("([a-z])([A-Z])", "$1_$2").toUpperCase() + "_POINTS";
                JsonObject a = attrs(transaction(user, c.user, now > old ? "ADD" : "DEDUCT", purpose,
                        Math.abs(now - old), dbl(request, kind + "Rate"), old));
                a.addProperty("userName", str(user, "name"));
                a.addProperty("userUniqueId", str(user, "username"));
                a.addProperty("remarks", str(attrs(request), "remarks"));
            }
        }
        return user;
    }

    /** The helpline of the user's vendor, else the phone of a manager above it, else the server's. */
    private String supportNumber(JsonObject user) {
        JsonObject vendor = vendorOrNull(user);
        if (vendor != null && str(vendor, "helpline") != null) {
            return str(vendor, "helpline");
        }
        for (JsonObject m = store.managerOf(num(user, "id")); m != null; m = store.managerOf(num(m, "id"))) {
            if (str(m, "phone") != null && !str(m, "phone").isEmpty()) {
                return str(m, "phone");
            }
        }
        String number = str(attrs(store.server()), "supportNumber");
        if (number == null) {
            throw missing("Support number");
        }
        return number;
    }

    // ---------------------------------------------------------------- vendors and media

    private JsonObject find(String kind, String field, String value) {
        for (JsonObject o : store.table(kind)) {
            if (value != null && value.equals(str(o, field))) {
                return o;
            }
        }
        return null;
    }

    /** The vendor of the user or of the nearest manager above it. */
    private JsonObject vendorOrNull(JsonObject user) {
        Set<Long> seen = new LinkedHashSet<>();
        for (JsonObject u = user; u != null && seen.add(num(u, "id")); u = store.managerOf(num(u, "id"))) {
            for (JsonObject v : store.table("vendors")) {
                if (num(v, "userId") == num(u, "id")) {
                    return v;
                }
            }
        }
        return null;
    }

    private JsonObject vendorOf(JsonObject user) {
        JsonObject vendor = vendorOrNull(user);
        if (vendor == null) {
            throw missing("Vendor");
        }
        return vendor;
    }

    /** A vendor as served: image paths of this server made into URLs. */
    private static JsonObject vendorJson(JsonObject vendor, Call c) {
        JsonObject copy = vendor.deepCopy();
        for (String k : new String[]{"logo", "splash", "banner"}) {
            String v = str(copy, k);
            if (v != null && v.startsWith("/")) {
                copy.addProperty(k, c.origin() + v);
            }
        }
        return copy;
    }

    /** Keeps the first part of a multipart body under /media/&lt;name&gt;-N.&lt;ext&gt; and gives that path. */
    private String upload(Call c, String name) {
        String type = c.request.getHeader("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            throw bad("Multipart body expected");
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String all = new String(c.body, StandardCharsets.ISO_8859_1);
        int head = all.indexOf(boundary);
        int start = all.indexOf("\r\n\r\n", head) + 4;
        int end = all.indexOf("\r\n" + boundary, start);
        if (head < 0 || start < 4 || end < 0) {
            throw bad("No file part");
        }
        String headers = all.substring(head, start);
        String ext = headers.matches("(?s).*filename=\"[^\"]*\\.(\\w+)\".*")
                ? headers.replaceAll("(?s).*filename=\"[^\"]*\\.(\\w+)\".*", "$1") : "png";
        String path = "/media/" + name + "-" + uploads.incrementAndGet() + "." + ext;
        store.putMedia(path, all.substring(start, end).getBytes(StandardCharsets.ISO_8859_1));
        return path;
    }

    /** An uploaded file, or a small PNG drawn for any other .png path (seed logos and splashes). */
    private MockResponse media(String path) {
        byte[] bytes = store.media(path);
        if (bytes == null && path.endsWith(".png")) {
            int w = path.contains("splash") ? 90 : path.contains("banner") ? 160 : 64;
            int h = path.contains("splash") ? 160 : path.contains("banner") ? 60 : 64;
            bytes = png(w, h, path.hashCode() & 0xFFFFFF);
        }
        if (bytes == null) {
            return text(404, "Not found");
        }
        String type = path.endsWith(".png") ? "image/png" : path.matches(".*\\.jpe?g") ? "image/jpeg"
                : "application/octet-stream";
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(bytes));
    }

    /** A w x h RGB PNG: a frame of the colour round a lighter field with a diagonal band. */
    static byte[] png(int w, int h, int rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                boolean frame = x < 4 || y < 4 || x >= w - 4 || y >= h - 4;
                boolean band = Math.abs(x * h / w - y) < h / 8;
                int c = frame || band ? rgb : 0xFFFFFF - ((0xFFFFFF - rgb) >> 2 & 0x3F3F3F);
                raw.write(c >> 16 & 0xFF);
                raw.write(c >> 8 & 0xFF);
                raw.write(c & 0xFF);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        while (!deflater.finished()) {
            packed.write(chunk, 0, deflater.deflate(chunk));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10}, 0, 8);
        byte[] header = {0, 0, 0, 0, 0, 0, 0, 0, 8, 2, 0, 0, 0};
        putInt(header, 0, w);
        putInt(header, 4, h);
        pngChunk(out, "IHDR", header);
        pngChunk(out, "IDAT", packed.toByteArray());
        pngChunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) (v >>> 24);
        b[at + 1] = (byte) (v >>> 16);
        b[at + 2] = (byte) (v >>> 8);
        b[at + 3] = (byte) v;
    }

    private static void pngChunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] length = new byte[4];
        putInt(length, 0, data.length);
        out.write(length, 0, 4);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        out.write(name, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        byte[] sum = new byte[4];
        putInt(sum, 0, (int) crc.getValue());
        out.write(sum, 0, 4);
    }

    // ---------------------------------------------------------------- devices

    /** The device with this id when the caller sees it. */
    private JsonObject device(Call c, long id) {
        JsonObject device = store.get("devices", id);
        if (device == null) {
            throw missing("Device");
        }
        need(store.canSeeDevice(c.user, id));
        return device;
    }

    /** A DeviceCumPosition: the device with its last position and live figures. */
    private JsonObject cum(JsonObject user, JsonObject device) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", num(device, "id"));
        entry.add("device", device);
        entry.add("position", Reports.live(store, user, device, store.lastPosition(num(device, "id"))));
        return entry;
    }

    /** GET devices: by id or uniqueId, all (administrator), or those of userId (else the caller). */
    private Set<Long> devicesListed(Call c) {
        Set<Long> visible = store.devicesOf(c.user);
        List<Long> ids = c.ids("id");
        List<String> uniqueIds = c.strs("uniqueId");
        Set<Long> out = new LinkedHashSet<>();
        if (!ids.isEmpty() || !uniqueIds.isEmpty()) {
            for (JsonObject d : rows("devices", visible)) {
                if (ids.contains(num(d, "id")) || uniqueIds.contains(str(d, "uniqueId"))) {
                    out.add(num(d, "id"));
                }
            }
        } else if (c.flag("all") && isAdmin(c.user)) {
            out.addAll(visible);
        } else {
            out.addAll(store.devicesOf(manageable(c, c.q("userId") != 0 ? c.q("userId") : num(c.user, "id"))));
        }
        long from = c.time("fromCreationTime", Long.MIN_VALUE);
        long to = c.time("toCreationTime", Long.MAX_VALUE);
        out.removeIf(id -> {
            long created = millis(store.get("devices", id).get("creationTime"));
            return created != 0 && (created < from || created > to);
        });
        return out;
    }

    private JsonObject createDevice(Call c, JsonObject device) {
        editable(c);
        need(privileged(c.user));
        device.remove("id");
        unique("devices", 0, "uniqueId", str(device, "uniqueId"), "uk_device_uniqueid");
        if (!device.has("creationTime")) {
            device.addProperty("creationTime", iso(Store.now()));
        }
        charge(c.user, "deviceMaidenPoints", "DEVICE_MAIDEN", null, device);
        store.insert("devices", device);
        long id = num(device, "id");
        store.link("userId", num(c.user, "id"), "deviceId", id);
        long under = num(attrs(device), "createUnderUserId");
        if (under != 0) {
            manageable(c, under);
            store.link("userId", under, "deviceId", id);
        }
        store.refreshDevice(device);
        return device;
    }

    /** Moves a device from oldUserId to newUserId and records the shift. */
    private JsonObject changeOwner(Call c, JsonObject request) {
        JsonObject device = device(c, num(request, "deviceId"));
        JsonObject newUser = manageable(c, num(request, "newUserId"));
        long id = num(device, "id");
        long oldUserId = num(request, "oldUserId");
        if (oldUserId == 0) {
            Set<Long> owners = store.linked("deviceId", id, "userId");
            oldUserId = owners.isEmpty() ? 0 : owners.iterator().next();
        }
        final long old = oldUserId;
        store.links().removeIf(l -> l.size() == 2 && num(l, "deviceId") == id && l.has("userId")
                && num(l, "userId") == old);
        store.link("userId", num(newUser, "id"), "deviceId", id);
        JsonObject shift = new JsonObject();
        shift.addProperty("deviceId", id);
        shift.addProperty("deviceName", str(device, "name"));
        shift.addProperty("deviceUniqueId", str(device, "uniqueId"));
        shift.addProperty("oldUserId", old);
        shift.addProperty("newUserId", num(newUser, "id"));
        shift.addProperty("userId", num(c.user, "id"));
        shift.addProperty("transactionTime", iso(Store.now()));
        shift.add("deviceExpirationTime", device.get("expirationTime"));
        store.insert("deviceShifts", shift);
        return device;
    }

    /** Keeps a sent command; engineStop and engineResume set "blocked" on the last position. */
    private JsonObject sendCommand(Call c, JsonObject command) {
        JsonObject device = device(c, num(command, "deviceId"));
        JsonObject sent = command.deepCopy();
        sent.remove("id");
        sent.addProperty("commandId", num(command, "id"));
        sent.addProperty("userId", num(c.user, "id"));
        sent.addProperty("sentTime", iso(Store.now()));
        store.insert("sentCommands", sent);
        JsonObject last = store.lastPosition(num(device, "id"));
        String type = str(command, "type");
        if (last != null && ("engineStop".equals(type) || "engineResume".equals(type))) {
            attrs(last).addProperty("blocked", "engineStop".equals(type));
        }
        if (num(command, "id") == 0) {
            command.addProperty("id", num(sent, "id"));
        }
        return command;
    }

    /**
     * The fuel table as a computed-attribute expression over the key (linear between readings),
     * Base64-encoded as the app decodes it. filterRandomReading drops readings whose volume falls
     * while the reading rises.
     */
    private static JsonObject fuelExpression(String key, boolean filter, JsonArray readings) {
        List<double[]> points = new ArrayList<>();
        for (JsonElement e : readings) {
            points.add(new double[]{dbl(e.getAsJsonObject(), "reading"), dbl(e.getAsJsonObject(), "volume")});
        }
        points.sort((a, b) -> Double.compare(a[0], b[0]));
        if (filter) {
            List<double[]> kept = new ArrayList<>();
            for (double[] p : points) {
                if (kept.isEmpty() || p[1] >= kept.get(kept.size() - 1)[1]) {
                    kept.add(p);
                }
            }
            points = kept;
        }
        if (points.isEmpty() || key == null) {
            throw bad("Key and readings are needed");
        }
        StringBuilder expression = new StringBuilder();
        double[] first = points.get(0);
        expression.append(key).append(" <= ").append(first[0]).append(" ? ").append(first[1]).append(" : ");
        for (int i = 1; i < points.size(); i++) {
            double[] a = points.get(i - 1);
            double[] b = points.get(i);
            double slope = b[0] == a[0] ? 0 : (b[1] - a[1]) / (b[0] - a[0]);
            expression.append(key).append(" <= ").append(b[0]).append(" ? ").append(a[1]).append(" + (")
                    .append(key).append(" - ").append(a[0]).append(") * ").append(slope).append(" : ");
        }
        expression.append(points.get(points.size() - 1)[1]);
        JsonObject value = new JsonObject();
        value.addProperty("value", Base64.getEncoder().encodeToString(
                expression.toString().getBytes(StandardCharsets.UTF_8)));
        return value;
    }

    /** Keeps a live-location share and answers its title and message with the link. */
    private JsonObject shareLink(Call c, JsonObject request) {
        List<String> names = new ArrayList<>();
        if (request.has("deviceIds")) {
            for (JsonElement id : request.getAsJsonArray("deviceIds")) {
                names.add(str(device(c, id.getAsLong()), "name"));
            }
        }
        if (names.isEmpty()) {
            throw bad("No device to share");
        }
        JsonObject share = request.deepCopy();
        share.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        share.addProperty("userId", num(c.user, "id"));
        if (!share.has("expirationTime")) {
            long minutes = num(request, "time") > 0 ? num(request, "time") : 60;
            share.addProperty("expirationTime", iso(Store.now() + minutes * 60_000L));
        }
        store.insert("shares", share);
        JsonObject response = new JsonObject();
        response.addProperty("title", "Live location of " + String.join(", ", names));
        response.addProperty("message", "Follow " + String.join(", ", names) + " live until "
                + str(share, "expirationTime") + ": " + c.origin() + "/share/" + str(share, "token"));
        return response;
    }

    /** A share link: the shared devices with their last positions while it has not expired. */
    private MockResponse share(String token) {
        JsonObject share = find("shares", "token", token);
        if (share == null || millis(share.get("expirationTime")) < Store.now()) {
            return text(404, "This link has expired");
        }
        JsonObject owner = store.get("users", num(share, "userId"));
        JsonArray out = new JsonArray();
        for (JsonElement id : share.getAsJsonArray("deviceIds")) {
            JsonObject device = store.get("devices", id.getAsLong());
            if (device != null) {
                out.add(cum(owner, device));
            }
        }
        return json(out);
    }

    // ---------------------------------------------------------------- linked objects

    private List<JsonObject> rows(String kind, Collection<Long> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.table(kind)) {
            if (ids.contains(num(o, "id"))) {
                out.add(o);
            }
        }
        return out;
    }

    /** Objects of a kind linked to a device, to its group or to a parent group of that. */
    private Set<Long> linkedToDevice(JsonObject device, String key) {
        Set<Long> ids = store.linked("deviceId", num(device, "id"), key);
        for (long g : store.groupChain(num(device, "groupId"))) {
            ids.addAll(store.linked("groupId", g, key));
        }
        return ids;
    }

    /** Objects of a kind linked to a user or to users it manages (groups with their sub-groups). */
    private Set<Long> ownedBy(long userId, String kind) {
        Set<Long> ids = new LinkedHashSet<>(store.linked("userId", userId, KEYS.get(kind)));
        for (long managed : store.managedUsers(userId)) {
            ids.addAll(store.linked("userId", managed, KEYS.get(kind)));
        }
        return kind.equals("groups") ? store.withSubGroups(ids) : ids;
    }

    /** What the caller may change: everything for an administrator, else what it owns. */
    private Set<Long> visible(JsonObject user, String kind) {
        return isAdmin(user) ? Store.idsOf(store.table(kind)) : ownedBy(num(user, "id"), kind);
    }

    /** GET groups / calendars (all, userId): all for an administrator asking all, else the user's. */
    private Set<Long> ownedIds(Call c, String kind) {
        if (c.flag("all") && isAdmin(c.user)) {
            return Store.idsOf(store.table(kind));
        }
        return ownedBy(num(manageable(c, c.q("userId") != 0 ? c.q("userId") : num(c.user, "id")), "id"), kind);
    }

    /**
     * The shared list filter (deviceId, userId, groupId, all): objects linked to the device (or
     * its groups), else to the group, else all of them for an administrator asking all, else
     * those of userId (the caller when 0).
     */
    private List<JsonObject> sharedList(Call c, String kind) {
        String key = KEYS.get(kind);
        long deviceId = c.q("deviceId");
        long groupId = c.q("groupId");
        Set<Long> ids;
        if (deviceId != 0) {
            ids = linkedToDevice(device(c, deviceId), key);
        } else if (groupId != 0) {
            need(visible(c.user, "groups").contains(groupId));
            ids = store.linked("groupId", groupId, key);
        } else {
            ids = ownedIds(c, kind);
        }
        return rows(kind, ids);
    }

    /** Copies of geofences and notifications carry the name of their calendar. */
    private JsonObject decorate(JsonObject o) {
        if (o == null) {
            throw missing("Object");
        }
        JsonObject calendar = store.get("calendars", num(o, "calendarId"));
        if (calendar == null || !o.has("calendarId")) {
            return o;
        }
        JsonObject copy = o.deepCopy();
        copy.addProperty("calendarName", str(calendar, "name"));
        return copy;
    }

    private List<JsonObject> decorate(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        rows.forEach(o -> out.add(decorate(o)));
        return out;
    }

    private static MockResponse deleted(boolean removed, String what) {
        if (!removed) {
            throw missing(what);
        }
        return noContent();
    }

    /**
     * Device shifts and points transactions of userId (the caller when 0; all for an
     * administrator asking no user) matched on the given field, by deviceId and time.
     */
    private List<JsonObject> transactions(Call c, String kind, String userField) {
        long userId = c.q("userId");
        if (userId == 0 && !isAdmin(c.user)) {
            userId = num(c.user, "id");
        }
        if (userId != 0) {
            manageable(c, userId);
        }
        long from = c.time("from", Long.MIN_VALUE);
        long to = c.time("to", Long.MAX_VALUE);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : store.table(kind)) {
            long time = millis(t.get("transactionTime"));
            if ((userId == 0 || num(t, userField) == userId)
                    && (c.q("deviceId") == 0 || num(t, "deviceId") == c.q("deviceId"))
                    && time >= from && time <= to) {
                out.add(t);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- reports

    private MockResponse report(Call c, String name) {
        long from = c.time("from", Long.MIN_VALUE);
        long to = c.time("to", Long.MAX_VALUE);
        boolean byDay = "day".equals(c.s("timeSlot"));
        JsonArray rows;
        if (name.equals("deviceBaseReport") || name.equals("usersAndDevicesBasic")) {
            JsonObject user = manageable(c, c.q("userId") != 0 ? c.q("userId") : num(c.user, "id"));
            rows = name.equals("deviceBaseReport") ? deviceBaseReport(user, c.flag("all"), from, to)
                    : usersAndDevices(user, c.flag("all"), from, to);
        } else {
            Set<Long> devices = new LinkedHashSet<>(c.ids("deviceId"));
            devices.addAll(store.devicesInGroups(c.ids("groupId")));
            devices.forEach(id -> device(c, id));
            switch (name) {
                case "summary":
                    rows = Reports.summary(store, devices, from, to, byDay, store.zone(c.user));
                    break;
                case "trips":
                    rows = Reports.trips(store, devices, from, to);
                    break;
                case "stops":
                    rows = Reports.stops(store, devices, from, to);
                    break;
                case "events":
                    rows = Reports.events(store, devices, c.strs("type"), from, to);
                    break;
                case "acDuration":
                case "ignitionDuration":
                    rows = Reports.durations(store, devices, from, to, byDay, store.zone(c.user),
                            name.equals("acDuration") ? "ac" : "ignition");
                    break;
                case "positions":
                case "route":
                    rows = new JsonArray();
                    for (long id : devices) {
                        store.positions(id, from, to).forEach(rows::add);
                    }
                    break;
                default:
                    return null;
            }
        }
        String accept = c.request.getHeader("Accept");
        if (c.flag("mail")) {
            JsonObject mail = new JsonObject();
            mail.addProperty("userId", num(c.user, "id"));
            mail.addProperty("email", str(c.user, "email"));
            mail.addProperty("report", name);
            mail.addProperty("accept", accept);
            mail.addProperty("rows", rows.size());
            mail.addProperty("time", iso(Store.now()));
            store.insert("mails", mail);
            return noContent();
        }
        if (accept != null && accept.matches("(?i).*(spreadsheet|excel|pdf|csv).*")) {
            return new MockResponse().setHeader("Content-Type", "text/csv; charset=utf-8")
                    .setHeader("Content-Disposition", "attachment; filename=\"" + name + ".csv\"")
                    .setBody(Reports.csv(rows));
        }
        return json(rows);
    }

    /** One row per device of the user (all: also of users it manages), created in [from, to]. */
    private JsonArray deviceBaseReport(JsonObject user, boolean all, long from, long to) {
        Collection<Long> ids = all ? store.devicesOf(user) : store.linked("userId", num(user, "id"), "deviceId");
        JsonArray rows = new JsonArray();
        for (JsonObject d : rows("devices", ids)) {
            long created = millis(d.get("creationTime"));
            if (created != 0 && (created < from || created > to)) {
                continue;
            }
            Set<Long> owners = store.linked("deviceId", num(d, "id"), "userId");
            JsonObject owner = owners.isEmpty() ? null : store.get("users", owners.iterator().next());
            JsonObject row = new JsonObject();
            row.addProperty("deviceId", num(d, "id"));
            for (String k : new String[]{"name", "uniqueId", "model", "category", "phone", "contact",
                    "status", "disabled", "creationTime", "expirationTime", "lastUpdate"}) {
                copy(d, k, row, k);
            }
            row.addProperty("userId", num(owner, "id"));
            row.addProperty("userName", str(owner, "name"));
            rows.add(row);
        }
        return rows;
    }

    /** One row per user under this one (all: at any depth) and device of it, created in [from, to]. */
    private JsonArray usersAndDevices(JsonObject user, boolean all, long from, long to) {
        Collection<Long> ids = all ? store.managedUsers(num(user, "id"))
                : store.linked("userId", num(user, "id"), "managedUserId");
        JsonArray rows = new JsonArray();
        for (JsonObject u : rows("users", ids)) {
            long created = millis(u.get("creationTime"));
            if (created != 0 && (created < from || created > to)) {
                continue;
            }
            List<JsonObject> devices = rows("devices", store.linked("userId", num(u, "id"), "deviceId"));
            if (devices.isEmpty()) {
                devices.add(null);
            }
            for (JsonObject d : devices) {
                JsonObject row = new JsonObject();
                for (String k : new String[]{"name", "phone", "email", "creationTime", "disabled",
                        "expirationTime", "userLimit", "deviceLimit", "username"}) {
                    copy(u, k, row, k);
                }
                if (d != null) {
                    copy(d, "uniqueId", row, "deviceUniqueId");
                    for (String k : new String[]{"name", "model", "category", "expirationTime",
                            "contact", "phone", "creationTime", "disabled"}) {
                        copy(d, k, row, "device" + Character.toUpperCase(k.charAt(0)) + k.substring(1));
                    }
                }
                rows.add(row);
            }
        }
        return rows;
    }

    /** Copies a field under another name when it is set. */
    private static void copy(JsonObject from, String key, JsonObject to, String as) {
        if (from.has(key) && !from.get(key).isJsonNull()) {
            to.add(as, from.get(key));
        }
    }

    // ---------------------------------------------------------------- dashboard

    private MockResponse userDevicesState(Call c) {
        JsonObject user = manageable(c, c.id);
        JsonObject state = Reports.deviceStates(store, user, c.flag("pieChartOnly"));
        state.add("user", publicUser(c, user));
        state.add("settings", store.server());
        JsonObject vendor = vendorOrNull(user);
        if (vendor != null) {
            JsonObject links = vendorJson(vendor, c);
            state.add("sl", links.get("splash"));
            state.add("bl", links.get("banner"));
            state.add("ll", links.get("logo"));
        }
        return json(state);
    }
}
