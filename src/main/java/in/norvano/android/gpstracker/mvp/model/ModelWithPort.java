package in.norvano.android.gpstracker.mvp.model;

/**
 * A device model the server can decode, with the port its devices report to.
 */
public class ModelWithPort {

    private String model;
    private int port;

    public String getModel() {
        return model;
    }

    public int getPort() {
        return port;
    }
}
