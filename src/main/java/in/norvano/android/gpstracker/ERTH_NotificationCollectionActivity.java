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
import java.util.LinkedHashMap;
import java.util.List;

import app.di.NetworkModule;
import app.injection.AppComponent;
import app.injection.NotificationCollectionComponent;
import app.mvp.view.CalendarView;
import app.mvp.view.NotificationListView;
import app.mvp.view.NotificationView;
import in.norvano.android.gpstracker.adapters.NotificationQuickAdapter;
import in.norvano.android.gpstracker.mvp.model.Calendar;
import in.norvano.android.gpstracker.mvp.model.Notification;
import in.norvano.android.gpstracker.mvp.model.Typed;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import presenter.CalendarPresenter;
import presenter.NotificationListPresenter;
import presenter.NotificationPresenter;

/**
 * Lists the signed-in user's notifications with their calendars and channels (opened from the
 * dashboard's menu); a long press deletes one after a confirmation.
 */
public class ERTH_NotificationCollectionActivity extends BaseActivity
        implements NotificationListView, NotificationView, CalendarView {

    /**
     * Filled by NotificationCollectionComponent in onCreate.
     */
    public NotificationListPresenter notificationListPresenter;

    public NotificationPresenter notificationPresenter;

    public CalendarPresenter calendarPresenter;

    public User user;

    public Gson repository;

    public AppStates appStates;

    private final List<Notification> notifications = new ArrayList<>();

    /**
     * Calendars by id, read by the adapter to name each notification's calendar.
     */
    private final LinkedHashMap<Long, Calendar> calendars = new LinkedHashMap<>();

    private NotificationQuickAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erth_activity_collection);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar, "All Notifications", null, true);
        FloatingActionButton buttonAdd = findViewById(R.id.buttonAdd);
        buttonAdd.setVisibility(View.GONE);

        AppComponent appComponent = ((ERTH_GPSTrackerApplication) getApplication()).getAppComponent();
        NotificationCollectionComponent.builder()
                .appComponent(appComponent)
                .networkModule(new NetworkModule())
                .build()
                .inject(this);
        sendUserUpdate(appComponent, user);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotificationQuickAdapter(user, notifications, calendars);
        adapter.setOnItemLongClickListener((quickAdapter, view, position) -> {
            confirmDelete(adapter.getItem(position));
            return true;
        });
        recyclerView.setAdapter(adapter);

        notificationListPresenter.attachView(this);
        notificationPresenter.attachView(this);
        calendarPresenter.attachView(this);
    }

    /**
     * Calendars first, so the rows can name them; the notifications are the user's own.
     */
    @Override
    protected void onStart() {
        super.onStart();
        calendarPresenter.reset();
        calendarPresenter.setUser(user);
        calendarPresenter.load();
        loadNotifications();
    }

    @Override
    protected void onStop() {
        super.onStop();
        notificationListPresenter.dispose();
        notificationPresenter.dispose();
        calendarPresenter.dispose();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadNotifications() {
        notificationListPresenter.reset();
        notificationListPresenter.setUser(user);
        notificationListPresenter.load();
    }

    private void confirmDelete(Notification notification) {
        showCancelableDialog("Are you sure?", "The notification will be deleted.", "Delete!", dialog -> {
            dialog.dismissWithAnimation();
            notificationPresenter.setNotification(notification);
            notificationPresenter.delete();
        });
    }

    private void showList(List<Notification> data) {
        notifications.clear();
        notifications.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNotifications(List<Notification> data) {
        showList(data);
    }

    @Override
    public void showNotificationHistory(List<Notification> data) {
        showList(data);
    }

    @Override
    public void showNotificationFilter(List<Notification> data) {
        showList(data);
    }

    @Override
    public void showNotificationList(List<Notification> data) {
        showList(data);
    }

    @Override
    public void showNotification(Notification data) {
        loadNotifications();
    }

    @Override
    public void showNotificationUpdate(Notification data) {
        loadNotifications();
    }

    @Override
    public void showNotificationDelete(Notification data) {
        loadNotifications();
    }

    @Override
    public void showTypedNotifications(List<Typed> data) {

    }

    @Override
    public void showCalendars(List<Calendar> data) {
        calendars.clear();
        for (Calendar calendar : data) calendars.put(calendar.getId(), calendar);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCalendarEvents(List<Calendar> data) {
        showCalendars(data);
    }

    /**
     * The presenters call this before each request; the rows stay until the answer replaces them.
     */
    @Override
    public void showEmpty() {

    }

    @Override
    public void showPair(String detail, String url) {
        showMessage(url);
    }
}
