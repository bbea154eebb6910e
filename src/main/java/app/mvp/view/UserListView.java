/*
 * Callbacks that deliver User lists to a view as users, a list, search results or filter results.
 */
package app.mvp.view;

import in.norvano.android.gpstracker.mvp.model.User;

import java.util.List;

public interface UserListView extends BaseView{
    void showUsers(List<User> data);
    void showUserList(List<User> data);
    void showUserSearch(List<User> data);
    void showUserFilter(List<User> data);

}
