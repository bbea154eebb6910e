package in.norvano.android.gpstracker.mvp.model;

import com.google.android.gms.maps.model.LatLng;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * A named area that events are raised for when a device enters or leaves it, optionally active
 * only during a calendar's periods. The server keeps the shape in area as WKT text with latitude
 * before longitude: "CIRCLE (lat lon, radius)" with the radius in metres, "POLYGON((lat lon, lat
 * lon, ...))" whose ring ends on its first point, and "LINESTRING (lat lon, lat lon, ...)". The
 * helpers below convert between that text and the map's points.
 */
public class Geofence extends ExtendedModel {

    private String name;
    private String description;
    private String area;
    private long calendarId;
    /**
     * Filled in by the screens from the calendar list for display; the server does not send it.
     */
    private String calendarName;

    /**
     * Example: centre 12.9716, 77.5946 with radius 500 gives "CIRCLE (12.971600 77.594600, 500.0)".
     */
    public String circleToWkt(GeofenceCircle circle) {
        return "CIRCLE (" + formatPoint(circle.getCenterLatitude(), circle.getCenterLongitude()) + ", "
                + String.format(Locale.US, "%.1f", circle.getRadius()) + ")";
    }

    /**
     * Reads a "CIRCLE (lat lon, radius)" area. Throws ParseException when the text is not a circle
     * or its numbers cannot be read.
     */
    public GeofenceCircle circleFromWkt(String wkt) throws ParseException {
        String[] parts = body(wkt, "CIRCLE").split(",");
        if (parts.length != 2) {
            throw new ParseException("Circle needs a centre and a radius: " + wkt, 0);
        }
        LatLng center = parsePoint(parts[0], wkt);
        GeofenceCircle circle = new GeofenceCircle();
        circle.setCenterLatitude(center.latitude);
        circle.setCenterLongitude(center.longitude);
        circle.setRadius(parseNumber(parts[1], wkt));
        return circle;
    }

    /**
     * The ring is closed: the first point is repeated at the end unless the points already end on
     * it.
     */
    public String polygonToWkt(LatLng[] points) {
        List<LatLng> ring = new ArrayList<>(Arrays.asList(points));
        if (!ring.isEmpty() && !ring.get(0).equals(ring.get(ring.size() - 1))) {
            ring.add(ring.get(0));
        }
        return "POLYGON((" + joinPoints(ring) + "))";
    }

    /**
     * The points of a POLYGON area in order, without the closing repeat of the first point, so
     * drawing them again and saving gives the same text.
     */
    public LatLng[] polygonFromWkt(String wkt) throws ParseException {
        List<LatLng> points = polygonLatLngListFromWkt(wkt);
        return points.toArray(new LatLng[0]);
    }

    /**
     * Same points as polygonFromWkt, as a list.
     */
    public List<LatLng> polygonLatLngListFromWkt(String wkt) throws ParseException {
        List<LatLng> points = parsePoints(body(wkt, "POLYGON"), wkt);
        if (points.size() > 1 && points.get(0).equals(points.get(points.size() - 1))) {
            points.remove(points.size() - 1);
        }
        return points;
    }

    public String polylineToWkt(LatLng[] points) {
        return "LINESTRING (" + joinPoints(Arrays.asList(points)) + ")";
    }

    public LatLng[] polylineFromWkt(String wkt) throws ParseException {
        return polylineLatLngFromWkt(wkt).toArray(new LatLng[0]);
    }

    /**
     * The points of a LINESTRING area in order.
     */
    public List<LatLng> polylineLatLngFromWkt(String wkt) throws ParseException {
        return parsePoints(body(wkt, "LINESTRING"), wkt);
    }

    /**
     * The text between the first opening and the last closing parenthesis, with inner
     * parentheses dropped; the area must start with the given shape keyword.
     */
    private static String body(String wkt, String keyword) throws ParseException {
        if (wkt == null || !wkt.trim().toUpperCase(Locale.US).startsWith(keyword)) {
            throw new ParseException("Not a " + keyword + " area: " + wkt, 0);
        }
        int open = wkt.indexOf('(');
        int close = wkt.lastIndexOf(')');
        if (open < 0 || close < open) {
            throw new ParseException("Unbalanced parentheses: " + wkt, Math.max(open, 0));
        }
        return wkt.substring(open + 1, close).replace("(", "").replace(")", "");
    }

    private static List<LatLng> parsePoints(String body, String wkt) throws ParseException {
        List<LatLng> points = new ArrayList<>();
        for (String point : body.split(",")) {
            points.add(parsePoint(point, wkt));
        }
        return points;
    }

    private static LatLng parsePoint(String point, String wkt) throws ParseException {
        String[] numbers = point.trim().split("\\s+");
        if (numbers.length != 2) {
            throw new ParseException("Point needs latitude and longitude: " + wkt, 0);
        }
        return new LatLng(parseNumber(numbers[0], wkt), parseNumber(numbers[1], wkt));
    }

    private static double parseNumber(String number, String wkt) throws ParseException {
        try {
            return Double.parseDouble(number.trim());
        } catch (NumberFormatException e) {
            throw new ParseException("Bad number '" + number.trim() + "' in " + wkt, 0);
        }
    }

    private static String formatPoint(double latitude, double longitude) {
        return String.format(Locale.US, "%.6f %.6f", latitude, longitude);
    }

    private static String joinPoints(List<LatLng> points) {
        StringBuilder text = new StringBuilder();
        for (LatLng point : points) {
            if (text.length() > 0) {
                text.append(", ");
            }
            text.append(formatPoint(point.latitude, point.longitude));
        }
        return text.toString();
    }

    public String getArea() {
        return area;
    }

    public long getCalendarId() {
        return calendarId;
    }

    public String getCalendarName() {
        return calendarName;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCalendarId(long calendarId) {
        this.calendarId = calendarId;
    }

    public void setCalendarName(String calendarName) {
        this.calendarName = calendarName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }
}
