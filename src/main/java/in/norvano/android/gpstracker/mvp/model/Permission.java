package in.norvano.android.gpstracker.mvp.model;

import java.util.LinkedHashMap;

/**
 * A link between an owner (for example a user) and a property (for example a device, a geofence
 * or, as ManagedUser, another user). The server takes it as a map from keys named after the two
 * classes to their ids, which getData builds: User 1 owning Device 7 gives {"userId": 1,
 * "deviceId": 7}, and a ManagedUser property gives the key "managedUserId".
 */
public class Permission {

    /**
     * Classes are not JSON values, so they are kept out of serialisation; getData is what is sent.
     */
    private transient Class<?> ownerClass;
    private long ownerId;
    private transient Class<?> propertyClass;
    private long propertyId;

    /**
     * The owner entry first, then the property entry. A class that is not set leaves its entry
     * out.
     */
    public LinkedHashMap<String, Long> getData() {
        LinkedHashMap<String, Long> data = new LinkedHashMap<>();
        if (ownerClass != null) {
            data.put(keyOf(ownerClass), ownerId);
        }
        if (propertyClass != null) {
            data.put(keyOf(propertyClass), propertyId);
        }
        return data;
    }

    /**
     * The simple class name with a lower-case first letter, followed by "Id".
     */
    private static String keyOf(Class<?> clazz) {
        String name = clazz.getSimpleName();
        return Character.toLowerCase(name.charAt(0)) + name.substring(1) + "Id";
    }

    public Class<?> getOwnerClass() {
        return ownerClass;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public Class<?> getPropertyClass() {
        return propertyClass;
    }

    public long getPropertyId() {
        return propertyId;
    }

    public void setOwnerClass(Class<?> ownerClass) {
        this.ownerClass = ownerClass;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setPropertyClass(Class<?> propertyClass) {
        this.propertyClass = propertyClass;
    }

    public void setPropertyId(long propertyId) {
        this.propertyId = propertyId;
    }
}
