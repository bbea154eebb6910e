/*
 * Searches users as the user types and lists the matches. A chosen user either opens that user's
 * detail screen or, when the screen was started for a result, goes back to the caller. Typed text
 * passes through observeSearchQueries and validateQuery, then requestUsers sends it to the
 * injected UserListPresenter with the current userTypeFilter. showResults and displayUsers render
 * the results into a freshly built UserQuickAdapter, and presenter callbacks such as
 * showUserSearch also feed displayUsers. UserEvent posts from EventBus patch the shown list in
 * place, and pickMode, fixed in onCreate, decides both the item-click outcome and the search
 * filter.
 */
package in.norvano.android.gpstracker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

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

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import in.norvano.android.gpstracker.adapters.UserQuickAdapter;
import in.norvano.android.gpstracker.mvp.model.BaseModel;
import in.norvano.android.gpstracker.mvp.model.OBJECT_OPERATION;
import in.norvano.android.gpstracker.mvp.model.SearchQuery;
import in.norvano.android.gpstracker.mvp.model.USER_TYPE;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.UserEvent;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import in.norvano.android.gpstracker.utils.EmptyUtils;
import in.norvano.android.gpstracker.utils.SearchViewQueries;
import in.norvano.android.gpstracker.utils.UserPermissions;

import app.injection.AppComponent;
import app.injection.UserSearchComponent;
import app.di.NetworkModule;
import app.di.UserListModule;
import app.mvp.view.UserListView;
import presenter.UserListPresenter;
import listeners.DeviceActionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ERTH_UserSearchActivity extends BaseActivity implements UserListView, DeviceActionListener<User> {
    /**
     * Tag for the verbose log lines written at each step of the search chain.
     */
    private static final String logTag = ERTH_UserSearchActivity.class.getName();

    @BindView(R.id.userFilter)
    ImageView userFilter;
    @BindView(R.id.usersChipCloud)
    ChipCloud usersChipCloud;
    @BindView(R.id.searchView)
    MaterialSearchView searchView;
    @BindView(R.id.searchRecyclerView)
    RecyclerView searchRecyclerView;

    @BindView(R.id.users_filter_sheet)
    NestedScrollView users_filter_sheet;

    @Inject
    public Gson sessionManager;
    @Inject
    public AppStates appStates;
    @Inject
    public UserListPresenter userService;
    @Inject
    public User currentUser;

    /**
     * displayUsers replaces this on every result set, and it stays null until the first results
     * arrive. That is why onMessageEvent and validateQuery check it before use.
     */
    UserQuickAdapter userAdapter;
    /**
     * requestUsers reads this at request time, so a chip picked mid-session applies to the next
     * query. It starts at ALL and detectPickMode forces it to DISTRIBUTOR_OR_MANAGER.
     */
    USER_TYPE userTypeFilter = USER_TYPE.ALL;

    /**
     * True only when getCallingActivity is non-null; a plain launch leaves it false for the life
     * of the activity.
     */
    boolean pickMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.erth_activity_user_search_online);

        ButterKnife.bind(this);

        // Must follow ButterKnife.bind, because users_filter_sheet is null until binding runs; the
        // sheet then starts hidden.
        filterSheetBehavior = BottomSheetBehavior.from(users_filter_sheet);

        collapseFilterSheet();

        setActionBarTitleAndSubtitle("Search Users", null, true);

        AppComponent appComponent = ((ERTH_GPSTrackerApplication) getApplication()).getAppComponent();

        // Injection fills sessionManager, appStates, userService and currentUser, so every later
        // step in onCreate that reads them must stay below this call.
        UserSearchComponent.builder()
                .appComponent(appComponent)
                .userListModule(new UserListModule())
                .networkModule(new NetworkModule())
                .build()
                .inject(this);

        sendUserUpdate(appComponent, currentUser);

        attachService();

        setupSearchView();

        // Paired with the unregister in onDestroy, so the subscriber also stays active while the
        // activity is stopped behind a detail screen.
        EventBus.getDefault().register(this);

        setupUserTypeChips();

        // Runs after setupUserTypeChips so that its hiding of userFilter wins over the visibility
        // given to admins and distributors, and its filter replaces the default ALL.
        detectPickMode();

    }

    @Override
    protected void onDestroy() {
        if (searchSubscription != null) {
            searchSubscription.dispose();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onMessageEvent(UserEvent userEvent) {
        // Events are dropped until a result list exists, since no adapter has been built yet.
        if (!EmptyUtils.isEmptyObject(userAdapter)) {
            boolean userChanged = false;
            // Removes every entry with the event user's id directly from the adapter's backing
            // list. A user not already shown is never added, whatever the operation.
            for (Iterator<User> iter = userAdapter.getData().listIterator(); iter.hasNext(); ) {
                User user = iter.next();
                if (user.getId() == userEvent.getUser().getId()) {
                    userChanged = true;
                    iter.remove();
                }
            }
            if (userChanged) {
                // An EDIT puts the new copy at the top rather than at its sorted place. Any other
                // operation, such as the DELETE posted by ERTH_UserShowActivity, leaves the user
                // removed. Example: with [A, B, C] shown, an EDIT for B gives [B', A, C].
                if (userEvent.getOperation().equals(OBJECT_OPERATION.EDIT))
                    userAdapter.getData().add(0, userEvent.getUser());
                userAdapter.notifyDataSetChanged();
            }
        }
    }

    private void onUserChosen(User user) {
        // In pick mode the value sessionManager.toJson returns for the user goes back under the key
        // result_data, and the screen closes with RESULT_OK. Otherwise ERTH_UserShowActivity opens
        // for that user.
        if (pickMode) {
            Intent data = new Intent();
            data.putExtra("result_data", sessionManager.toJson(user));
            setResult(RESULT_OK, data);
            finish();
        } else {
            openScreen(sessionManager, user, null, ERTH_UserShowActivity.class, false);
        }
    }

    private void attachService() {
        userService.attachView(this);
    }

    /**
     * Set in onCreate right after binding; collapseFilterSheet and toggleFilterSheet assume it is
     * non-null.
     */
    BottomSheetBehavior filterSheetBehavior;

    public void collapseFilterSheet() {
        filterSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    public void toggleFilterSheet() {
        // Only the two settled states swap. While the sheet is collapsed, dragging or settling, a
        // tap leaves it unchanged.
        if (filterSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            filterSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else if (filterSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            filterSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private void setupUserTypeChips() {
        Set<USER_TYPE> values = new HashSet<>();
        // Admins and distributors get the filter icon and four chip types, and everyone else gets
        // an empty chip cloud. A user limit hides the icon, and when neither rule matches, its
        // visibility stays as the layout set it.
        if (UserPermissions.isAdmin(currentUser) || UserPermissions.isDistributor(currentUser)) {
            userFilter.setVisibility(View.VISIBLE);
            userFilter.setOnClickListener(this::onFilterClicked);
            values.add(USER_TYPE.ALL);
            values.add(USER_TYPE.DISTRIBUTOR);
            values.add(USER_TYPE.MANAGER);
            values.add(USER_TYPE.CUSTOMER);
        } else if (UserPermissions.hasUserLimit(currentUser)) {
            userFilter.setVisibility(View.GONE);
        }

        final Set<String> names = new HashSet<>();
        for (USER_TYPE modelEnum : values) {
            names.add(modelEnum.name());
        }

        usersChipCloud.addChips(names.toArray(new String[names.size()]));

        // The chip labels and nameList both come from iterating the same unchanged HashSet, so
        // they share one order and a chip index maps to the right name. That order need not match
        // the insertion order.
        final List<String> nameList = new ArrayList<>(names);
        usersChipCloud.setChipListener(new ChipListener() {
            // chipDeselected does nothing, so the filter keeps its last chosen value.
            @Override
            public void chipDeselected(int index) {
            }

            @Override
            public void chipSelected(int index) {
                // A pick affects only the next query; results already on screen are not refetched.
                userTypeFilter = USER_TYPE.valueOf(nameList.get(index));
                collapseFilterSheet();
            }
        });
    }

    private void onResultItemClick(List data, BaseQuickAdapter adapter, View view, int position) {
        onUserChosen((User) data.get(position));
    }

    private void clearSearchFocus() {
        searchView.closeSearch();
        searchView.clearFocus();
    }

    private static void logSearching(String q) throws Exception {
        Log.v(logTag, "searching: " + q);
    }

    private boolean validateQuery(String q) throws Exception {
        // Text under four characters, including null and empty, counts as empty. For example,
        // "abc" clears the shown list and stops the chain here, while "abcd" goes on to
        // requestUsers.
        boolean isEmpty = TextUtils.isEmpty(q) || q.length() < 4;
        if (isEmpty) {
            Log.v(logTag, "empty view");
            if (userAdapter != null) {
                userAdapter.getData().clear();
                userAdapter.notifyDataSetChanged();
            }
        }
        return !isEmpty;
    }

    private ObservableSource<List<User>> requestUsers(String q) throws Exception {
        Log.v(logTag, "requesting " + q);
        SearchQuery query = new SearchQuery();
        // Only the first page of at most ten matches is requested; no later page is fetched here.
        query.setPage(0);
        query.setSize(10);
        query.setSearch(q);
        query.setUserSearchType(userTypeFilter);
        return this.userService.searchUsers(query);
    }

    private static void logResults(List data) throws Exception {
        Log.v(logTag, "got data");
    }

    private void showResults(List data) throws Exception {
        // An empty result keeps the previous list on screen and only shows a message.
        if (!data.isEmpty()) {
            displayUsers(data);
        } else {
            showInfo("No result found");
        }
    }

    private static void logError(Throwable error) throws Exception {
        error.printStackTrace();
    }

    private void displayUsers(final List<User> users) {
        // Sorts the caller's list in place using each model's own compareTo. Every call builds a
        // new layout manager and a new adapter.
        Collections.sort(users, BaseModel::compareTo);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The last argument is the inverse of pickMode.
        userAdapter = new UserQuickAdapter(currentUser, users, this, !pickMode);
        userAdapter.openLoadAnimation();
        searchRecyclerView.setAdapter(userAdapter);
        // The click handler indexes into the same sorted list given to the adapter, so a clicked
        // position lines up with the user shown there.
        userAdapter.setOnItemClickListener((adapter, view, position) -> onResultItemClick(users, adapter, view, position));
    }

    private void setupSearchView() {
        searchView.setBackIcon(ContextCompat.getDrawable(this, android.R.drawable.ic_menu_search));
        searchView.setHint(getString(R.string.erth_search_hint_user));
        findViewById(R.id.action_up_btn).setOnClickListener(null);
        // The Handler is created on the main thread, so clearSearchFocus runs there 100 ms later,
        // after onCreate has returned, instead of inline.
        new Handler().postDelayed(this::clearSearchFocus, 100);
        observeSearchQueries(searchView);
    }

    private Disposable searchSubscription;

    // Skips the initial value, then throttles and debounces queries before searching
    private void observeSearchQueries(MaterialSearchView view) {
        Observable<String> searchQueries = SearchViewQueries.observeSearchQuery(view)
                .skip(1)
                .doOnNext(ERTH_UserSearchActivity::logSearching);

        // Text rejected by validateQuery never reaches requestUsers. Each list that comes back is
        // logged and passed to showResults, and a failure goes to logError.
        searchSubscription = searchQueries
                .throttleLast(100, TimeUnit.MILLISECONDS)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(this::validateQuery)
                .concatMap(q -> Observable.wrap(requestUsers(q))
                        .doOnError(ERTH_UserSearchActivity::logError)
                        .doOnError(error -> showInfo("Search failed"))
                        .onErrorResumeNext(Observable.<List<User>>empty()))
                .doOnNext(ERTH_UserSearchActivity::logResults)
                .subscribe(this::showResults,
                        ERTH_UserSearchActivity::logError);
    }

    @Override
    public void showEmpty() {
        progressDialog.show();
    }

    @Override
    public void showPair(String category, String message) {
        showErrorDialog(category, message);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void onFilterClicked(View view) {
        toggleFilterSheet();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The presenter is disposed on every stop, while attachView is called only from onCreate.
        userService.dispose();
    }

    @Override
    public void onUpdate(User model) {
        openScreen(sessionManager, model, null, ERTH_UserActivity.class, false);
    }

    @Override
    public void onSecondaryUpdate(User model) {
        openScreen(sessionManager, model, null, ERTH_DeviceCollectionActivity.class, false);
    }

    @Override
    public void showUsers(List<User> users) {
        displayUsers(users);
    }

    @Override
    public void showUserSearch(List<User> users) {
        if (!pickMode) {
            // Outside pick mode the user who is signed in is dropped from the results. The loop
            // stops at the first id match, so at most one entry is removed.
            for (ListIterator<User> iterator = users.listIterator(); iterator.hasNext(); ) {
                User element = iterator.next();
                if (element.getId() == currentUser.getId()) {
                    iterator.remove();
                    break;
                }
            }
        }
        displayUsers(users);
    }

    @Override
    public void showUserFilter(List<User> users) {

    }

    @Override
    public void showUserList(List<User> users) {
        displayUsers(users);
    }

    private void detectPickMode() {
        // getCallingActivity is non-null only when the screen was started with
        // startActivityForResult.
        if (getCallingActivity() != null) {
            pickMode = true;
            userFilter.setVisibility(View.GONE);
            // Pick mode narrows searches to distributors and managers and hides the filter icon,
            // so the user cannot widen the filter.
            userTypeFilter = USER_TYPE.DISTRIBUTOR_OR_MANAGER;
        }
    }
}
