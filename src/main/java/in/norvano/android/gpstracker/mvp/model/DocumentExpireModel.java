/*
 * Holds one document's name and expiry time, plus two day counts that default to 2 and apply
 * before and after that time. It only stores these values and does no date arithmetic, so callers
 * must work out any alert window from them.
 */
package in.norvano.android.gpstracker.mvp.model;

import org.joda.time.DateTime;

public class DocumentExpireModel {
    private String name;
    private DateTime expirationTime;
    private int alertDaysBefore = 2;
    private int alertDaysAfter = 2;

    public int getAlertDaysAfter() {
        return alertDaysAfter;
    }

    public int getAlertDaysBefore() {
        return alertDaysBefore;
    }

    public DateTime getExpirationTime() {
        return expirationTime;
    }

    public String getName() {
        return name;
    }

    public void setAlertDaysAfter(int alertDaysAfter) {
        this.alertDaysAfter = alertDaysAfter;
    }

    public void setAlertDaysBefore(int alertDaysBefore) {
        this.alertDaysBefore = alertDaysBefore;
    }

    public void setExpirationTime(DateTime expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setName(String name) {
        this.name = name;
    }
}
