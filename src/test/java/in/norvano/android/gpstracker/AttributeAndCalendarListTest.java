/*
 * Signs in through ServerAdminTestBase, builds each list screen with no extras, and waits for its
 * adapter to fill from the server. It then compares the first two row names with the seeded data.
 */
package in.norvano.android.gpstracker;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.millitrack.earthinfotech.gpstracker.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The computed attributes and the calendars of the signed-in user, each screen
 * started with no extras.
 */
public class AttributeAndCalendarListTest extends ServerAdminTestBase {

    @Test
    public void listsTheUsersComputedAttributes() throws Exception {
        signIn("manager", "manager123");
        RecyclerView list = Robolectric.buildActivity(ERTH_AttributeCollectionActivity.class).setup().get()
                .findViewById(R.id.recyclerView);
        // The rows load asynchronously, so the test polls until the adapter has at least one item.
        await(() -> list.getAdapter().getItemCount() > 0);

        // Only the first two rows are compared, so further seeded rows don't matter, but fewer
        // than two would throw in subList.
        assertEquals(Arrays.asList("Fuel %", "Battery low"), names(list).subList(0, 2));
    }

    @Test
    public void listsTheUsersCalendars() throws Exception {
        signIn("manager", "manager123");
        RecyclerView list = Robolectric.buildActivity(CalendarCollectionActivity.class).setup().get()
                .findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() > 0);

        assertEquals(Arrays.asList("Weekdays 09:30-18:30", "Night shift"), names(list).subList(0, 2));
    }
}
