/*
 * Two callbacks that deliver Group lists to a view under different names.
 */
package app.mvp.view;

import in.norvano.android.gpstracker.mvp.model.Group;

import java.util.List;

public interface GroupListView extends BaseView{
    void showGroups(List<Group> data);
    void showGroupList(List<Group> data);

}
