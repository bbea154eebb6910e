/*
 * Fetches calendars from GeoModel for the held user and shows them on a CalendarView in one of two
 * forms, chosen by the forUser flag. loadForUser and load each set that flag, push the user id,
 * cancel the previous call and subscribe on the io scheduler, with results on the Android main
 * thread. setUser clears all state, including the repository's user id and privilege, before
 * storing the new user. attachView must precede either load call.
 */
package presenter;

import api.ErrorHandlingCallback;
import app.mvp.view.CalendarView;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import in.norvano.android.gpstracker.mvp.model.Calendar;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.utils.UserPermissions;
import repository.GeoModel;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class CalendarPresenter {

    private GeoModel repository;

    private Disposable subscription;

    private boolean userCheck;

    private CalendarView view;

    private User user;

    private boolean forUser;

    public CalendarPresenter(GeoModel repository) {
        this.repository = repository;
        this.forUser = false;
    }

    private ErrorHandlingCallback<List<Calendar>> calendarsObserver() {
        return new ErrorHandlingCallback<List<Calendar>>(view) {
            @Override
            public void handleSuccess(List<Calendar> calendars) {
                // Reads forUser when the result arrives; a later load or loadForUser call
                // disposes the earlier call first.
                if (forUser) {
                    view.showCalendarEvents(calendars);
                } else {
                    view.showCalendars(calendars);
                }
            }
        };
    }

    public void attachView(CalendarView view) {
        this.view = view;
    }

    /**
     * With no user held, no id is pushed, so the repository keeps its current user id (0L after
     * reset).
     */
    public void loadForUser() {
        forUser = true;

        if (user != null) {
            if (userCheck) {
                userCheck = UserPermissions.isPrivileged(user);
                repository.setPrivileged(userCheck);
            }
            repository.setUserId(user.getId());
        }

        dispose();
        view.showEmpty();
        subscription = repository.calendars()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(calendarsObserver());
    }

    /**
     * This method reads user.getId() without a null check, so setUser must first have been given a
     * non-null user.
     */
    public void load() {
        forUser = false;

        repository.setUserId(user.getId());

        dispose();
        view.showEmpty();
        subscription = repository.calendars()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(calendarsObserver());
    }

    public void dispose() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    /**
     * Also writes userCheck, now false, to the repository as its privilege, so a reset leaves the
     * repository unprivileged.
     */
    public void reset() {
        userCheck = false;
        forUser = false;
        user = null;
        repository.setUserId(0L);
        repository.setPrivileged(userCheck);
    }

    public void setUser(User user) {
        reset();
        this.user = user;
    }

    /**
     * Lists every calendar the set user may attach (showCalendarEvents).
     */
    public void loadAll() {
        loadForUser();
    }

    /**
     * Lists the set user's own calendars (showCalendars).
     */
    public void loadAttached() {
        load();
    }

    /**
     * Stops the running call when the screen goes away.
     */
    public void detachView() {
        dispose();
    }
}
