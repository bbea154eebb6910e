/*
 * Covers two flows against the test server. First, the administrator opens the points transactions
 * of user 2 from the user screen's menu. Then the distributor opens their own list with an empty
 * intent, and both show the same three rows. Second, a customer sees their profile and picks a new
 * picture. The link to it lands in user 4's stored attributes, and the server keeps the media
 * under that link's path.
 */
package in.norvano.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.PointsTransaction;

import java.util.List;

import org.junit.Test;

import trackingserver.Store;

/**
 * The points transactions of a user (from the user screen) or of the signed-in user (from the
 * dashboard), and one's own profile, whose picture is replaced by a picked one.
 */
public class ProfileAndPointsTest extends UserScreensTestBase {

    @Test
    public void listsTheTransactionsOfTheGivenOrTheSignedInUser() throws Exception {
        signIn("admin", "admin123");
        ERTH_UserActivity user = open(ERTH_UserActivity.class, with(ERTH_UserActivity.class, user(2)));
        pick(user, R.id.action_transactions);
        // started(user) is the intent the user screen launched, which carries the chosen user to
        // the transactions screen.
        ERTH_PointsTransactionActivity ofUser = open(ERTH_PointsTransactionActivity.class, started(user));
        // requests() counts only matches made since its previous call, so this is exactly one
        // fetch for user 2.
        assertEquals(1, requests("allTransactions?userId=2&"));
        List<PointsTransaction> rows = rows(ofUser.findViewById(R.id.recyclerView));
        assertEquals(3, rows.size());
        assertEquals("Opening balance", rows.get(0).getString("remarks"));
        // the administrator sees the old points and the remarks, each in its own line
        View row = rowAt(ofUser.findViewById(R.id.recyclerView), 0);
        assertEquals("Old Points : 0", text(row, R.id.txtOldPoints));
        assertEquals("Remarks : Opening balance", text(row, R.id.txtRemarks));

        signIn("distributor", "dist123");
        ERTH_PointsTransactionActivity own = open(ERTH_PointsTransactionActivity.class, new Intent());
        // A fresh count of one shows the distributor's own list is also fetched with userId=2.
        assertEquals(1, requests("allTransactions?userId=2&"));
        assertEquals(3, ((RecyclerView) own.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aUserWithoutAPictureSeesTheProfileAndChangesThePhoto() throws Exception {
        signIn("customer", "customer123");
        ERTH_ProfileActivity screen = open(ERTH_ProfileActivity.class, new Intent());
        assertEquals("Chetan Customer", screen.myName.getText().toString());
        assertEquals("911100000004", screen.callUser.getText().toString());
        assertEquals("customer@example.com", screen.txtMail.getText().toString());
        // Even without a stored picture, the image view gets a drawable.
        await(() -> screen.profileImage.getDrawable() != null);

        screen.editProfileImage.performClick();
        pickPicture(screen);
        // The server store is updated first; the screen's user object gets the link only after the
        // reply.
        await(() -> Store.obj(server.store().get("users", 4), "attributes").has("profile.image.link"));
        await(() -> screen.user.getString("profile.image.link") != null);
        // Strips the scheme and host so the media is looked up by path alone.
        assertNotNull(server.store().media(Store.str(Store.obj(server.store().get("users", 4), "attributes"),
                "profile.image.link").replaceAll("^https?://[^/]+", "")));
    }
}
