package in.norvano.android.gpstracker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Opens a geofence or group screen with the intent its caller builds, signed in as a seed user,
 * and finds its rows and dialogs.
 */
public abstract class GroupTestBase extends DashboardTestBase {

    protected ActivityController<? extends Activity> screen;

    @After
    public void closeScreen() {
        if (screen != null && !screen.get().isDestroyed()) {
            screen.pause().stop().destroy();
        }
    }

    /** Starts the screen with this intent and lets its first loads arrive. */
    protected <T extends Activity> T open(Class<T> cls, Intent intent) throws Exception {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        screen = controller;
        settle();
        return controller.get();
    }

    /** The screen's view with this id that shows text starting so, searched depth first. */
    protected static View find(View root, int id, String text) {
        return first(root, view -> view.getId() == id && view instanceof TextView
                && ((TextView) view).getText().toString().startsWith(text));
    }

    /** The view with this id in the row (the nearest parent holding one) of the given text. */
    protected static View inRow(View root, int textId, String text, int id) {
        View view = find(root, textId, text);
        if (view == null) {
            throw new AssertionError("no row " + text);
        }
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }

    /** Lays the list out on a phone's width, so that its rows exist. */
    protected static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The list's row that shows this text under the id. */
    protected static View row(RecyclerView list, int id, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), id, text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
