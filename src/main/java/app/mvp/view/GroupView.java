/*
 * Callbacks for one Group, shown after load, update or delete.
 */
package app.mvp.view;

import in.norvano.android.gpstracker.mvp.model.Group;

public interface GroupView extends BaseView{
    void showGroup(Group data);
    void showGroupUpdate(Group data);
    void showGroupDelete(Group data);

}
