/*
 * Callbacks for a Permission object, its name as a plain String, and its updates.
 */
package app.mvp.view;

import in.norvano.android.gpstracker.mvp.model.Permission;

public interface PermissionView extends BaseView{
    void showPermission(Permission data);
    void showPermissionName(String  data);
    void showPermissionUpdate(Permission data);
}
