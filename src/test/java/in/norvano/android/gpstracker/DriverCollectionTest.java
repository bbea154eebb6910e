/*
 * Tests of the drivers screen. It is opened with no extras after the administrator signs in, and
 * is ready once its adapter exists. The tests check the first two listed names and that a row's
 * dialog sends an update that the store then holds.
 */
package in.norvano.android.gpstracker;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;

import com.millitrack.earthinfotech.gpstracker.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

import trackingserver.Store;

/**
 * The drivers screen (started with no extras) lists the signed-in user's drivers and
 * a row's dialog updates one (PUT drivers/{id}).
 */
public class DriverCollectionTest extends ServerAdminTestBase {

    private ERTH_DriverCollectionActivity open() throws Exception {
        signIn("admin", "admin123");
        // Built straight with Robolectric and not through a list of screens, so it is never
        // destroyed here.
        ERTH_DriverCollectionActivity screen = Robolectric.buildActivity(ERTH_DriverCollectionActivity.class).setup().get();
        await(() -> screen.adapter != null);
        return screen;
    }

    @Test
    public void listsTheUsersDrivers() throws Exception {
        ERTH_DriverCollectionActivity screen = open();

        // Only the first two rows are compared, in order.
        assertEquals(Arrays.asList("Ravi Kumar", "Sunil Singh"), names(screen.recyclerView).subList(0, 2));
    }

    @Test
    public void aRowsDialogUpdatesTheDriver() throws Exception {
        ERTH_DriverCollectionActivity screen = open();
        names(screen.recyclerView);
        screen.recyclerView.getChildAt(0).performClick();
        Dialog dialog = dialogWith(R.id.txtName1);
        assertEquals("Update Driver", text(dialog, R.id.dialogHeader));
        ((EditText) dialog.findViewById(R.id.txtName)).setText(" Ravi K. Sharma ");
        dialog.findViewById(R.id.btnUpdate).performClick();

        assertEquals("Driver updated successfully!", sweetDialog("Success").getContentText());
        assertEquals("Ravi K. Sharma", Store.str(server.store().get("drivers", 1), "name"));
        // The update leaves the driver's uniqueId as it was.
        assertEquals("DRV-1001", Store.str(server.store().get("drivers", 1), "uniqueId"));
    }
}
