/*
 * Keeps three in-memory collections: the notifications, the calendars by id and the notification
 * types. Three presenters fill them through the view callbacks, and one adapter renders the first
 * two. onCreate injects the fields, hides the add button, builds the adapter over the shared
 * collections, loads the alarm kinds from a raw resource and asks NotificationPresenter for the
 * types. onStart reloads the calendars and then the notifications each time the screen becomes
 * visible, and onStop disposes all three presenters. Create, update and delete all go through
 * NotificationPresenter. Each of their answers starts a fresh load of the whole notification list
 * instead of patching one row. Editing works on a Gson copy of the row, so the shown list changes
 * only when that reload arrives.
 */
package in.norvano.android.gpstracker;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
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
import in.norvano.android.gpstracker.holders.DialogNotificationHolder;
import in.norvano.android.gpstracker.mvp.model.Calendar;
import in.norvano.android.gpstracker.mvp.model.KeyName;
import in.norvano.android.gpstracker.mvp.model.Notification;
import in.norvano.android.gpstracker.mvp.model.NotificationParser;
import in.norvano.android.gpstracker.mvp.model.Typed;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import in.norvano.android.gpstracker.utils.UiHelper;
import presenter.CalendarPresenter;
import presenter.NotificationListPresenter;
import presenter.NotificationPresenter;

/**
 * Lists the signed-in user's notifications with their calendars and channels (opened from the
 * dashboard's menu); the add button and a tap on a row open DialogNotificationHolder to create or
 * edit one (type, channels, alarms, calendar), and a long press deletes one after a confirmation.
 */
public class ERTH_NotificationCollectionActivity extends BaseActivity
        implements NotificationListView, NotificationView, CalendarView {

    /**
     * Filled by NotificationCollectionComponent in onCreate.
     */
    public NotificationListPresenter notificationListPresenter;

    /**
     * Creates, updates and deletes single notifications and loads the types; its answers arrive in
     * the showNotification callbacks and showTypedNotifications.
     */
    public NotificationPresenter notificationPresenter;

    public CalendarPresenter calendarPresenter;

    /**
     * The signed-in user, passed to the list and calendar presenters and to the adapter.
     */
    public User user;

    /**
     * The injected Gson, used to parse the alarm items and to copy a row before it is edited.
     */
    public Gson repository;

    public AppStates appStates;

    /**
     * Shared with the adapter, so it is cleared and refilled in place; being final, it is never
     * replaced.
     */
    private final List<Notification> notifications = new ArrayList<>();

    /**
     * Calendars by id, read by the adapter to name each notification's calendar.
     */
    private final LinkedHashMap<Long, Calendar> calendars = new LinkedHashMap<>();

    /**
     * Built in onCreate over notifications and calendars; its click listener is added only once
     * the types exist.
     */
    private NotificationQuickAdapter adapter;

    private FloatingActionButton buttonAdd;

    /**
     * The types the server offers (NotificationPresenter.load), in its order.
     */
    private final List<NotificationParser> types = new ArrayList<>();

    /**
     * The alarm kinds an "alarm" notification can be limited to (raw alarm_items).
     */
    private List<KeyName> alarmKeys;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erth_activity_collection);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar, "All Notifications", null, true);
        // Shown once the types have arrived, since the dialog lists them.
        buttonAdd = findViewById(R.id.buttonAdd);
        buttonAdd.setVisibility(View.GONE);
        // Each click builds a fresh Notification; showNotificationDialog then fills in its type.
        buttonAdd.setOnClickListener(view -> showNotificationDialog(new Notification()));

        AppComponent appComponent = ((ERTH_GPSTrackerApplication) getApplication()).getAppComponent();
        // Must come before sendUserUpdate and the adapter, which both read user.
        NotificationCollectionComponent.builder()
                .appComponent(appComponent)
                .networkModule(new NetworkModule())
                .build()
                .inject(this);
        sendUserUpdate(appComponent, user);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the very collections this class refills, so notifyDataSetChanged is
        // enough after any change.
        adapter = new NotificationQuickAdapter(user, notifications, calendars);
        adapter.setOnItemLongClickListener((quickAdapter, view, position) -> {
            // Returning true marks the long press as handled.
            confirmDelete(adapter.getItem(position));
            return true;
        });
        recyclerView.setAdapter(adapter);

        // The alarm kinds are parsed from a raw resource with the injected Gson, and each name is
        // then resolved to a display string.
        alarmKeys = parseList(repository, KeyName.class, readRawResource(R.raw.alarm_items));
        for (KeyName alarm : alarmKeys) {
            alarm.setShowName(resolveStringResource(alarm.getName()));
        }

        notificationListPresenter.attachView(this);
        notificationPresenter.attachView(this);
        calendarPresenter.attachView(this);
        // The types are requested once per creation, unlike calendars and notifications, which
        // onStart reloads on every visit.
        notificationPresenter.load();
    }

    /**
     * Calendars first, so the rows can name them; the notifications are the user's own.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Reset and set up again on every start, because onStop disposed the presenter.
        calendarPresenter.reset();
        calendarPresenter.setUser(user);
        calendarPresenter.load();
        loadNotifications();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disposed on every stop; onStart reloads calendars and notifications, but the types come
        // again only when the activity is created anew.
        notificationListPresenter.dispose();
        notificationPresenter.dispose();
        calendarPresenter.dispose();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadNotifications() {
        // Runs on start and after every create, update or delete, so the whole list is loaded
        // afresh each time.
        notificationListPresenter.reset();
        notificationListPresenter.setUser(user);
        notificationListPresenter.load();
    }

    private void confirmDelete(Notification notification) {
        // The presenter is given the notification only on confirm; its answer comes back through
        // showNotificationDelete, which reloads.
        showCancelableDialog("Are you sure?", "The notification will be deleted.", "Delete!", dialog -> {
            dialog.dismissWithAnimation();
            notificationPresenter.setNotification(notification);
            notificationPresenter.delete();
        });
    }

    /**
     * The holder writes every choice straight into the notification; the button sends it, as a
     * new one when its id is 0. A new notification starts with the first type. The calendar list
     * starts with a "No Value" entry (id 0), so a notification can be held to no calendar.
     */
    private void showNotificationDialog(Notification notification) {
        if (notification.getType() == null) {
            notification.setType(types.get(0).getKey());
        }
        List<Calendar> choices = new ArrayList<>();
        Calendar none = new Calendar();
        none.setName("No Value");
        choices.add(none);
        // The real calendars follow in the order they arrived, since the map is a LinkedHashMap.
        choices.addAll(calendars.values());

        // Inflated with a null parent, because the AlertDialog supplies its own container.
        View dialogView = getLayoutInflater().inflate(R.layout.erth_dialog_notification, null);
        DialogNotificationHolder holder = new DialogNotificationHolder(notification, dialogView, choices);
        holder.setAlarmKeys(alarmKeys);
        holder.bindTypeSpinner(types);
        holder.bindCalendarSpinner();
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(dialogView);
        boolean isNew = notification.getId() == 0;
        setTextViewValue(holder.getDialogHeader(), isNew ? "Create Notification" : "Update Notification");
        setTextViewValue(holder.getBtnUpdate(), isNew ? "Create" : "Update");
        // The holder has already written the choices into notification, so it is sent as it
        // stands; the answer reloads the list.
        holder.getBtnUpdate().setOnClickListener(view -> {
            notificationPresenter.setNotification(notification);
            if (isNew) {
                notificationPresenter.create();
            } else {
                notificationPresenter.update();
            }
            // Dismissed at once, without waiting for the answer.
            dialog.dismiss();
        });
        dialog.show();
    }

    private void showList(List<Notification> data) {
        // Cleared and refilled in place, because the adapter holds this list.
        notifications.clear();
        notifications.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNotifications(List<Notification> data) {
        // All four list answers replace the rows in the same way.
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
        // After a create, the list is reloaded instead of the new row being inserted.
        loadNotifications();
    }

    @Override
    public void showNotificationUpdate(Notification data) {
        // An update also reloads the whole list.
        loadNotifications();
    }

    @Override
    public void showNotificationDelete(Notification data) {
        loadNotifications();
    }

    @Override
    public void showTypedNotifications(List<Typed> data) {
        // Each Typed becomes a NotificationParser whose key is the server's type and whose show
        // name is the string resolved from UiHelper.toEventKey of that type.
        types.clear();
        for (Typed typed : data) {
            NotificationParser type = new NotificationParser();
            type.setKey(typed.getType());
            type.setShowName(resolveStringResource(UiHelper.toEventKey(typed.getType())));
            types.add(type);
        }
        // The add button and row clicks both open the dialog, which lists the types, so both are
        // enabled only now.
        buttonAdd.setVisibility(View.VISIBLE);
        // The row is round-tripped through JSON to get a copy, so changes made in the dialog leave
        // the shown row alone until a reload.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> showNotificationDialog(
                repository.fromJson(repository.toJson(adapter.getItem(position)), Notification.class)));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCalendars(List<Calendar> data) {
        calendars.clear();
        // Keyed by id; a duplicate id keeps the later calendar in the first one's position in the
        // order.
        for (Calendar calendar : data) calendars.put(calendar.getId(), calendar);
        // The rows are redrawn so they show the calendar names.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCalendarEvents(List<Calendar> data) {
        // Calendar events are handled as the calendar list.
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
        // Only the url is shown, as a message.
        showMessage(url);
    }
}
