package in.norvano.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.dhaval2404.imagepicker.ImagePickerActivity;
import com.google.gson.JsonObject;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.utils.AppPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Opens the user, vendor, points and profile screens as their callers open them (the "data" extra
 * is the JSON BaseActivity.startActivityWithData puts there) against the tracking-server stand-in.
 */
public abstract class UserScreensTestBase extends DashboardTestBase {

    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @After
    public void closeScreens() throws Exception {
        for (ActivityController<? extends Activity> screen : screens) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
    }

    /** Starts the screen with the intent and waits until what it requested has arrived. */
    protected <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        return open(Robolectric.buildActivity(screen, intent));
    }

    /** Starts the built screen and waits until what it requested has arrived. */
    protected <T extends Activity> T open(ActivityController<T> controller) throws InterruptedException {
        screens.add(controller.setup());
        settle();
        return controller.get();
    }

    /** The intent startActivityWithData builds for the screen with this "data". */
    protected static Intent with(Class<?> screen, Object data) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("data", AppPreferences.createGson().toJson(data));
    }

    /** The stored user with this id as the lists give it to the app (no password, no token). */
    protected User user(long id) {
        JsonObject user = server.store().get("users", id).deepCopy();
        user.remove("password");
        user.remove("token");
        return AppPreferences.createGson().fromJson(user, User.class);
    }

    /** The user screen as a list opens it for the stored user with this id. */
    protected ERTH_UserActivity edit(long userId) throws Exception {
        return open(ERTH_UserActivity.class, with(ERTH_UserActivity.class, user(userId)));
    }

    /** The next screen the activity started, past any permission request. */
    protected static Intent started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("no screen started", intent);
        return intent;
    }

    /** The "data" extra of an intent as the screen reads it. */
    protected static <T> T dataOf(Intent intent, Class<T> type) {
        return AppPreferences.createGson().fromJson(intent.getStringExtra("data"), type);
    }

    /** Picks the entry as a tap on it does. */
    protected static void pick(Activity activity, int itemId) throws InterruptedException {
        activity.onOptionsItemSelected(menuOf(activity).findItem(itemId));
        settle();
    }

    /** The list's adapter items. */
    @SuppressWarnings("unchecked")
    protected static <T> List<T> rows(RecyclerView list) {
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    /** The laid-out row view at this position. */
    protected static View rowAt(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Answers the image picker the screen started as the picker does when a picture was taken:
     * RESULT_OK with the JPEG file it wrote.
     */
    protected static File pickPicture(Activity screen) throws Exception {
        Intent picker = started(screen);
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        File picture = new File(screen.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)).putExtra("extra.file_path", picture.getPath()));
        settle();
        return picture;
    }

    /** Types into the first text field under the view, as a user does. */
    protected static void type(View root, String text) throws InterruptedException {
        first(root, EditText.class).setText(text);
        settle();
    }
}
