package in.norvano.android.gpstracker.mvp.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * A device's marker for the clustering map: where it is, the title and snippet of its info window
 * (device name and address), the device and position it stands for, the heading to turn the icon
 * to, and the name of the icon image.
 */
public class MyClusterItem implements ClusterItem {

    private LatLng position;
    private String title;
    private String snippet;
    private Device device;
    private Position devicePosition;
    private float course;
    private String imageName;

    public MyClusterItem(double latitude, double longitude, String title, String snippet) {
        this.position = new LatLng(latitude, longitude);
        this.title = title;
        this.snippet = snippet;
    }

    public float getCourse() {
        return course;
    }

    public Device getDevice() {
        return device;
    }

    public Position getDevicePosition() {
        return devicePosition;
    }

    public String getImageName() {
        return imageName;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getSnippet() {
        return snippet;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setCourse(float course) {
        this.course = course;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setDevicePosition(Position devicePosition) {
        this.devicePosition = devicePosition;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
