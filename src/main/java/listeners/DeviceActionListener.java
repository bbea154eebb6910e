package listeners;

/**
 * Row buttons of the device and user lists: the first opens the item's edit screen, the second its
 * related list (a device's users, a user's devices).
 */
public interface DeviceActionListener<T> {
    void onUpdate(T item);

    void onSecondaryUpdate(T item);
}
