/*
 * Mirrors the notification part of a Firebase Cloud Messaging payload as plain fields for Gson.
 * The SerializedName annotations map FCM's snake_case keys, such as body_loc_key and click_action,
 * to camelCase fields. The other fields use their own names as JSON keys. toString prints every
 * field for logging.
 */
package in.norvano.android.gpstracker.mvp.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class FCMNotification {

    private String badge;
    private String body;
    /**
     * Format arguments for the localised body string named by bodyLocKey; the same pairing applies
     * to titleLocArgs and titleLocKey.
     */
    @SerializedName("body_loc_args")
    private List<String> bodyLocArgs;
    @SerializedName("body_loc_key")
    private String bodyLocKey;
    /**
     * The action to run when the user taps the notification, read from the click_action key.
     */
    @SerializedName("click_action")
    private String clickAction;
    private String color;
    private String icon;
    private String sound;
    private String tag;
    private String title;
    @SerializedName("title_loc_args")
    private List<String> titleLocArgs;
    @SerializedName("title_loc_key")
    private String titleLocKey;

    public String getBadge() {
        return badge;
    }

    public String getBody() {
        return body;
    }

    public List<String> getBodyLocArgs() {
        return bodyLocArgs;
    }

    public String getBodyLocKey() {
        return bodyLocKey;
    }

    public String getClickAction() {
        return clickAction;
    }

    public String getColor() {
        return color;
    }

    public String getIcon() {
        return icon;
    }

    public String getSound() {
        return sound;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getTitleLocArgs() {
        return titleLocArgs;
    }

    public String getTitleLocKey() {
        return titleLocKey;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setBodyLocArgs(List<String> bodyLocArgs) {
        this.bodyLocArgs = bodyLocArgs;
    }

    public void setBodyLocKey(String bodyLocKey) {
        this.bodyLocKey = bodyLocKey;
    }

    public void setClickAction(String clickAction) {
        this.clickAction = clickAction;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleLocArgs(List<String> titleLocArgs) {
        this.titleLocArgs = titleLocArgs;
    }

    public void setTitleLocKey(String titleLocKey) {
        this.titleLocKey = titleLocKey;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and lists are printed with List.toString;
        // null fields appear as the word null.
        return "FCMNotification{" + "title='" + title + '\'' + ", body='" + body + '\'' + ", sound='" + sound + '\'' + ", icon='" + icon + '\'' + ", tag='" + tag + '\'' + ", color='" + color + '\'' + ", badge='" + badge + '\'' + ", clickAction='" + clickAction + '\'' + ", titleLocKey='" + titleLocKey + '\'' + ", " + "titleLocArgs=" + titleLocArgs + ", bodyLocKey='" + bodyLocKey + '\'' + ", bodyLocArgs=" + bodyLocArgs + '}';
    }
}
