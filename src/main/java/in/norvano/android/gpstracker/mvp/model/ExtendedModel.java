/*
 * Extends BaseModel with a free-form attribute map of string keys and object values. The typed
 * setters drop null values and normalise Byte, Short and Float to Integer or Double before
 * storing. The typed getters read values back with casts and fall back to a default when the key
 * is missing. Nested structures such as fuel readings, document expiry details and FCM details are
 * rebuilt into typed classes on demand by round-tripping them through Gson.
 */
package in.norvano.android.gpstracker.mvp.model;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.Gson;

public class ExtendedModel extends BaseModel {

    /**
     * A LinkedHashMap keeps keys in insertion order, so iterating over the attributes follows the
     * order in which they were set.
     */
    private Map<String, Object> attributes = new LinkedHashMap<>();

    public ExtendedModel() {
    }

    /**
     * Null entries and null values are ignored rather than stored, and an existing value for that
     * key is left as it was.
     */
    public void add(Map.Entry<String, Object> entry) {

        if (entry != null && entry.getValue() != null)
            attributes.put(entry.getKey(), entry.getValue());
    }

    public boolean attributesContainskey(String key) {
        return attributes.containsKey(key);
    }

    public Map<String, Object> getAttributes() {
        return this.attributes;
    }

    /**
     * Returns false for a missing key; a present value that is not a Boolean throws
     * ClassCastException.
     */
    public boolean getBoolean(final String key) {
        if (attributes.containsKey(key))
            return (Boolean) attributes.get(key);
        return false;
    }

    /**
     * Picks a format from the stored value's runtime type. A Long of 12 gives "12" and a Boolean
     * true gives "Yes". A Double of 3.14159 gives "3.14" when forTwoDecimalPlaces is set, which
     * takes priority, and "3" when only forwholeNumber is set. DecimalFormat rounds half-even, so
     * 2.5 with "#" gives "2". A missing key, or any other type, yields "No Value".
     */
    public String getCustomString(String key, boolean forTwoDecimalPlaces, boolean forwholeNumber) {
        return attributes.containsKey(key) ?
                attributes.get(key) instanceof String ? getString(key) :
                        attributes.get(key) instanceof Long ? getLong(key) + "" :
                                attributes.get(key) instanceof Integer ? getInteger(key) + "" :
                                        attributes.get(key) instanceof Boolean ? getBoolean(key) ? "Yes" : "No" :
                                                attributes.get(key) instanceof Double ? forTwoDecimalPlaces ? new DecimalFormat("#.##").format(getDouble(key)) + "" :
                                                        forwholeNumber ? new DecimalFormat("#").format(getDouble(key)) + "" :
                                                                getDouble(key) + "" : "No Value"
                : "No Value";
    }

    /**
     * Serialises the stored value back to JSON and parses it into the typed class, so it works
     * whatever generic map or list form the value was parsed into earlier. The result is null when
     * the key is absent, and the same pattern is used by the two getters below.
     */
    public DeviceFuelReadingsAttribute getDeviceFuelReadingAttributeModel(Gson objectMapper) {
        DeviceFuelReadingsAttribute deviceFuelReadingsAttribute = null;
        if (this.getAttributes().containsKey("fuelReadings"))
            deviceFuelReadingsAttribute = objectMapper.fromJson(objectMapper.toJson(getAttributes().get("fuelReadings")), DeviceFuelReadingsAttribute.class);
        return deviceFuelReadingsAttribute;
    }

    public DocumentExpireAttribute getDocumentExpireDetailsAttribute(Gson objectMapper) {
        DocumentExpireAttribute documentExpireAttribute = null;
        if (this.getAttributes().containsKey("documentExpiryDetails"))
            documentExpireAttribute = objectMapper.fromJson(objectMapper.toJson(this.getAttributes().get("documentExpiryDetails")), DocumentExpireAttribute.class);
        return documentExpireAttribute;
    }

    /**
     * Accepts any Number subtype, so Integer and Long values are widened; a non-numeric value
     * throws ClassCastException.
     */
    public double getDouble(final String key) {
        if (attributes.containsKey(key))
            return ((Number) attributes.get(key)).doubleValue();
        return 0;
    }

    public FcmDetails getFcmDetailsAttribute(final Gson objectMapper) {
        FcmDetails fcmDetails = null;
        if (this.getAttributes().containsKey("fcmDetails")) {
            fcmDetails = objectMapper.fromJson(objectMapper.toJson(this.getAttributes().get("fcmDetails")), FcmDetails.class);
        }
        return fcmDetails;
    }

    /**
     * intValue truncates fractional values, so a stored 3.9 returns 3.
     */
    public int getInteger(final String key) {
        if (attributes.containsKey(key))
            return ((Number) attributes.get(key)).intValue();
        return 0;
    }

    public long getLong(final String key) {
        if (attributes.containsKey(key))
            return ((Number) attributes.get(key)).longValue();
        return 0;
    }

    public String getString(final String key) {
        if (attributes.containsKey(key))
            return (String) attributes.get(key);
        return null;
    }

    public void set(final String key, final Boolean value) {
        if (value != null) {
            attributes.put(key, value);
        }
    }

    /**
     * Byte, and Short below, are stored as Integer, and Float as Double, so getCustomString's type
     * checks recognise them.
     */
    public void set(final String key, final Byte value) {
        if (value != null) {
            attributes.put(key, value.intValue());
        }
    }

    public void set(final String key, final Double value) {
        if (value != null) {
            attributes.put(key, value);
        }
    }

    public void set(final String key, final Float value) {
        if (value != null) {
            attributes.put(key, value.doubleValue());
        }
    }

    public void set(final String key, final Integer value) {
        if (value != null) {
            attributes.put(key, value);
        }
    }

    public void set(final String key, final Long value) {
        if (value != null) {
            attributes.put(key, value);
        }
    }

    public void set(final String key, final Short value) {
        if (value != null) {
            attributes.put(key, value.intValue());
        }
    }

    /**
     * Empty strings are skipped like nulls, so setting "" leaves any earlier value for the key in
     * place.
     */
    public void set(final String key, final String value) {
        if (value != null && !value.isEmpty()) {
            attributes.put(key, value);
        }
    }

    /**
     * Replaces the map reference itself, so later changes through either reference affect both.
     */
    public void setAttributes(Map<String, Object> attributes) {
        this.attributes = attributes;
    }
}
