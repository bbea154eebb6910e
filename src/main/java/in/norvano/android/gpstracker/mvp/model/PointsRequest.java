/*
 * Gathers a points update through its setters; the four balances can also be read back, while the
 * user id and the four rates can only be set.
 */
package in.norvano.android.gpstracker.mvp.model;

/**
 * Sets a user's points: the new maiden (first use) and revival (renewal) balances for users and
 * devices and the rate of each. Remarks go in the attributes.
 */
public class PointsRequest extends ExtendedModel {

    /**
     * The user whose balances change; like every other field here, it keeps Java's default of 0
     * until its setter runs.
     */
    private long userId;
    private long userMaidenPoints;
    private long deviceMaidenPoints;
    private long userRevivalPoints;
    private long deviceRevivalPoints;
    /**
     * Each rate pairs with the balance of the same name (userMaidenRate with userMaidenPoints, and
     * so on) and is a double, so it can hold a fraction.
     */
    private double userMaidenRate;
    private double deviceMaidenRate;
    private double userRevivalRate;
    private double deviceRevivalRate;

    public long getDeviceMaidenPoints() {
        return deviceMaidenPoints;
    }

    public long getDeviceRevivalPoints() {
        return deviceRevivalPoints;
    }

    public long getUserMaidenPoints() {
        return userMaidenPoints;
    }

    public long getUserRevivalPoints() {
        return userRevivalPoints;
    }

    public void setDeviceMaidenPoints(long deviceMaidenPoints) {
        this.deviceMaidenPoints = deviceMaidenPoints;
    }

    public void setDeviceMaidenRate(double deviceMaidenRate) {
        this.deviceMaidenRate = deviceMaidenRate;
    }

    public void setDeviceRevivalPoints(long deviceRevivalPoints) {
        this.deviceRevivalPoints = deviceRevivalPoints;
    }

    public void setDeviceRevivalRate(double deviceRevivalRate) {
        this.deviceRevivalRate = deviceRevivalRate;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserMaidenPoints(long userMaidenPoints) {
        this.userMaidenPoints = userMaidenPoints;
    }

    public void setUserMaidenRate(double userMaidenRate) {
        this.userMaidenRate = userMaidenRate;
    }

    public void setUserRevivalPoints(long userRevivalPoints) {
        this.userRevivalPoints = userRevivalPoints;
    }

    /**
     * Each setter stores its value as given, with no check for zero or negative numbers.
     */
    public void setUserRevivalRate(double userRevivalRate) {
        this.userRevivalRate = userRevivalRate;
    }
}
