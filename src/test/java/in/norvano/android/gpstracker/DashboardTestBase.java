package in.norvano.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hitomi.cmlibrary.CircleMenu;
import com.hitomi.cmlibrary.OnMenuSelectedListener;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import in.norvano.android.gpstracker.utils.AppPreferences;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import cn.pedant.SweetAlert.SweetAlertDialog;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Signs a seed user in as the login does (the User JSON with its token saved through
 * AppPreferences), starts the dashboard against the tracking-server stand-in and reads what it
 * shows and starts.
 */
public abstract class DashboardTestBase extends ServerTest {

    protected ActivityController<ERTH_DashboardActivity> controller;
    protected ERTH_DashboardActivity activity;

    @After
    public void closeDashboard() {
        if (controller != null && !activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /** Logs in through the stand-in's session endpoint and saves the user as the login does. */
    protected User signIn(String username, String password) throws Exception {
        Request request = new Request.Builder()
                .url(server.baseUrl() + "session")
                .post(new FormBody.Builder().add("username", username).add("password", password).build())
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue("login of " + username, response.isSuccessful());
            User user = AppPreferences.createGson().fromJson(response.body().string(), User.class);
            AppPreferences.saveUser(user);
            AppStates states = AppPreferences.getAppStates();
            states.setLoginDisplayed(true);
            AppPreferences.saveAppStates(states);
            return user;
        }
    }

    /** Starts the dashboard as the login does and waits for the fleet state to be shown. */
    protected ERTH_DashboardActivity launch() throws Exception {
        controller = Robolectric.buildActivity(ERTH_DashboardActivity.class).setup();
        activity = controller.get();
        await(() -> activity.activePieChart != null && activity.activePieChart.getData() != null);
        settle();
        // the storage permission the download base asks for on start
        Intent first = shadowOf(activity).peekNextStartedActivity();
        if (first != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(first.getAction())) {
            shadowOf(activity).getNextStartedActivity();
        }
        return activity;
    }

    /** Runs the main looper (with time) until what the screen started has arrived. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** The JSON the stand-in answers to a GET with the given user's token, e.g. a user's state. */
    protected JsonObject get(String path, String token) throws Exception {
        return JsonParser.parseString(getText(path, token)).getAsJsonObject();
    }

    /** What the stand-in answers to a GET with the given user's token. */
    protected String getText(String path, String token) throws Exception {
        Request request = new Request.Builder().url(server.baseUrl() + path)
                .header("x-auth-token", token).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** How many requests with this part in their path reached the stand-in since the last call. */
    protected int requests(String pathPart) {
        int count = 0;
        try {
            RecordedRequest request;
            while ((request = server.web().takeRequest(10, TimeUnit.MILLISECONDS)) != null) {
                if (request.getPath().contains(pathPart)) {
                    count++;
                }
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return count;
    }

    /** Waits until this many requests with this part in their path have reached the stand-in. */
    protected void awaitRequests(String pathPart, int expected) throws InterruptedException {
        int[] seen = {0};
        await(() -> (seen[0] += requests(pathPart)) >= expected);
        assertEquals(expected, seen[0]);
    }

    /** The next activity the dashboard started, which must exist. */
    protected Intent nextStarted() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    protected static String targetOf(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** The shown SweetAlertDialog with this title, waiting for it to come. */
    protected SweetAlertDialog sweetDialog(String title) throws InterruptedException {
        await(() -> findSweetDialog(title) != null);
        return findSweetDialog(title);
    }

    private static SweetAlertDialog findSweetDialog(String title) {
        List<Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if (dialog instanceof SweetAlertDialog && dialog.isShowing()
                    && title.equals(((SweetAlertDialog) dialog).getTitleText())) {
                return (SweetAlertDialog) dialog;
            }
        }
        return null;
    }

    /** Presses a SweetAlertDialog button: confirm_button, cancel_button or neutral_button. */
    protected static void press(SweetAlertDialog dialog, int buttonId) {
        Button button = dialog.findViewById(buttonId);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest dialog that shows a view with this id. */
    protected static Dialog dialogWith(int viewId) {
        List<Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(viewId) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    protected static String text(Dialog dialog, int viewId) {
        return ((TextView) dialog.findViewById(viewId)).getText().toString();
    }

    protected static String text(View view, int viewId) {
        return ((TextView) view.findViewById(viewId)).getText().toString();
    }

    /** Selects the pie's slice with this label the way the chart does on a tap on it. */
    protected void selectSlice(String state) throws Exception {
        PieChart chart = activity.activePieChart;
        for (PieEntry entry : chart.getData().getDataSet().getEntries()) {
            if (entry.getLabel().endsWith("\n" + state)) {
                Field field = Chart.class.getDeclaredField("selectionListener");
                field.setAccessible(true);
                ((OnChartValueSelectedListener) field.get(chart))
                        .onValueSelected(entry, new Highlight(entry.getX(), entry.getValue(), 0));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no slice " + state);
    }

    /** The list row of the device with this name, laid out. */
    protected View row(String deviceName) {
        RecyclerView list = activity.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView name = child.findViewById(com.millitrack.earthinfotech.gpstracker.R.id.txtName);
            if (name.getText().toString().startsWith(deviceName)) {
                return child;
            }
        }
        throw new AssertionError("no row " + deviceName);
    }

    /** Picks the circle menu's item at this index as the menu does on a tap on it. */
    protected static void pickMenuItem(CircleMenu menu, int index) throws Exception {
        Field field = CircleMenu.class.getDeclaredField("selectedListener");
        field.setAccessible(true);
        ((OnMenuSelectedListener) field.get(menu)).onMenuSelected(index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of this type in the tree, depth first. */
    protected static <T extends View> T first(View root, Class<T> type) {
        return type.cast(first(root, type::isInstance));
    }

    /** The first view in the tree that matches, depth first. */
    protected static View first(View root, Predicate<View> matches) {
        if (matches.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = first(((ViewGroup) root).getChildAt(i), matches);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The options menu as the screen makes it. */
    protected static Menu menuOf(Activity activity) {
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    /** Titles of the visible entries of the screen's options menu. */
    protected static List<String> visible(Activity activity) {
        Menu menu = menuOf(activity);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible()) {
                titles.add(item.getTitle().toString());
            }
        }
        return titles;
    }
}
