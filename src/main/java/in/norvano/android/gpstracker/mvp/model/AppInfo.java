package in.norvano.android.gpstracker.mvp.model;

import com.google.gson.annotations.SerializedName;

/**
 * Update information read from JSON; the field names map to the snake_case keys given in each
 * annotation.
 */
public class AppInfo {
    @SerializedName("uri_current")
    private String uriCurrent;
    @SerializedName("update_date")
    private String updateDate;
    @SerializedName("update_info")
    private String updateInfo;
    /**
     * Boxed type, so the value is null when the key is missing from the JSON.
     */
    @SerializedName("version_code_min")
    private Integer versionCodeMin;
    @SerializedName("link")
    private String link;
    @SerializedName("name")
    private String name;
    @SerializedName("version_code_current")
    private Integer versionCodeCurrent;
    /**
     * Boxed Boolean, so it can be null; unboxing a null value throws.
     */
    @SerializedName("is_run_mode")
    private Boolean isRunMode;
    /**
     * Parsed into BLADE_TYPES, so the JSON value must match one of its constant names.
     */
    @SerializedName("type")
    private BLADE_TYPES type;

    /**
     * @return The uriCurrent
     */
    public String getUriCurrent() {
        return uriCurrent;
    }

    /**
     * @param uriCurrent The uri_current
     */
    public void setUriCurrent(String uriCurrent) {
        this.uriCurrent = uriCurrent;
    }

    /**
     * @return The updateDate
     */
    public String getUpdateDate() {
        return updateDate;
    }

    /**
     * @param updateDate The update_date
     */
    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    /**
     * @return The updateInfo
     */
    public String getUpdateInfo() {
        return updateInfo;
    }

    /**
     * @param updateInfo The update_info
     */
    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    /**
     * @return The versionCodeMin
     */
    public Integer getVersionCodeMin() {
        return versionCodeMin;
    }

    /**
     * @param versionCodeMin The version_code_min
     */
    public void setVersionCodeMin(Integer versionCodeMin) {
        this.versionCodeMin = versionCodeMin;
    }

    /**
     * @return The link
     */
    public String getLink() {
        return link;
    }

    /**
     * @param link The link
     */
    public void setLink(String link) {
        this.link = link;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return The versionCodeCurrent
     */
    public Integer getVersionCodeCurrent() {
        return versionCodeCurrent;
    }

    /**
     * @param versionCodeCurrent The version_code_current
     */
    public void setVersionCodeCurrent(Integer versionCodeCurrent) {
        this.versionCodeCurrent = versionCodeCurrent;
    }

    /**
     * @return The isRunMode
     */
    public Boolean getRunMode() {
        return isRunMode;
    }

    /**
     * @param runMode The is_run_mode
     */
    public void setRunMode(Boolean runMode) {
        isRunMode = runMode;
    }

    public BLADE_TYPES getType() {
        return type;
    }

    public void setType(BLADE_TYPES type) {
        this.type = type;
    }
}
