package in.norvano.android.gpstracker.mvp.model;

import com.google.gson.annotations.SerializedName;

/**
 * The unit kind of an attribute value. getName gives the attribute key under which a user or the
 * server keeps the chosen unit, for example "speedUnit" holding "kmh".
 */
public enum DATA_TYPE {
    /**
     * The annotation gives the text each constant maps to in the attribute descriptions.
     */
    @SerializedName("volumeUnit")
    VOLUME_UNIT("volumeUnit"),
    @SerializedName("distanceUnit")
    DISTANCE_UNIT("distanceUnit"),
    @SerializedName("speedUnit")
    SPEED_UNIT("speedUnit");

    private final String name;

    DATA_TYPE(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
