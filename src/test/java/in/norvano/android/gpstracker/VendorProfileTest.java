/*
 * Tests for the vendor profile screen, reached as an admin through the user screen's vendor menu
 * entry for user 2. One test waits until the three vendor images have been requested and drawn.
 * The other taps the logo edit control, answers the image picker with a small JPEG, and watches
 * the record for vendor 2 in the server's store change.
 */
package in.norvano.android.gpstracker;

import static org.junit.Assert.assertTrue;

import com.millitrack.earthinfotech.gpstracker.R;

import org.junit.Test;

import trackingserver.Store;

/**
 * A vendor's logo, splash and banner, opened from the user screen's vendor
 * branding entry, and replacing the logo with a picked picture.
 */
public class VendorProfileTest extends UserScreensTestBase {

    /**
     * The order matters: sign in first, then open the user screen with the stored user in "data",
     * select the menu entry as a tap would, and open whatever screen that started.
     */
    private ERTH_VendorProfileActivity openFromTheUserScreen(long userId) throws Exception {
        signIn("admin", "admin123");
        ERTH_UserActivity user = open(ERTH_UserActivity.class, with(ERTH_UserActivity.class, user(userId)));
        pick(user, R.id.action_vendor_details);
        return open(ERTH_VendorProfileActivity.class, started(user));
    }

    @Test
    public void showsTheVendorImages() throws Exception {
        ERTH_VendorProfileActivity screen = openFromTheUserScreen(2);
        // Three requests are expected under the vendor's media path, one for each of the logo,
        // splash and banner images.
        awaitRequests("/media/vendors/12345/", 3);
        await(() -> screen.logoImage.getDrawable() != null && screen.splashScreenImage.getDrawable() != null
                && screen.bannerImage.getDrawable() != null);
    }

    @Test
    public void replacesTheLogoWithAPickedPicture() throws Exception {
        ERTH_VendorProfileActivity screen = openFromTheUserScreen(2);
        screen.editLogoImage.performClick();
        pickPicture(screen);

        // The upload is asynchronous. The stored logo path changes to a new "logo-…" name, the
        // screen then fetches that new file once, and the splash path is left unchanged.
        await(() -> Store.str(server.store().get("vendors", 2), "logo").startsWith("/media/vendors/12345/logo-"));
        String logo = Store.str(server.store().get("vendors", 2), "logo");
        awaitRequests(logo, 1);
        assertTrue(Store.str(server.store().get("vendors", 2), "splash").endsWith("/splash.png"));
    }
}
