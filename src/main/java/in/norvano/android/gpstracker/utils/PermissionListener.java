/*
 * Notified when a permission is added to or removed from something.
 */
package in.norvano.android.gpstracker.utils;

import in.norvano.android.gpstracker.mvp.model.Permission;

public interface PermissionListener {
    void onPermissionAdded(Permission permission);
    void onPermissionRemoved(Permission permission);
}
