package in.norvano.android.gpstracker.mvp.model;

/**
 * Asks for the public (white-label) details of the vendor the given user belongs to.
 */
public class VendorWhiteRequest {

    private long userId;

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
