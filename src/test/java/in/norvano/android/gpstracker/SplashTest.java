/*
 * Follows a vendor build from the vendor-code screen through sign-in to the splash screen. It then
 * checks which card the splash shows: the splash image when the server provides one, or the
 * server's logo when only a logo is saved. After a short delay the Dashboard must start.
 * Robolectric records started activities but does not launch them. So each screen is built by hand
 * from the intent that the previous screen started.
 */
package in.norvano.android.gpstracker;

import static in.norvano.android.gpstracker.VendorCodeTest.enterCode;
import static in.norvano.android.gpstracker.VendorCodeTest.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.VendorPublicDetails;
import in.norvano.android.gpstracker.utils.AppPreferences;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The vendor's splash: its image or logo from the server, then the Dashboard.
 */
public class SplashTest extends ServerTest {

    /** From the app's start: vendor code, sign-in of the vendor's user, splash, Dashboard. */
    @Test
    public void aVendorBuildShowsTheVendorsSplashThenTheDashboard() throws Exception {
        VendorCodeActivity code = enterCode("12345");
        await(() -> shadowOf(code).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent that was only peeked at above, so it can be
        // read just once, here.
        Intent toLogin = shadowOf(code).getNextStartedActivity();
        ERTH_LoginActivity login = Robolectric.buildActivity(ERTH_LoginActivity.class, toLogin).setup().get();
        // A login reached through the vendor code must hide the server-URL field.
        assertEquals(View.GONE, login.findViewById(R.id.txtServerUrl).getVisibility());
        LoginTest.signIn(login, "distributor", "dist123");
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent toSplash = shadowOf(login).getNextStartedActivity();
        assertEquals(ERTH_SplashActivity.class.getName(), toSplash.getComponent().getClassName());

        ERTH_SplashActivity splash = Robolectric.buildActivity(ERTH_SplashActivity.class, toSplash).setup().get();
        ImageView image = splash.findViewById(R.id.splashScreenImage);
        // The image arrives asynchronously, so the test waits for a drawable before checking which
        // card is visible.
        await(() -> image.getDrawable() != null);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splashScreenImageCardView).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.logoCardView).getVisibility());

        // Moving the main looper's clock on by 500 ms is enough to run the splash's delayed move
        // to the Dashboard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(ERTH_DashboardActivity.class.getName(), nextScreen(splash));
    }

    @Test
    public void aVendorWithoutSplashShowsItsLogo() throws Exception {
        VendorPublicDetails vendor = new VendorPublicDetails();
        vendor.setName("Acme Logistics Tracking");
        vendor.setLogo(server.baseUrl().replace("/api/", "/media/vendors/12345/logo.png"));
        // Saving a logo and no splash image steers the splash screen to its logo card.
        AppPreferences.saveVendorPublicDetails(vendor);

        ERTH_SplashActivity splash = Robolectric.buildActivity(ERTH_SplashActivity.class).setup().get();
        ImageView logo = splash.findViewById(R.id.logo);
        // the server's 64 px logo replaces the layout's 48 px app icon
        await(() -> logo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth() == 64);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.logoCardView).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.splashScreenImageCardView).getVisibility());
        // The logo fetch is the first request the server records in this test.
        assertEquals("/media/vendors/12345/logo.png", server.web().takeRequest().getPath());
    }
}
