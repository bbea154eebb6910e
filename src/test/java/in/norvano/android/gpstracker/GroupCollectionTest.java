/*
 * Drives the group collection screen through Robolectric against the test tracking server. openAs
 * signs in as a seed user, opens the screen and waits for its tree root, and every helper then
 * reads the shared groups field, so openAs must run first. outline flattens the tree into sorted
 * text, submit fills the name dialog, pick chooses an entry from a row's pop-up menu, and
 * attachList gathers the check boxes of the list that entry opens. Each test acts through the
 * views, then checks the outline or the server's store, waiting with await for asynchronous
 * requests to land.
 */
package in.norvano.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.millitrack.earthinfotech.gpstracker.R;
import com.skydoves.powermenu.PowerMenuItem;

import in.norvano.android.gpstracker.fragments.RecyclerViewModelFragment;
import in.norvano.android.gpstracker.mvp.model.TreeNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import trackingserver.Store;

/**
 * The group tree, create and sub-group, rename, and the row menu's delete, attach and
 * detach lists and group attributes; the add action by role.
 */
public class GroupCollectionTest extends GroupTestBase {

    /**
     * The screen under test: openAs sets it and each helper reads it, so a helper called before
     * openAs meets null.
     */
    private ERTH_GroupCollectionActivity groups;

    private void openAs(String username, String password) throws Exception {
        signIn(username, password);
        groups = open(ERTH_GroupCollectionActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), ERTH_GroupCollectionActivity.class));
        // The tree is built after the groups load asynchronously; without this wait, outline and
        // the row lookups would see an empty screen.
        await(() -> groups.rootTreeNode != null);
    }

    /** The tree's group names, each with its sub-groups, sorted by name. */
    private static String outline(com.unnamed.b.atv.model.TreeNode node) {
        List<String> names = new ArrayList<>();
        for (com.unnamed.b.atv.model.TreeNode child : node.getChildren()) {
            String name = ((TreeNode) child.getValue()).getGroup().getName();
            // A leaf adds its bare name, and a group with children adds its name followed by its
            // own outline, e.g. "North [North / Depot A, North / Depot B]".
            names.add(child.isLeaf() ? name : name + " " + outline(child));
        }
        // Sorting makes the string independent of the order in which the tree holds its children,
        // so assertions can compare it with a fixed text.
        Collections.sort(names);
        return names.toString();
    }

    /** Types the name into the open group dialog and submits it. */
    private void submit(String header, String name) throws Exception {
        Dialog dialog = dialogWith(R.id.txtName);
        // Checking the header first tells the create, sub-group and update dialogs apart before
        // anything is typed.
        assertEquals(header, text(dialog, R.id.dialogHeader));
        ((EditText) dialog.findViewById(R.id.txtName)).setText(name);
        dialog.findViewById(R.id.btnUpdate).performClick();
        // Lets the save request and the tree reload finish before the caller asserts.
        settle();
    }

    /** Picks the entry of the group row's menu. */
    private void pick(String group, String entry) throws Exception {
        inRow(groups.container, R.id.txtName, group, R.id.attribute_menu).performClick();
        // Runs the main looper so the menu pop-up is shown and its list filled before it is read.
        idle();
        ListView list = groups.powerMenu.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Titles must match exactly; if no entry matches, the loop ends and the AssertionError
            // below fails the test.
            if (((PowerMenuItem) list.getAdapter().getItem(i)).title.toString().equals(entry)) {
                list.performItemClick(null, i, i);
                settle();
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }

    /** The check boxes of the attach list the group menu's entry opens. */
    private List<CheckBox> attachList(String group, String entry) throws Exception {
        // Keeping the current fragment lets the wait below tell a newly opened list from the one a
        // previous call left behind.
        RecyclerViewModelFragment<?> before = groups.listFragment;
        pick(group, entry);
        await(() -> groups.listFragment != before && groups.listFragment.getView() != null);
        // The list is laid out first so that it creates its rows; without layout, getChildCount
        // would be zero. Only rows that fit the laid-out height are collected.
        RecyclerView list = layout(first(groups.listFragment.getView(), RecyclerView.class));
        List<CheckBox> boxes = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            boxes.add(first(list.getChildAt(i), CheckBox.class));
        }
        return boxes;
    }

    @Test
    public void showsTheGroupTree() throws Exception {
        openAs("manager", "manager123");
        // As the manager, the seed data gives two top groups, with North holding two sub-groups.
        assertEquals("[North [North / Depot A, North / Depot B], South]", outline(groups.rootTreeNode));
    }

    @Test
    public void createsAGroupAndASubGroup() throws Exception {
        openAs("manager", "manager123");
        // The add action is fired through the options menu item itself rather than by clicking a
        // view.
        groups.onOptionsItemSelected(menuOf(groups).findItem(R.id.action_add));
        submit("Create Group", "East");
        // The row's add button opens the sub-group dialog for South.
        inRow(groups.container, R.id.txtName, "South", R.id.add).performClick();
        submit("Create Sub Group", "South / Port");
        assertEquals("[East, North [North / Depot A, North / Depot B], South [South / Port]]",
                outline(groups.rootTreeNode));
        List<com.google.gson.JsonObject> all = server.store().table("groups");
        // The newest stored group is the sub-group, and its groupId of 4 is South's id (the record
        // renamesAGroup reads), so it hangs under the row it was created from.
        assertEquals(4, Store.num(all.get(all.size() - 1), "groupId"));
    }

    @Test
    public void renamesAGroup() throws Exception {
        openAs("manager", "manager123");
        inRow(groups.container, R.id.txtName, "South", R.id.edit).performClick();
        // The edit dialog opens prefilled with the current name.
        assertEquals("South", text(dialogWith(R.id.txtName), R.id.txtName));
        submit("Update Group", "South Zone");
        assertEquals("South Zone", Store.str(server.store().get("groups", 4), "name"));
        assertNotNull(find(groups.container, R.id.txtName, "South Zone"));
    }

    @Test
    public void deletesAGroupFromItsMenu() throws Exception {
        openAs("manager", "manager123");
        pick("North", "Delete");
        // Delete goes through a confirmation alert; only its confirm button sends the request.
        press(sweetDialog("Are you sure?"), cn.pedant.SweetAlert.R.id.confirm_button);
        // The server removes group 1 (North) first; settle then lets the screen reload its tree.
        await(() -> server.store().get("groups", 1) == null);
        settle();
        // North's former sub-groups remain and now show at the top level.
        assertEquals("[North / Depot A, North / Depot B, South]", outline(groups.rootTreeNode));
    }

    @Test
    public void attachesAndDetachesFromTheGroupMenu() throws Exception {
        openAs("manager", "manager123");
        // Each pair holds a menu entry title and the key that links such an item to a group in the
        // store.
        String[][] entries = {{"Computed Attributes", "attributeId"}, {"Drivers", "driverId"},
                {"Geofences", "geofenceId"}, {"Notifications", "notificationId"}, {"Saved Commands", "commandId"}};
        for (String[] entry : entries) {
            // Counts the items of this kind already linked to group 1, North.
            int attached = server.store().linked("groupId", 1, entry[1]).size();
            List<CheckBox> boxes = attachList("North", entry[0]);
            // what the group has comes first, ticked
            assertTrue(entry[0], attached == 0 || boxes.get(attached - 1).isChecked());
            // E.g. with one item attached, box 0 is ticked and box 1 is the first free one;
            // clicking it should bring the count to two.
            assertFalse(entry[0], boxes.get(attached).isChecked());
            boxes.get(attached).performClick();
            // The click alone sends the request; the test waits until the store reflects it.
            await(() -> server.store().linked("groupId", 1, entry[1]).size() == attached + 1);
        }
        // After the loop, North has one more geofence; clicking the first, ticked box detaches
        // one, so the count drops back to one.
        attachList("North", "Geofences").get(0).performClick();
        await(() -> server.store().linked("groupId", 1, "geofenceId").size() == 1);
    }

    @Test
    public void editsTheGroupAttributes() throws Exception {
        Dialog dialog = newNorthAttribute();
        ((EditText) dialog.findViewById(R.id.txtValue)).setText("80");
        dialog.findViewById(R.id.btnUpdate).performClick();
        // Once stored: 80 / 1.852 is about 43.196, within the 0.05 tolerance of 43.2.
        await(() -> Store.attrs(server.store().get("groups", 1)).has("speedLimit"));
        // 80 km/h, the user's unit, kept in knots
        assertEquals(43.2, Store.dbl(Store.attrs(server.store().get("groups", 1)), "speedLimit"), 0.05);
    }

    @Test
    public void aDistanceAttributeIsKeptInMetres() throws Exception {
        Dialog dialog = newNorthAttribute();
        // the list leaves out the selected first entry: its third row is the fourth attribute
        ((MaterialSpinner) dialog.findViewById(R.id.spinner)).getListView().performItemClick(null, 2, 2);
        // typed a key at a time: the point comes first
        EditText value = dialog.findViewById(R.id.txtValue);
        value.setText(".");
        // Together the keys give ".5", and the assertion below expects it stored as 500, a factor
        // of 1000.
        value.append("5");
        dialog.findViewById(R.id.btnUpdate).performClick();
        await(() -> Store.attrs(server.store().get("groups", 1)).has("maintenance.distance"));
        assertEquals(500, Store.dbl(Store.attrs(server.store().get("groups", 1)), "maintenance.distance"), 1e-6);
    }

    @Test
    public void readOnlyUsersGetNoAddAction() throws Exception {
        openAs("viewer", "viewer123");
        // The viewer sees only South, a smaller tree than the manager's.
        assertEquals("[South]", outline(groups.rootTreeNode));
        assertNull(menuOf(groups).findItem(R.id.action_add));
        // Destroys the viewer's screen before the manager's one replaces it in the base's tracked
        // controller.
        closeScreen();
        openAs("manager", "manager123");
        assertNotNull(menuOf(groups).findItem(R.id.action_add));
    }

    /** The dialog of a new attribute of the group North, opened from its row menu as the manager. */
    private Dialog newNorthAttribute() throws Exception {
        openAs("manager", "manager123");
        pick("North", "Attributes");
        // The attribute list opens in a fragment; its view must exist before its rows can be
        // searched.
        await(() -> groups.attributeFragment != null && groups.attributeFragment.getView() != null);
        // row lays the list out, then finds the row labelled New whose button opens an empty
        // attribute dialog.
        row(first(groups.attributeFragment.getView(), RecyclerView.class), R.id.btn, "New")
                .findViewById(R.id.btn).performClick();
        return dialogWith(R.id.txtValue);
    }
}
