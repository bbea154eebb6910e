/*
 * Checks that the vendor-code activity builds and shows an EditText for the code and a button
 * labelled Validate.
 */
package in.norvano.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;

import com.millitrack.earthinfotech.gpstracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The manifest's launcher, the vendor-code screen, shows its code field and button.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherShowsCodeFieldAndButton() {
        // setupActivity runs the activity up to resume, so its layout is inflated before the views
        // are looked up.
        VendorCodeActivity activity = Robolectric.setupActivity(VendorCodeActivity.class);
        assertTrue(activity.findViewById(R.id.otp_view) instanceof EditText);
        Button validate = activity.findViewById(R.id.validate_button);
        assertEquals("Validate", validate.getText().toString());
    }
}
