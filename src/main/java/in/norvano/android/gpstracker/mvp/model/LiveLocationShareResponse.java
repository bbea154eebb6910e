package in.norvano.android.gpstracker.mvp.model;

/**
 * The server's answer to a live location share: a title and the message, holding the link,
 * to share.
 */
public class LiveLocationShareResponse {

    private String title;
    private String message;

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }
}
