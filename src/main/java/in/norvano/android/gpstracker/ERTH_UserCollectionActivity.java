/*
 * Lists users for one device passed in the starting intent, or lists all users filtered by type,
 * with text search, a type-filter bottom sheet and live updates from UserEvent. onCreate binds the
 * views, injects through UserCollectionComponentImpl, attaches the view to UserListPresenter,
 * reads the device, and sets up search and the type chips. refreshUsers asks the presenter for
 * either the device's users or users of the chosen type. The presenter answers through showUsers,
 * showUserList or showUserSearch, and each of these rebuilds the list through showUsers2.
 * onMessageEvent edits the adapter's data in place, and onStop disposes the presenter.
 */
package in.norvano.android.gpstracker;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adroitandroid.chipcloud.ChipCloud;
import com.adroitandroid.chipcloud.ChipListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.adapters.UserQuickAdapter;
import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.OBJECT_OPERATION;
import in.norvano.android.gpstracker.mvp.model.USER_TYPE;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.UserEvent;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import in.norvano.android.gpstracker.utils.EmptyUtils;
import in.norvano.android.gpstracker.utils.UserPermissions;

import app.mvp.view.UserListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.google.gson.Gson;

import app.injection.AppComponent;
import app.injection.UserCollectionComponentImpl;

import app.di.NetworkModule;
import app.di.UserListModule;

import presenter.UserListPresenter;

import listeners.DeviceActionListener;

public class ERTH_UserCollectionActivity extends BaseActivity implements UserListView, DeviceActionListener<User> {
    @Inject
    public Gson context;
    @Inject
    public AppStates appStates;

    @BindView(R.id.usersChipCloud)
    ChipCloud usersChipCloud;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.searchView)
    MaterialSearchView searchView;
    @BindView(R.id.users_filter_sheet)
    NestedScrollView users_filter_sheet;

    @Inject
    public UserListPresenter presenter;
    @Inject
    public User currentUser;
    /**
     * Null means all-users mode. It is set once in onCreate from the intent and then decides the
     * presenter call, the adapter options, the title and the filter menu item.
     */
    Device device;

    UserQuickAdapter userAdapter;
    BottomSheetBehavior filterSheet;
    /**
     * Stays null until the chip listener assigns it, so a refresh before that passes null to
     * loadUsersByType.
     */
    USER_TYPE userTypeFilter;

    /**
     * Device mode ignores userTypeFilter entirely.
     */
    private void refreshUsers() {
        if (device == null) {
            presenter.loadUsersByType(userTypeFilter);
        } else {
            presenter.loadDeviceUsers(device);
        }
    }

    private void attachPresenter() {
        this.presenter.attachView(this);
    }

    private void setupUserTypeChips() {
        Set<USER_TYPE> chipTypes = new HashSet<>();
        chipTypes.add(USER_TYPE.ALL);
        chipTypes.add(USER_TYPE.DISTRIBUTOR);
        chipTypes.add(USER_TYPE.MANAGER);
        chipTypes.add(USER_TYPE.CUSTOMER);

        Set<String> tempTypes = new HashSet<>();
        for (USER_TYPE u : chipTypes) {
            tempTypes.add(u.name());
        }
        // The array handed to the chip cloud and typeNames both come from the same HashSet, so
        // index i below follows that set's iteration order, not the enum's declaration order. For
        // example, if the set yields CUSTOMER, ALL, MANAGER, DISTRIBUTOR, then index 1 resolves to
        // USER_TYPE.ALL.
        usersChipCloud.addChips(tempTypes.toArray(new String[tempTypes.size()]));
        final List<String> typeNames = new ArrayList<>(tempTypes);

        usersChipCloud.setChipListener(new ChipListener() {
            @Override
            public void chipDeselected(int i) {

            }

            @Override
            public void chipSelected(int i) {
                // valueOf cannot fail here because every entry in typeNames came from
                // USER_TYPE.name().
                userTypeFilter = USER_TYPE.valueOf(typeNames.get(i));
                collapseFilterSheet();
                refreshUsers();
            }
        });
    }

    private void onItemClicked(final List<User> users, BaseQuickAdapter adapter, View view, int position) {
        // position indexes the list captured when showUsers2 built the adapter.
        navigateTo(context, users.get(position), null, ERTH_UserShowActivity.class, false);
    }

    private void closeSearchView() {
        searchView.closeSearch();
        searchView.clearFocus();
    }

    /**
     * Sorts the given list in place with User.compareTo, so the caller's list is reordered. A new
     * layout manager and adapter replace the old ones on every call.
     */
    private void showUsers2(final List<User> users) {
        //sort devices
        Collections.sort(users, (u1, u2) -> u1.compareTo(u2));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // In device mode the adapter gets no DeviceActionListener and false as its last flag.
        // Otherwise this activity receives onUpdate and onSecondaryUpdate.
        userAdapter = new UserQuickAdapter(
                currentUser,
                users,
                device != null ? null : this,
                device == null);
        userAdapter.openLoadAnimation();
        recyclerView.setAdapter(userAdapter);

        userAdapter.setOnItemClickListener((adapter, view, position) -> onItemClicked(users, adapter, view, position));
    }

    private void setupSearch() {
        //Search View
        searchView.setBackIcon(ContextCompat.getDrawable(this, android.R.drawable.ic_menu_search));

        searchView.setHint(getString(R.string.erth_search_hint_user));

        // Clears the up button's click listener, then closes the search view 100 ms after setup so
        // the screen starts with it closed.
        findViewById(R.id.action_up_btn).setOnClickListener(null);
        new Handler().postDelayed(() -> {
            closeSearchView();
        }, 100);

        //Set a listener
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            // Both query callbacks pass the text to the adapter's search. Before the first result
            // arrives userAdapter is null and the text is ignored.
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (EmptyUtils.isNotEmptyObject(userAdapter)) {
                    userAdapter.filter(query);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (EmptyUtils.isNotEmptyObject(userAdapter)) {
                    userAdapter.filter(newText);
                }
                return true;
            }
        });
    }

    public void collapseFilterSheet() {
        filterSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void onUpdate(User user) {
        navigateTo(context, user, null, ERTH_UserActivity.class, false);
    }

    @Override
    public void onSecondaryUpdate(User user) {
        navigateTo(context, user, null, ERTH_DeviceCollectionActivity.class, false);
    }

    public void toggleFilterSheet() {
        // Only the expanded and hidden states swap; any other state the sheet reports leaves it as
        // it is.
        if (filterSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            filterSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else if (filterSheet.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            filterSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void showUsers(List<User> users) {
        showUsers2(users);
    }

    @Override
    public void showEmpty() {
        // progressDialog comes from BaseActivity; hideProgress closes it through
        // hideProgressDialog.
        progressDialog.show();
    }

    /**
     * Empty, so results delivered through this callback are not shown.
     */
    @Override
    public void showUserFilter(List<User> users) {
    }

    @Override
    public void showUserList(List<User> users) {
        showUsers2(users);
    }

    @Override
    public void showPair(String message, String error) {
        showErrorDialog(message, error);
    }

    @Override
    public void showUserSearch(List<User> users) {
        // Removes only the first entry whose id equals the current user's id, changing the list in
        // place, so the signed-in user is left out of search results.
        for (ListIterator<User> iter = users.listIterator(); iter.hasNext(); ) {
            User a = iter.next();
            if (a.getId() == currentUser.getId()) {
                iter.remove();
                break;
            }
        }
        showUsers2(users);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erth_activity_collection_user_search);
        ButterKnife.bind(this);

        setActionBarTitleAndSubtitle("All Users", null , true);
        // Needs the bound users_filter_sheet, so it must come after ButterKnife.bind.
        filterSheet = BottomSheetBehavior.from(users_filter_sheet);

        AppComponent singletonComponent = ((ERTH_GPSTrackerApplication) getApplication()).getAppComponent();
        UserCollectionComponentImpl.builder()
                .appComponent(singletonComponent)
                .userListModule(new UserListModule())
                .networkModule(new NetworkModule())
                .build()
                .inject(this);

        // Must follow injection because currentUser is an injected field.
        sendUserUpdate(singletonComponent, currentUser);

        attachPresenter();

        // Reads through the injected context, so this must follow injection. The title set above
        // is replaced once the mode is known.
        device = getIntentDataAs(context, Device.class);
        setActionBarTitle(device != null ? "Assigned Users" : "All Users");

        setupSearch();

        // Loads right away only for a device or a regular limited user; anyone else sees an empty
        // list until they pick a type chip or press refresh.
        if (device != null || UserPermissions.isRegularLimitedUser(currentUser)) {
            collapseFilterSheet();
            refreshUsers();
        }
        EventBus.getDefault().register(this);

        setupUserTypeChips();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.erth_user_collection_menu, menu);

        MenuItem menuItem = menu.findItem(R.id.action_filter);
        // Shown only without a device and for an admin or distributor. toggleFilterSheet is
        // reached only through this item, so other users never open the sheet from the menu.
        menuItem.setVisible(device == null && (UserPermissions.isAdmin(currentUser) || UserPermissions.isDistributor(currentUser)));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // This method will be called when a UserEvent is posted
    @Subscribe
    public void onMessageEvent(UserEvent event) {
        // Removes every entry with the event user's id. If any matched, an EDIT puts the event's
        // user back at position 0, and any other operation leaves it removed; a user not already
        // listed is never added. Example: ids [3, 7, 9] with an EDIT for 7 become [7, 3, 9], and
        // another operation for 7 leaves [3, 9].
        if (!EmptyUtils.isEmptyObject(userAdapter)) {
            List<User> users = userAdapter.getData();
            Iterator<User> it = users.listIterator();
            boolean isSimilar = false;
            while (it.hasNext()) {
                User u = it.next();
                if (u.getId() == event.getUser().getId()) {
                    isSimilar = true;
                    it.remove();
                }
            }
            if (isSimilar) {
                if (event.getOperation().equals(OBJECT_OPERATION.EDIT)) {
                    userAdapter.getData().add(0, event.getUser());
                }
                userAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home closes the screen, refresh repeats the presenter query for the current mode and
        // filter, and filter toggles the bottom sheet.
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_refresh:
                refreshUsers();
                return true;
            case R.id.action_filter:
                toggleFilterSheet();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with the attachView call that attachPresenter makes in onCreate.
        this.presenter.dispose();
    }
}
