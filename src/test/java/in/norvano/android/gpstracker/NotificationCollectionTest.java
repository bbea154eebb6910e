/*
 * Drives the notifications screen against the test server as the administrator. Each test calls
 * open(), which waits for the rows and records how many there were. The test then acts through the
 * row dialog and checks both the success dialog and the server's stored notifications. Creating
 * adds one row and editing rewrites type, channels and calendar. Dismissing leaves the adapter's
 * item as it was. Clearing every alarm drops the attribute. A long-press delete removes
 * notification 2 and one row. pick() turns a wanted index into a drop-down row, because the
 * spinner leaves its shown item out of the list.
 */
package in.norvano.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.Notification;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import trackingserver.Store;

/**
 * The notifications screen (the dashboard's "Notifications", no extras) creates a
 * notification (type, alarms, channels, calendar), edits one and deletes one (204).
 */
public class NotificationCollectionTest extends ServerAdminTestBase {

    /**
     * The activity under test, set by open() and shared by every test.
     */
    private ERTH_NotificationCollectionActivity screen;

    /**
     * The screen's list, whose child order matches the store's notifications 1, 2, 3, 4 as the
     * tests use them.
     */
    private RecyclerView list;

    /** How many notifications the list showed first. */
    private int shown;

    /**
     * Opens the screen as the administrator and waits for the rows, the types and the calendars
     * (the second row, notification 2, names calendar 1).
     */
    private void open() throws Exception {
        signIn("admin", "admin123");
        screen = Robolectric.buildActivity(ERTH_NotificationCollectionActivity.class).setup().get();
        list = screen.findViewById(R.id.recyclerView);
        View add = screen.findViewById(R.id.buttonAdd);
        // More than one child must exist before getChildAt(1) is read. A visible calendar text in
        // the second row shows that the calendars have arrived as well as the rows.
        await(() -> list.getChildCount() > 1 && add.getVisibility() == View.VISIBLE
                && list.getChildAt(1).findViewById(R.id.txtCalendar).getVisibility() == View.VISIBLE);
        // Kept as the baseline: creating expects shown + 1 rows and deleting expects shown - 1.
        shown = list.getAdapter().getItemCount();
        // Laying the list out at 1080 by 4000 makes every row a child, so getChildAt(0..3) finds
        // the rows the tests click.
        names(list);
    }

    /** Taps the spinner's item at this index in its drop-down (which leaves out the shown one). */
    private static void pick(Dialog dialog, int spinnerId, int index) {
        MaterialSpinner spinner = dialog.findViewById(spinnerId);
        // The drop-down skips the selected item, so indexes above it move up one row. With index 2
        // selected, index 3 is row 2, while index 1 stays row 1.
        int row = index > spinner.getSelectedIndex() ? index - 1 : index;
        spinner.getListView().performItemClick(null, row, row);
    }

    @Test
    public void createsAnAlarmNotification() throws Exception {
        open();
        screen.findViewById(R.id.buttonAdd).performClick();
        Dialog dialog = dialogWith(R.id.spinnerAlarm);
        assertEquals("Create Notification", text(dialog, R.id.dialogHeader));
        // Type index 3 is the one the assertion below expects to be stored as "alarm".
        pick(dialog, R.id.spinner, 3);
        dialog.findViewById(R.id.spinnerAlarm).performClick();
        AlertDialog alarms = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        alarms.getListView().performItemClick(null, 1, 1);
        // Ticks two rows of the alarm list. The stored value is their keys joined by commas in
        // list order, "sos,powerCut".
        alarms.getListView().performItemClick(null, 21, 21);
        alarms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the queued main-thread work from the positive button, so the dialog holds the
        // chosen alarms before it is saved.
        shadowOf(Looper.getMainLooper()).idle();
        // Switches mail and then firebase on. The stored notificators follow that order.
        dialog.findViewById(R.id.notificationMailToggle).performClick();
        dialog.findViewById(R.id.notificationFirebaseToggle).performClick();
        pick(dialog, R.id.spinnerCalendar, 1);
        dialog.findViewById(R.id.btnUpdate).performClick();

        assertEquals("Notification created successfully!", sweetDialog("Success").getContentText());
        List<JsonObject> notifications = server.store().table("notifications");
        // The newest notification is the last one in the table.
        JsonObject created = notifications.get(notifications.size() - 1);
        assertEquals("alarm", Store.str(created, "type"));
        assertEquals("sos,powerCut", Store.str(Store.attrs(created), "alarms"));
        assertEquals("mail,firebase", Store.str(created, "notificators"));
        assertEquals(1, Store.num(created, "calendarId"));
        // The list refreshes after the success dialog, so the count is awaited rather than read at
        // once.
        await(() -> list.getAdapter().getItemCount() == shown + 1);
    }

    @Test
    public void editsANotification() throws Exception {
        open();
        // The first row is notification 1, which opens in the dialog as an update.
        list.getChildAt(0).performClick();
        Dialog dialog = dialogWith(R.id.spinnerAlarm);
        assertEquals("Update Notification", text(dialog, R.id.dialogHeader));
        // Adds SMS to the stored "web,firebase". The saved list appends it at the end.
        dialog.findViewById(R.id.notificationSmsToggle).performClick();
        pick(dialog, R.id.spinnerCalendar, 2);
        dialog.findViewById(R.id.btnUpdate).performClick();

        assertEquals("Notification updated successfully!", sweetDialog("Success").getContentText());
        JsonObject edited = server.store().get("notifications", 1);
        // The type is not touched, so it keeps its stored value.
        assertEquals("ignitionOn", Store.str(edited, "type"));
        assertEquals("web,firebase,sms", Store.str(edited, "notificators"));
        assertEquals(2, Store.num(edited, "calendarId"));
    }

    @Test
    public void aDialogClosedWithoutSavingLeavesTheRowAsItWas() throws Exception {
        open();
        list.getChildAt(0).performClick();
        Dialog dialog = dialogWith(R.id.spinnerAlarm);
        dialog.findViewById(R.id.notificationSmsToggle).performClick();
        // Closes without pressing update.
        dialog.dismiss();

        Notification first = (Notification) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0);
        // The toggle changed only the dialog, not the adapter's Notification object.
        assertEquals("web,firebase", first.getNotificators());
    }

    @Test
    public void clearingEveryAlarmSavesNone() throws Exception {
        // Seeded before open() so that the screen loads notification 4 with one stored alarm.
        Store.attrs(server.store().get("notifications", 4)).addProperty("alarms", "sos");
        open();
        // The fourth row is notification 4.
        list.getChildAt(3).performClick();
        Dialog dialog = dialogWith(R.id.spinnerAlarm);
        dialog.findViewById(R.id.spinnerAlarm).performClick();
        AlertDialog alarms = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        alarms.getListView().layout(0, 0, 1080, 4000); // binds the rows, which marks the stored one
        // Row 1 is sos, the stored alarm, so this tap unticks it and leaves no alarm selected.
        alarms.getListView().performItemClick(null, 1, 1);
        alarms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.btnUpdate).performClick();

        assertEquals("Notification updated successfully!", sweetDialog("Success").getContentText());
        // With nothing ticked, the key is absent from the attributes rather than saved empty.
        assertFalse(Store.attrs(server.store().get("notifications", 4)).has("alarms"));
    }

    @Test
    public void aDeleteAnsweredWith204RemovesTheRow() throws Exception {
        open();
        // A long press on the second row, notification 2, asks for confirmation.
        list.getChildAt(1).performLongClick();
        // Confirming sends the delete, which the server answers with 204.
        press(sweetDialog("Are you sure?"), cn.pedant.SweetAlert.R.id.confirm_button);

        assertEquals("Notification deleted successfully!", sweetDialog("Success").getContentText());
        assertNull(server.store().get("notifications", 2));
        // The row disappears only after the list reloads.
        await(() -> list.getAdapter().getItemCount() == shown - 1);
    }
}
