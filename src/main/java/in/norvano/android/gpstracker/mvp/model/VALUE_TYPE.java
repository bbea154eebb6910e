/*
 * Value kinds whose Gson names are lowercase; DROP_DOWN maps to dropdown, without the underscore.
 */
package in.norvano.android.gpstracker.mvp.model;

import com.google.gson.annotations.SerializedName;

public enum VALUE_TYPE {
    @SerializedName("decimal")
    DECIMAL,
    @SerializedName("number")
    NUMBER,
    @SerializedName("boolean")
    BOOLEAN,
    @SerializedName("text")
    TEXT,
    @SerializedName("color")
    COLOR,
    @SerializedName("dropdown")
    DROP_DOWN
}
