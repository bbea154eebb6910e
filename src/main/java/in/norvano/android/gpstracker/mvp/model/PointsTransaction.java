package in.norvano.android.gpstracker.mvp.model;

import org.joda.time.DateTime;

/**
 * One change to a user's points balance: type ADD or DEDUCT, purpose such as DEVICE_MAIDEN or
 * USER_REVIVAL_POINTS, how many points at what rate, when, and the id of the user who made it.
 * Names of the user or device it concerns and remarks come in the attributes.
 */
public class PointsTransaction extends ExtendedModel {

    private String type;
    private String purpose;
    private long points;
    private double rate;
    private DateTime transactionTime;
    private long actionById;

    public long getActionById() {
        return actionById;
    }

    public long getPoints() {
        return points;
    }

    public String getPurpose() {
        return purpose;
    }

    public double getRate() {
        return rate;
    }

    public DateTime getTransactionTime() {
        return transactionTime;
    }

    public String getType() {
        return type;
    }
}
