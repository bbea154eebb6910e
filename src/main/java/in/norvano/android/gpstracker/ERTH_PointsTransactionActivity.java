/*
 * Shows a read-only list of points transactions for one user. PointsTransactionPresenter loads it
 * once and delivers it through the PointsView callbacks. onCreate injects the fields, picks whose
 * transactions to show from the intent and builds the adapter over the shared transactions list.
 * It then attaches the presenter, gives it the chosen user and loads. Every list answer replaces
 * the whole list in place. showEmpty raises the progress dialog, showPair shows errors, and
 * onDestroy disposes the presenter.
 */
package in.norvano.android.gpstracker;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.millitrack.earthinfotech.gpstracker.R;

import java.util.ArrayList;
import java.util.List;

import app.di.NetworkModule;
import app.di.PointsTransactionModule;
import app.injection.AppComponent;
import app.injection.PointsTransactionComponent;
import app.mvp.view.PointsView;
import in.norvano.android.gpstracker.adapters.PointsTransactionQuickAdapter;
import in.norvano.android.gpstracker.mvp.model.PointsTransaction;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import presenter.PointsTransactionPresenter;

/**
 * Lists the points transactions of one user: the user given as "data" (from the user edit screen)
 * or, with no extras (from the dashboard), the signed-in user.
 */
public class ERTH_PointsTransactionActivity extends BaseActivity implements PointsView {

    public PointsTransactionPresenter presenter;
    public User user;
    public Gson repository;
    public AppStates appStates;

    /**
     * The rows shown; the adapter binds this list.
     */
    private final List<PointsTransaction> transactions = new ArrayList<>();
    private PointsTransactionQuickAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erth_activity_points_transaction);

        AppComponent appComponent = ((ERTH_GPSTrackerApplication) getApplication()).getAppComponent();
        // Fills presenter, user, repository and appStates, which everything below reads.
        PointsTransactionComponent.builder()
                .appComponent(appComponent)
                .networkModule(new NetworkModule())
                .presenterModule(new PointsTransactionModule())
                .build()
                .inject(this);
        sendUserUpdate(appComponent, user);

        // The intent extra, decoded as a User with the injected Gson; if it is null, the signed-in
        // user is used below.
        User shownUser = getIntentDataAs(repository, User.class);
        if (shownUser == null) {
            shownUser = user;
        }
        // The subtitle names the user whose transactions are listed.
        setActionBarTitleAndSubtitle("Points Transactions", shownUser.getName(), true);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the signed-in user, not shownUser, together with the shared list.
        adapter = new PointsTransactionQuickAdapter(this, transactions, user,
                R.layout.erth_list_item_points_transaction);
        recyclerView.setAdapter(adapter);

        presenter.attachView(this);
        // The presenter loads for shownUser, which may differ from the signed-in user given to the
        // adapter.
        presenter.setUser(shownUser);
        presenter.load();
    }

    @Override
    protected void onDestroy() {
        // The counterpart of attachView and load in onCreate.
        presenter.dispose();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow closes the screen.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces the shown rows with the given ones.
     */
    private void showTransactions(List<PointsTransaction> data) {
        // Refilled in place because the adapter holds this list.
        transactions.clear();
        transactions.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showPointsTransactions(List<PointsTransaction> data) {
        showTransactions(data);
    }

    @Override
    public void showPointsHistory(List<PointsTransaction> data) {
        // History, summary and filter answers are shown just like the plain list.
        showTransactions(data);
    }

    @Override
    public void showPointsSummary(List<PointsTransaction> data) {
        showTransactions(data);
    }

    @Override
    public void showPointsFilter(List<PointsTransaction> data) {
        showTransactions(data);
    }

    @Override
    public void showEmpty() {
        // Only shows the progress dialog.
        progressDialog.show();
    }

    @Override
    public void showPair(String title, String message) {
        // Title and message pairs from the presenter appear in an error dialog.
        showErrorDialog(title, message);
    }
}
