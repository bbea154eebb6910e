package in.norvano.android.gpstracker.mvp.model;

/**
 * Names the app whose update information is wanted: its display name and package name.
 */
public class AppInfoRequest {

    private String name;
    private String packageName;

    public AppInfoRequest() {
    }

    public AppInfoRequest(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
