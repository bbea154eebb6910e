// Stand-in for the GPS tracking server (a host this machine lacks), written from the app's calls
// in api2/GpsTrackerApi.java. Test and run code only, not part of the app.
package trackingserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static trackingserver.Store.attrs;
import static trackingserver.Store.bool;
import static trackingserver.Store.dbl;
import static trackingserver.Store.iso;
import static trackingserver.Store.millis;
import static trackingserver.Store.num;
import static trackingserver.Store.str;

/**
 * Stands in for the GPS tracking server's report engine (the server is a host this machine
 * lacks), written from the app's calls in api2/GpsTrackerApi.java and the getters of its report
 * models: summary, trips, stops, AC and ignition durations, route with stops, the live figures on
 * a device's last position and the dashboard's device states, all computed from the positions
 * and events in the {@link Store}.
 *
 * <p>Units as the app reads them: speed in knots, distance in metres, durations in milliseconds.
 * A position is moving when its attribute "motion" says so (else when its speed is over 1 knot);
 * its ignition is the attribute "ignition" (else its motion); its AC is the attribute "ac".
 */
final class Reports {

    private static final long MINUTE = 60_000L;
    private static final long DAY = 24 * 60 * MINUTE;
    /** A device expiring within this many days counts as expiring soon. */
    static final int EXPIRING_SOON_DAYS = 7;

    private Reports() {
    }

    static long time(JsonObject p) {
        return millis(p.get("fixTime"));
    }

    static boolean motion(JsonObject p) {
        JsonObject a = attrs(p);
        return a.has("motion") ? bool(a, "motion") : dbl(p, "speed") > 1;
    }

    static boolean ignition(JsonObject p) {
        JsonObject a = attrs(p);
        return a.has("ignition") ? bool(a, "ignition") : motion(p);
    }

    static boolean ac(JsonObject p) {
        return bool(attrs(p), "ac");
    }

    /** Great-circle distance between two positions in metres. */
    static double metres(JsonObject a, JsonObject b) {
        double lat1 = Math.toRadians(dbl(a, "latitude"));
        double lat2 = Math.toRadians(dbl(b, "latitude"));
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(dbl(b, "longitude") - dbl(a, "longitude"));
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371008.8 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /**
     * Totals over positions a..b of a track: distance, speeds, time running, idle, stopped, with
     * ignition and AC on and off, over the speed limit, fuel spent. Each gap between two positions
     * counts in the state of the earlier one; the last position's state lasts until extendTo.
     */
    static JsonObject totals(JsonObject device, List<JsonObject> ps, int a, int b, long extendTo) {
        double distance = 0, maxSpeed = 0, movingSpeed = 0, overDistance = 0, fuel = 0;
        long running = 0, idle = 0, stopped = 0, engine = 0, acOn = 0, acOff = 0, over = 0;
        int moving = 0;
        double limit = dbl(attrs(device), "speedLimit");
        for (int i = a; i <= b; i++) {
            JsonObject p = ps.get(i);
            long next = i < b ? time(ps.get(i + 1)) : Math.max(time(p), extendTo);
            long dt = next - time(p);
            double step = i < b ? metres(p, ps.get(i + 1)) : 0;
            double speed = dbl(p, "speed");
            distance += step;
            maxSpeed = Math.max(maxSpeed, speed);
            if (motion(p)) {
                running += dt;
                movingSpeed += speed;
                moving++;
            } else if (ignition(p)) {
                idle += dt;
            } else {
                stopped += dt;
            }
            engine += ignition(p) ? dt : 0;
            acOn += ac(p) ? dt : 0;
            acOff += ac(p) ? 0 : dt;
            if (limit > 0 && speed > limit) {
                over += dt;
                overDistance += step;
            }
            if (i < b && attrs(p).has("fuel") && attrs(ps.get(i + 1)).has("fuel")) {
                fuel += Math.max(0, dbl(attrs(p), "fuel") - dbl(attrs(ps.get(i + 1)), "fuel"));
            }
        }
        JsonObject t = new JsonObject();
        t.addProperty("deviceId", num(device, "id"));
        t.addProperty("deviceName", str(device, "name"));
        t.addProperty("distance", round(distance));
        t.addProperty("averageSpeed", round(moving == 0 ? 0 : movingSpeed / moving));
        t.addProperty("maxSpeed", round(maxSpeed));
        t.addProperty("spentFuel", round(fuel));
        double mileage = dbl(attrs(device), "fuelMileage");
        t.addProperty("mileageFuelConsumed", round(mileage > 0 ? distance / 1000 / mileage : 0));
        t.addProperty("startOdometer", dbl(attrs(ps.get(a)), "totalDistance"));
        t.addProperty("endOdometer", dbl(attrs(ps.get(b)), "totalDistance"));
        t.addProperty("engineHours", engine);
        t.addProperty("runningHours", running);
        t.addProperty("idleHours", idle);
        t.addProperty("stoppedHours", stopped);
        t.addProperty("engineOffHours", running + idle + stopped - engine);
        t.addProperty("airConditionerHours", acOn);
        t.addProperty("airConditionerOffHours", acOff);
        t.addProperty("overspeedDuration", over);
        t.addProperty("overspeedDistance", round(overDistance));
        t.addProperty("startTime", iso(time(ps.get(a))));
        t.addProperty("endTime", iso(Math.max(time(ps.get(b)), extendTo)));
        return t;
    }

    /**
     * [from, to] whole, or cut at the midnights of the zone when byDay (an open range is first
     * narrowed to the stored positions and now).
     */
    private static List<long[]> slots(Store s, long from, long to, boolean byDay, ZoneId zone) {
        List<long[]> slots = new ArrayList<>();
        if (!byDay) {
            slots.add(new long[]{from, to});
            return slots;
        }
        long first = Long.MAX_VALUE;
        for (JsonObject p : s.table("positions")) {
            first = Math.min(first, time(p));
        }
        long start = Math.max(from, first);
        to = Math.min(to, Store.now());
        while (start <= to) {
            LocalDate day = Instant.ofEpochMilli(start).atZone(zone).toLocalDate();
            long next = day.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli();
            slots.add(new long[]{start, Math.min(to, next - 1)});
            start = next;
        }
        return slots;
    }

    /** reports/summary: one row per device (per day with timeSlot=day). */
    static JsonArray summary(Store s, Collection<Long> devices, long from, long to, boolean byDay, ZoneId zone) {
        JsonArray rows = new JsonArray();
        for (long id : devices) {
            JsonObject device = s.get("devices", id);
            for (long[] slot : slots(s, from, to, byDay, zone)) {
                List<JsonObject> ps = s.positions(id, slot[0], slot[1]);
                if (!ps.isEmpty()) {
                    rows.add(totals(device, ps, 0, ps.size() - 1, 0));
                } else if (!byDay) {
                    JsonObject empty = new JsonObject();
                    empty.addProperty("deviceId", id);
                    empty.addProperty("deviceName", str(device, "name"));
                    empty.addProperty("distance", 0);
                    empty.addProperty("startTime", iso(slot[0]));
                    empty.addProperty("endTime", iso(slot[1]));
                    rows.add(empty);
                }
            }
        }
        return rows;
    }

    /** reports/acDuration and reports/ignitionDuration: on and off time per device and slot. */
    static JsonArray durations(Store s, Collection<Long> devices, long from, long to, boolean byDay,
                               ZoneId zone, String flag) {
        JsonArray rows = new JsonArray();
        for (long id : devices) {
            JsonObject device = s.get("devices", id);
            for (long[] slot : slots(s, from, to, byDay, zone)) {
                List<JsonObject> ps = s.positions(id, slot[0], slot[1]);
                if (ps.stream().noneMatch(p -> attrs(p).has(flag))) {
                    continue;
                }
                JsonObject t = totals(device, ps, 0, ps.size() - 1, 0);
                boolean isAc = flag.equals("ac");
                JsonObject row = new JsonObject();
                row.addProperty("deviceId", id);
                row.addProperty("deviceName", str(device, "name"));
                row.addProperty("startAddress", str(ps.get(0), "address"));
                row.addProperty("endAddress", str(ps.get(ps.size() - 1), "address"));
                row.add("startTime", t.get("startTime"));
                row.add("endTime", t.get("endTime"));
                row.add("onDuration", t.get(isAc ? "airConditionerHours" : "engineHours"));
                row.add("offDuration", t.get(isAc ? "airConditionerOffHours" : "engineOffHours"));
                rows.add(row);
            }
        }
        return rows;
    }

    /** Index pairs [start, end] of the trips of a track: from the first moving fix to the first stop. */
    private static List<int[]> tripSpans(List<JsonObject> ps) {
        List<int[]> spans = new ArrayList<>();
        int i = 0;
        while (i < ps.size()) {
            if (motion(ps.get(i))) {
                int end = i;
                while (end + 1 < ps.size() && motion(ps.get(end))) {
                    end++;
                }
                if (end > i) {
                    spans.add(new int[]{i, end});
                }
                i = end + 1;
            } else {
                i++;
            }
        }
        return spans;
    }

    /** Index pairs [start, end] of the stops: from the first still fix to the next moving one (or the last fix). */
    private static List<int[]> stopSpans(List<JsonObject> ps) {
        List<int[]> spans = new ArrayList<>();
        int i = 0;
        while (i < ps.size()) {
            if (!motion(ps.get(i))) {
                int end = i;
                while (end + 1 < ps.size() && !motion(ps.get(end))) {
                    end++;
                }
                if (time(ps.get(end)) > time(ps.get(i))) {
                    spans.add(new int[]{i, end});
                }
                i = end == i ? i + 1 : end;
                if (end == ps.size() - 1) {
                    break;
                }
            } else {
                i++;
            }
        }
        return spans;
    }

    /** reports/trips. */
    static JsonArray trips(Store s, Collection<Long> devices, long from, long to) {
        JsonArray rows = new JsonArray();
        for (long id : devices) {
            JsonObject device = s.get("devices", id);
            List<JsonObject> ps = s.positions(id, from, to);
            for (int[] span : tripSpans(ps)) {
                JsonObject start = ps.get(span[0]);
                JsonObject end = ps.get(span[1]);
                JsonObject row = totals(device, ps, span[0], span[1], 0);
                row.addProperty("duration", time(end) - time(start));
                row.addProperty("startPositionId", num(start, "id"));
                row.addProperty("endPositionId", num(end, "id"));
                row.addProperty("startLat", dbl(start, "latitude"));
                row.addProperty("startLon", dbl(start, "longitude"));
                row.addProperty("endLat", dbl(end, "latitude"));
                row.addProperty("endLon", dbl(end, "longitude"));
                row.addProperty("startAddress", str(start, "address"));
                row.addProperty("endAddress", str(end, "address"));
                row.addProperty("driverName", str(attrs(device), "driverName"));
                rows.add(row);
            }
        }
        return rows;
    }

    /** reports/stops. */
    static JsonArray stops(Store s, Collection<Long> devices, long from, long to) {
        JsonArray rows = new JsonArray();
        for (long id : devices) {
            JsonObject device = s.get("devices", id);
            List<JsonObject> ps = s.positions(id, from, to);
            for (int[] span : stopSpans(ps)) {
                JsonObject at = ps.get(span[0]);
                JsonObject t = totals(device, ps, span[0], span[1], 0);
                JsonObject row = new JsonObject();
                row.addProperty("deviceId", id);
                row.addProperty("deviceName", str(device, "name"));
                row.addProperty("positionId", num(at, "id"));
                row.addProperty("latitude", dbl(at, "latitude"));
                row.addProperty("longitude", dbl(at, "longitude"));
                row.addProperty("address", str(at, "address"));
                row.add("startTime", t.get("startTime"));
                row.add("endTime", t.get("endTime"));
                row.addProperty("duration", time(ps.get(span[1])) - time(at));
                row.add("engineHours", t.get("engineHours"));
                row.add("airConditionerHours", t.get("airConditionerHours"));
                row.add("spentFuel", t.get("spentFuel"));
                rows.add(row);
            }
        }
        return rows;
    }

    /** reports/events: events of the devices in [from, to], of the asked types ("allEvents" or none: all). */
    static JsonArray events(Store s, Collection<Long> devices, List<String> types, long from, long to) {
        boolean all = types.isEmpty() || types.contains("allEvents");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject e : s.table("events")) {
            long t = millis(e.has("eventTime") ? e.get("eventTime") : e.get("serverTime"));
            if (devices.contains(num(e, "deviceId")) && t >= from && t <= to
                    && (all || types.contains(str(e, "type")))) {
                found.add(e);
            }
        }
        found.sort((x, y) -> Long.compare(millis(x.get("serverTime")), millis(y.get("serverTime"))));
        JsonArray rows = new JsonArray();
        found.forEach(rows::add);
        return rows;
    }

    /** reports/routeWithStops: the moving fixes, the stops between them, first and last fix, distance. */
    static JsonObject routeWithStops(Store s, long deviceId, long from, long to) {
        List<JsonObject> ps = s.positions(deviceId, from, to);
        JsonObject route = new JsonObject();
        JsonArray moving = new JsonArray();
        double distance = 0;
        for (int i = 0; i < ps.size(); i++) {
            if (motion(ps.get(i))) {
                moving.add(ps.get(i));
            }
            distance += i == 0 ? 0 : metres(ps.get(i - 1), ps.get(i));
        }
        JsonArray stops = new JsonArray();
        int index = 1;
        for (int[] span : stopSpans(ps)) {
            JsonObject stop = new JsonObject();
            stop.addProperty("stopIndex", index++);
            stop.add("stopPosition", ps.get(span[0]));
            stop.add("startPosition", ps.get(span[1]));
            stop.addProperty("stopDuration", time(ps.get(span[1])) - time(ps.get(span[0])));
            stops.add(stop);
        }
        route.add("onlyMovingPositionList", moving);
        route.add("stopDataList", stops);
        route.add("firstPosition", ps.isEmpty() ? null : ps.get(0));
        route.add("lastPosition", ps.isEmpty() ? null : ps.get(ps.size() - 1));
        route.addProperty("totalDistanceTravelled", round(distance));
        return route;
    }

    // ---------------------------------------------------------------- live state

    /** Minutes without a fix after which a device is inactive: user's, else server's, else 60. */
    static long inactiveMinutes(Store s, JsonObject user) {
        long minutes = num(attrs(user), "deviceInactiveTime");
        if (minutes == 0) {
            minutes = num(attrs(s.server()), "deviceInactiveTime");
        }
        return minutes == 0 ? 60 : minutes;
    }

    /** A device's expiry: its "preExpiry" attribute when set, else its expirationTime (0: none). */
    static long expiry(JsonObject device) {
        String pre = str(attrs(device), "preExpiry");
        return pre != null ? millis(pre) : millis(device.get("expirationTime"));
    }

    /** The dashboard state of a device: expired, noData, inactive, running, idle or stopped. */
    static String state(Store s, JsonObject user, JsonObject device, JsonObject last) {
        long now = Store.now();
        long expiry = expiry(device);
        if (expiry != 0 && expiry < now) {
            return "expired";
        }
        if (last == null) {
            return "noData";
        }
        if (bool(device, "disabled")
                || now - millis(last.get("serverTime")) > inactiveMinutes(s, user) * MINUTE) {
            return "inactive";
        }
        return motion(last) ? "running" : ignition(last) ? "idle" : "stopped";
    }

    static boolean expiringSoon(JsonObject device) {
        long expiry = expiry(device);
        long now = Store.now();
        return expiry >= now && expiry < now + EXPIRING_SOON_DAYS * DAY;
    }

    /** Index of the first fix of the run of fixes that ends at the last one and share its key. */
    private static int runStart(List<JsonObject> ps, java.util.function.Function<JsonObject, Object> key) {
        int i = ps.size() - 1;
        Object last = key.apply(ps.get(i));
        while (i > 0 && key.apply(ps.get(i - 1)).equals(last)) {
            i--;
        }
        return i;
    }

    /**
     * A copy of a device's last position with what the app reads off it: idleAtTime (when its
     * current state began), currentStatus with runningSince/idleSince/stoppedSince/inActiveSince,
     * ignition and AC on/off since, and today's distance, top speed, times and fuel.
     */
    static JsonObject live(Store s, JsonObject user, JsonObject device, JsonObject last) {
        if (last == null) {
            return null;
        }
        long now = Store.now();
        JsonObject p = last.deepCopy();
        JsonObject a = attrs(p);
        List<JsonObject> track = s.positions(num(device, "id"), Long.MIN_VALUE, Long.MAX_VALUE);
        String state = state(s, user, device, last);
        boolean inactive = state.equals("inactive") || state.equals("expired");
        long began = time(track.get(runStart(track, q -> motion(q) ? "m" : ignition(q) ? "i" : "s")));
        p.addProperty("idleAtTime", iso(began));
        String status = inactive ? "IN_ACTIVE" : state.toUpperCase();
        a.addProperty("currentStatus", status);
        String sinceKey = inactive ? "inActiveSince" : state + "Since";
        a.addProperty(sinceKey, inactive ? now - millis(last.get("serverTime")) : now - began);
        long ignitionSince = now - time(track.get(runStart(track, Reports::ignition)));
        a.addProperty(ignition(last) ? "ignitionOnSince" : "ignitionOffSince", ignitionSince);
        if (a.has("ac")) {
            long acSince = now - time(track.get(runStart(track, Reports::ac)));
            a.addProperty(ac(last) ? "acOnSince" : "acOffSince", acSince);
        }
        if (!a.has("deviceOnline")) {
            a.addProperty("deviceOnline", !inactive);
        }
        ZoneId zone = s.zone(user);
        long today = LocalDate.now(zone).atStartOfDay(zone).toInstant().toEpochMilli();
        List<JsonObject> ps = s.positions(num(device, "id"), today, Long.MAX_VALUE);
        if (!ps.isEmpty()) {
            JsonObject t = totals(device, ps, 0, ps.size() - 1, inactive ? 0 : now);
            a.add("todayDistance", t.get("distance"));
            a.add("todayMaxSpeed", t.get("maxSpeed"));
            a.add("todayRunningTime", t.get("runningHours"));
            a.add("todayIdleTime", t.get("idleHours"));
            a.add("todayStoppedTime", t.get("stoppedHours"));
            a.add("todayIgnitionOnTime", t.get("engineHours"));
            a.add("todayIgnitionOffTime", t.get("engineOffHours"));
            if (a.has("ac")) {
                a.add("todayAcOnTime", t.get("airConditionerHours"));
                a.add("todayAcOffTime", t.get("airConditionerOffHours"));
            }
            if (a.has("fuel")) {
                a.add("todayFuel", t.get("spentFuel"));
            }
            if (dbl(attrs(device), "fuelMileage") > 0) {
                a.add("todayMileageFuelConsumed", t.get("mileageFuelConsumed"));
            }
        } else {
            a.addProperty("todayDistance", 0);
        }
        return p;
    }

    /** users/{id}/userDevicesState without the user, settings and vendor links (the caller adds them). */
    static JsonObject deviceStates(Store s, JsonObject user, boolean pieChartOnly) {
        String[] buckets = {"running", "stopped", "idle", "noData", "inactive", "expired"};
        JsonObject out = new JsonObject();
        JsonArray cum = new JsonArray();
        JsonArray total = new JsonArray();
        JsonArray soon = new JsonArray();
        Map<String, JsonArray> ids = new java.util.LinkedHashMap<>();
        for (String b : buckets) {
            ids.put(b, new JsonArray());
        }
        List<JsonObject> devices = new ArrayList<>();
        for (long id : s.devicesOf(user)) {
            devices.add(s.get("devices", id));
        }
        devices.sort((x, y) -> Long.compare(millis(y.get("lastUpdate")), millis(x.get("lastUpdate"))));
        for (JsonObject device : devices) {
            long id = num(device, "id");
            JsonObject last = s.lastPosition(id);
            total.add(id);
            ids.get(state(s, user, device, last)).add(id);
            if (expiringSoon(device)) {
                soon.add(id);
            }
            if (!pieChartOnly) {
                JsonObject entry = new JsonObject();
                entry.addProperty("id", id);
                entry.add("device", device);
                entry.add("position", live(s, user, device, last));
                cum.add(entry);
            }
        }
        out.add("deviceCumPositionList", cum);
        out.add("totalDevices", bucket(total));
        for (String b : buckets) {
            out.add(b, bucket(ids.get(b)));
        }
        out.add("expiringSoon", bucket(soon));
        JsonObject manager = s.managerOf(num(user, "id"));
        out.addProperty("managerDisabled", manager != null && bool(manager, "disabled"));
        return out;
    }

    private static JsonObject bucket(JsonArray ids) {
        JsonObject b = new JsonObject();
        b.addProperty("count", ids.size());
        b.add("deviceIds", ids);
        return b;
    }

    // ---------------------------------------------------------------- files

    /** The rows as CSV text, one column per top-level field (nested values as JSON). */
    static String csv(JsonArray rows) {
        Set<String> columns = new LinkedHashSet<>();
        for (JsonElement r : rows) {
            columns.addAll(r.getAsJsonObject().keySet());
        }
        StringBuilder out = new StringBuilder(String.join(",", columns)).append("\r\n");
        for (JsonElement r : rows) {
            List<String> cells = new ArrayList<>();
            for (String c : columns) {
                JsonElement v = r.getAsJsonObject().get(c);
                String text = v == null || v.isJsonNull() ? ""
                        : v.isJsonPrimitive() ? v.getAsString() : v.toString();
                cells.add(text.matches("[^\",\r\n]*") ? text : '"' + text.replace("\"", "\"\"") + '"');
            }
            out.append(String.join(",", cells)).append("\r\n");
        }
        return out.toString();
    }
}
