package in.norvano.android.gpstracker.mvp.model;

/**
 * A key generated for a user to call the public API with.
 */
public class PublicAPIToken {

    private String token;

    public String getToken() {
        return token;
    }
}
