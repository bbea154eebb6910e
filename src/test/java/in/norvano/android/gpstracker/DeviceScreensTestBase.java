package in.norvano.android.gpstracker;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.jaredrummler.materialspinner.MaterialSpinner;

import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.utils.AppPreferences;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

/**
 * Opens the device, report and chart screens with the intent their callers build (the JSON of the
 * caller's objects under "data" and "ex_data", as startActivityWithData puts them) against the
 * tracking-server stand-in, and reads what they show and start.
 */
public abstract class DeviceScreensTestBase extends DashboardTestBase {

    protected final Gson gson = AppPreferences.createGson();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        // lets ButterKnife take clicks again (it waits for the main looper after each one)
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> screen : screens) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
    }

    /** Starts the screen with this intent and lets what it loads at start arrive. */
    protected <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        settle();
        return controller.get();
    }

    /** Taps the view, then lets the main looper run (ButterKnife takes the next tap only then). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent startActivityWithData builds from the caller's objects (either may be null). */
    protected Intent intent(Object data, Object exData) {
        Intent intent = new Intent();
        if (data != null) {
            intent.putExtra("data", gson.toJson(data, data.getClass()));
        }
        if (exData != null) {
            intent.putExtra("ex_data", gson.toJson(exData, exData.getClass()));
        }
        return intent;
    }

    /** The device as the app reads it from the stand-in (GET devices?id=). */
    protected Device device(long id) throws Exception {
        JsonArray devices = JsonParser.parseString(getText("devices?id=" + id, "tok-admin")).getAsJsonArray();
        return gson.fromJson(devices.get(0), Device.class);
    }

    /** The devices' names, in list order. */
    protected static String names(List<Device> devices) {
        List<String> names = new ArrayList<>();
        devices.forEach(device -> names.add(device.getName()));
        return names.toString();
    }

    /** The next activity this screen started, which must exist. */
    protected static Intent started(Activity screen) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    /** Lays the list out and gives its row whose text contains this text. */
    protected static View rowWith(RecyclerView list, String text) {
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textOf(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /** The list laid out tall enough to hold all its rows. */
    protected static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    /** All the text a view and its children show. */
    protected static String textOf(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(textOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    /** Picks the spinner's item at this index as a tap on its drop-down does. */
    protected static void pick(MaterialSpinner spinner, int index) {
        spinner.expand();
        // the drop-down leaves out the item that is selected
        int row = index > spinner.getSelectedIndex() ? index - 1 : index;
        spinner.getListView().performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into a search view (its text field) as the user does. */
    protected static void type(View searchView, String text) {
        first(searchView, EditText.class).setText(text);
    }


    /** The paths (with their queries) of the requests that reached the stand-in since the last call. */
    protected List<String> requestPaths() throws Exception {
        List<String> paths = new ArrayList<>();
        RecordedRequest request;
        while ((request = server.web().takeRequest(10, TimeUnit.MILLISECONDS)) != null) {
            paths.add(URLDecoder.decode(request.getPath(), "UTF-8"));
        }
        return paths;
    }

    /** The shown snackbar's button with this text (null while there is none). */
    protected static View snackbarButton(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            boolean inSnackbar = false;
            for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
                inSnackbar |= parent instanceof Snackbar.SnackbarLayout;
            }
            if (inSnackbar && text.equals(((TextView) view).getText().toString())) {
                return view;
            }
        }
        return null;
    }

    /** Picks the options-menu item with this id as the toolbar does. */
    protected static void menu(Activity screen, int itemId) {
        screen.onOptionsItemSelected(new RoboMenuItem(itemId));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
