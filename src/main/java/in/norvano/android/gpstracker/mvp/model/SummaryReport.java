package in.norvano.android.gpstracker.mvp.model;

import org.joda.time.DateTime;

/**
 * Totals of one device over the report period, or over one day or time slot of it when the
 * report is split: the BaseReport figures plus how long the engine ran and how long the device
 * moved, stood, idled and had the air conditioner on. Hours values are durations in milliseconds.
 */
public class SummaryReport extends BaseReport {

    private long engineHours;
    private long runningHours;
    private long stoppedHours;
    private long idleHours;
    private long airConditionerHours;
    /**
     * Start and end of the period the row covers; null when the server does not split the period.
     */
    private DateTime startTime;
    private DateTime endTime;

    public long getAirConditionerHours() {
        return airConditionerHours;
    }

    public DateTime getEndTime() {
        return endTime;
    }

    public long getEngineHours() {
        return engineHours;
    }

    public long getIdleHours() {
        return idleHours;
    }

    public long getRunningHours() {
        return runningHours;
    }

    public DateTime getStartTime() {
        return startTime;
    }

    public long getStoppedHours() {
        return stoppedHours;
    }

    public void setAirConditionerHours(long airConditionerHours) {
        this.airConditionerHours = airConditionerHours;
    }

    public void setEndTime(DateTime endTime) {
        this.endTime = endTime;
    }

    public void setEngineHours(long engineHours) {
        this.engineHours = engineHours;
    }

    public void setIdleHours(long idleHours) {
        this.idleHours = idleHours;
    }

    public void setRunningHours(long runningHours) {
        this.runningHours = runningHours;
    }

    public void setStartTime(DateTime startTime) {
        this.startTime = startTime;
    }

    public void setStoppedHours(long stoppedHours) {
        this.stoppedHours = stoppedHours;
    }
}
