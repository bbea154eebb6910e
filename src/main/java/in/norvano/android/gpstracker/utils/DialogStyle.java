package in.norvano.android.gpstracker.utils;

/**
 * How long an action message stays on screen: DEFAULT for results the user may act on later,
 * WARNING for failures that wait for the user's answer.
 */
public enum DialogStyle {
    DEFAULT(TimingConstants.longIntervalMillis),
    WARNING(TimingConstants.longIntervalMillis * 3);

    private final int duration;

    DialogStyle(int duration) {
        this.duration = duration;
    }

    /**
     * The display time in milliseconds.
     */
    public int getDuration() {
        return duration;
    }
}
