package in.norvano.android.gpstracker.utils;

/**
 * A time paired with a label; the unit of the time is not fixed here.
 */
public class Checkpoint {
    private long time;
    private String label;

    public long getTime() {
        return this.time;
    }

    public String getLabel() {
        return this.label;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
