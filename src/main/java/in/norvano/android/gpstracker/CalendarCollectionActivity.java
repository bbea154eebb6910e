/*
 * Shows the signed-in user's calendars in a RecyclerView whose adapter is built over one list
 * owned by this activity. onCreate builds the layout, fills presenter, Gson, user and app states
 * through CalendarCollectionComponent, creates the adapter and only then attaches the view. Each
 * onStart resets the presenter, gives it the user and loads again, and each onStop disposes it, so
 * every visible stretch of the screen runs one load. Answers come back through the CalendarView
 * callbacks, which replace the list's contents and redraw.
 */
package in.norvano.android.gpstracker;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.millitrack.earthinfotech.gpstracker.R;

import java.util.ArrayList;
import java.util.List;

import app.di.NetworkModule;
import app.injection.AppComponent;
import app.injection.CalendarCollectionComponent;
import app.mvp.view.CalendarView;
import in.norvano.android.gpstracker.adapters.CalendarQuickAdapter;
import in.norvano.android.gpstracker.mvp.model.Calendar;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import presenter.CalendarPresenter;

/**
 * Lists the calendars of the signed-in user.
 */
public class CalendarCollectionActivity extends BaseActivity implements CalendarView {

    /**
     * Filled by CalendarCollectionComponent in onCreate.
     */
    public CalendarPresenter presenter;

    /**
     * The app's Gson.
     */
    public Gson repository;

    public User user;

    public AppStates appStates;

    /**
     * The adapter is given this same instance in onCreate; showList and showEmpty change its
     * contents in place and never replace it.
     */
    private final List<Calendar> calendars = new ArrayList<>();

    private CalendarQuickAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erth_activity_collection);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar, "All Calendars", null, true);
        FloatingActionButton buttonAdd = findViewById(R.id.buttonAdd);
        // Calendars are only listed here, so the add button is hidden.
        buttonAdd.setVisibility(View.GONE);

        AppComponent appComponent = ((ERTH_GPSTrackerApplication) getApplication()).getAppComponent();
        CalendarCollectionComponent.builder()
                .setAppComponent(appComponent)
                .setAppModule(new NetworkModule())
                .build()
                .inject(this);
        // Runs after inject, which is what sets the user field.
        sendUserUpdate(appComponent, user);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CalendarQuickAdapter(calendars);
        recyclerView.setAdapter(adapter);
        // Attached last, once the adapter exists, because every callback redraws through it.
        presenter.attachView(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // reset comes before setUser and load so each return to the screen starts from a clean
        // state with the injected user.
        presenter.reset();
        presenter.setUser(user);
        presenter.load();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disposing here pairs with the load in onStart.
        presenter.dispose();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears, then copies every item of data, then redraws all rows; e.g. 3 old rows and 2 new
     * calendars leave 2 rows.
     */
    private void showList(List<Calendar> data) {
        calendars.clear();
        calendars.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCalendars(List<Calendar> data) {
        showList(data);
    }

    @Override
    public void showCalendarEvents(List<Calendar> data) {
        showList(data);
    }

    @Override
    public void showEmpty() {
        // Clears the rows without a message, so the list simply shows nothing.
        calendars.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showPair(String detail, String url) {
        // Only the url argument is shown, as a message.
        showMessage(url);
    }
}
