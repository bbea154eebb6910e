package in.norvano.android.gpstracker.mvp.model;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A rule that tells users about events of one type (for example "alarm" or "geofenceEnter"),
 * always for every device or only for linked ones, optionally only during a calendar's periods.
 * The channels it goes out on are the comma-separated names in notificators ("web", "mail", "sms",
 * "firebase"); the web, mail, sms and firebase flags read and change that list. The vendor and
 * consumer flags say whether the vendor and the end consumer get it.
 */
public class Notification extends ExtendedModel {

    private static final String NOTIFICATOR_WEB = "web";
    private static final String NOTIFICATOR_MAIL = "mail";
    private static final String NOTIFICATOR_SMS = "sms";
    private static final String NOTIFICATOR_FIREBASE = "firebase";

    private String type;
    private boolean always;
    private String notificators;
    private boolean vendor;
    private boolean consumer;
    private long calendarId;
    /**
     * Display texts filled in by the screens (the translated type and the calendar's name); the
     * server does not send them.
     */
    private String showName;
    private String calendarName;

    public boolean getAlways() {
        return always;
    }

    public long getCalendarId() {
        return calendarId;
    }

    public String getCalendarName() {
        return calendarName;
    }

    public boolean getConsumer() {
        return consumer;
    }

    public boolean getFirebase() {
        return getNotificatorsTypes().contains(NOTIFICATOR_FIREBASE);
    }

    public boolean getMail() {
        return getNotificatorsTypes().contains(NOTIFICATOR_MAIL);
    }

    public String getNotificators() {
        return notificators;
    }

    /**
     * The channel names of notificators, trimmed, without empty entries, in their order; an empty
     * set when none is set. Example: "web, sms" gives [web, sms].
     */
    public Set<String> getNotificatorsTypes() {
        Set<String> result = new LinkedHashSet<>();
        if (notificators != null) {
            for (String name : notificators.split(",")) {
                if (!name.trim().isEmpty()) {
                    result.add(name.trim());
                }
            }
        }
        return result;
    }

    public String getShowName() {
        return showName;
    }

    public boolean getSms() {
        return getNotificatorsTypes().contains(NOTIFICATOR_SMS);
    }

    public String getType() {
        return type;
    }

    public boolean getVendor() {
        return vendor;
    }

    public boolean getWeb() {
        return getNotificatorsTypes().contains(NOTIFICATOR_WEB);
    }

    public void setAlways(boolean always) {
        this.always = always;
    }

    public void setCalendarId(long calendarId) {
        this.calendarId = calendarId;
    }

    public void setCalendarName(String calendarName) {
        this.calendarName = calendarName;
    }

    public void setConsumer(boolean consumer) {
        this.consumer = consumer;
    }

    public void setFirebase(boolean firebase) {
        setNotificator(NOTIFICATOR_FIREBASE, firebase);
    }

    public void setMail(boolean mail) {
        setNotificator(NOTIFICATOR_MAIL, mail);
    }

    /**
     * Adds the channel at the end of notificators, or removes it; the other channels keep their
     * order. Removing the last channel leaves notificators empty rather than null.
     */
    private void setNotificator(String name, boolean enabled) {
        Set<String> types = getNotificatorsTypes();
        if (enabled) {
            types.add(name);
        } else {
            types.remove(name);
        }
        StringBuilder joined = new StringBuilder();
        for (String type : types) {
            if (joined.length() > 0) {
                joined.append(',');
            }
            joined.append(type);
        }
        notificators = joined.toString();
    }

    public void setNotificators(String notificators) {
        this.notificators = notificators;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setSms(boolean sms) {
        setNotificator(NOTIFICATOR_SMS, sms);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVendor(boolean vendor) {
        this.vendor = vendor;
    }

    public void setWeb(boolean web) {
        setNotificator(NOTIFICATOR_WEB, web);
    }
}
