package in.norvano.android.gpstracker.mvp.model;

/**
 * A choice in the live location share list: its title and how long to share, in minutes. 0
 * shares the current location once; -1, -2 and -3 ask for a custom period, a recurring one, and
 * a recurring one with times.
 */
public class LiveLocationShareTime {

    private String title;
    private int time;

    public LiveLocationShareTime(String title, int time) {
        this.title = title;
        this.time = time;
    }

    public int getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }
}
