/*
 * Opens the group edit screen and the group picker as the manager. Each gets the groups list,
 * fetched from the test server, as a JSON string extra. The edit test checks that the parent
 * spinner lists every seed group, that an empty name is refused with an error, and that a padded
 * name is stored trimmed. The picker test ticks a tree row and reads the chosen group back from
 * the result intent.
 */
package in.norvano.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.millitrack.earthinfotech.gpstracker.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import trackingserver.Store;

/**
 * The group screen saves a name (an empty one refused), the group picker returns the
 * group ticked in its tree; each opened with the groups its caller hands over as JSON extras.
 */
public class GroupEditAndSelectTest extends GroupTestBase {

    @Test
    public void savesAGroupNameAndRefusesAnEmptyOne() throws Exception {
        signIn("manager", "manager123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ERTH_GroupActivity.class)
                .putExtra("ex_data", getText("groups", "tok-manager"));
        ERTH_GroupActivity screen = open(ERTH_GroupActivity.class, intent);
        assertEquals(Arrays.asList("North", "North / Depot A", "North / Depot B", "South"),
                screen.spinnerGroup.getItems());

        // With the name still empty, the click sets an error on the field instead of saving.
        screen.btnUpdate.performClick();
        assertNotNull(screen.txtGroupName.getError());
        screen.txtGroupName.setText("  West ");
        screen.btnUpdate.performClick();
        // Four seed groups exist, so a fifth row means the save reached the store; index 4 is that
        // new row, its name trimmed of spaces.
        await(() -> server.store().table("groups").size() == 5);
        List<JsonObject> all = server.store().table("groups");
        assertEquals("West", Store.str(all.get(4), "name"));
    }

    @Test
    public void picksAGroupFromTheTree() throws Exception {
        signIn("manager", "manager123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ERTH_GroupSelectActivity.class)
                .putExtra("data", getText("groups", "tok-manager"));
        ERTH_GroupSelectActivity screen = open(ERTH_GroupSelectActivity.class, intent);
        ((CheckBox) inRow(screen.container, R.id.node_value, "North / Depot B", R.id.node_selector)).performClick();

        // Ticking a node ends the picker at once with RESULT_OK; no separate confirm step is
        // needed.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JsonObject picked = JsonParser.parseString(shadowOf(screen).getResultIntent()
                .getStringExtra("result_data")).getAsJsonObject();
        // The result carries the id of the ticked row, "North / Depot B".
        assertEquals(3, Store.num(picked, "id"));
        assertEquals(true, screen.isFinishing());
    }
}
