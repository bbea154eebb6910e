/*
 * Builds a vehicle marker icon name from the device category, the view angle and the vehicle's
 * state. It also decides which icons keep their course rotation.
 */
package in.norvano.android.gpstracker.utils;

import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.Position;
import in.norvano.android.gpstracker.mvp.model.User;
import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

public class VehicleIconResolver {
    /**
     * Filled on the first call and shared by every later call, it lists the categories that have
     * icons.
     */
    private static List<String> iconNames = new ArrayList<>();
    public static String getMarkerIconName(User user, Position position, Device device, boolean topView, boolean inAnimatedContext) {
        if (iconNames.isEmpty()) {
            iconNames.add("car");
            iconNames.add("truck");
            iconNames.add("motorcycle");
            iconNames.add("bus");
            iconNames.add("person");
            iconNames.add("arrow");
            iconNames.add("tractor");
            iconNames.add("van");
            iconNames.add("boat");
            iconNames.add("animal");
            iconNames.add("pickup");
            iconNames.add("crane");
            iconNames.add("jcb");
        }
        // A category that is null or not in the list falls back to "car".
        String categoryName=(device.getCategory()==null) ? "car" : device.getCategory() ;
        String deviceCategory="car";

        if(iconNames.contains(categoryName)){
            deviceCategory=categoryName;

        }
        String nameCategory=(topView) ? "top" : null;
        if(nameCategory!=null){
            // A top view inserts "top_", so a truck gives "category_top_truck".
            deviceCategory=nameCategory+"_"+deviceCategory;
        }

        String category = "category_" + deviceCategory;
        String suffix = "";
        if (!inAnimatedContext) {
            DateTime expired = device.getExpiryTimeIncludingPreExpiry();
            // The check uses the expiry that includes pre-expiry, so a device already in
            // pre-expiry shows "_no_data" even if it has a recent position.
            boolean showExpired = EmptyUtils.isNotEmptyObject(expired) && expired.isBeforeNow();
            if (showExpired)
                suffix = "_no_data";
            else {
                // The checks run in order: no data, then inactive, then running. Otherwise
                // ignition off gives "_stopped" and ignition on gives "_idle".
                if (position == null)
                    suffix = "_no_data";
                else if (position.getServerTime() != null && ReportFormats.isDeviceInactive(user, position))
                    suffix = "_in_active";
                else if (position.getBooleanValue("motion"))
                    suffix = "_running";
                else
                    suffix = (!position.getBooleanValue("ignition")) ? "_stopped" : "_idle";
            }
        } else if (position.getBooleanValue("motion"))
            suffix = "_running";
        else if (position.getBooleanValue("ignition"))
            suffix = "_idle";
        else suffix = "_stopped";
        // A moving, unexpired truck in top view gives "category_top_truck_running". In an animated
        // context, position must be non-null, because it is read without a check.
        return category + suffix;
    }

    public static float zeroForPerson(String icon, float angle) {
     // Person icons are never rotated, so they get 0 whatever angle is passed.
     return  (icon.contains("person")) ? 0 : angle;
    }

    public static float getIconCourse(String icon, Position position) {
        // Other icons follow the position's course, narrowed to a float.
        return (icon.contains("person")) ? 0 : (float) position.getCourse();
    }
}
