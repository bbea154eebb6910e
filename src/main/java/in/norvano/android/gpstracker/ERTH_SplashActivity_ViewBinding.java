/*
 * Fills the splash activity's five view fields from the inflated layout, looking up each one by id
 * and expected class through Utils; the parent binding receives the source view's Context.
 */
package in.norvano.android.gpstracker;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;

import com.millitrack.earthinfotech.gpstracker.R;

import butterknife.internal.Utils;

public class ERTH_SplashActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {

    /**
     * Writes the target's fields directly, so those fields must stay non-private and keep the
     * classes requested here; the quoted text names the field being filled.
     */
    public ERTH_SplashActivity_ViewBinding(ERTH_SplashActivity viewBindingTarget, View viewBindingSource) {
        super(viewBindingTarget, viewBindingSource.getContext());

        viewBindingTarget.logoCardView = Utils.findRequiredViewAsType(viewBindingSource, R.id.logoCardView, "field 'logoCardView'", CardView.class);
        viewBindingTarget.splashScreenImageCardView = Utils.findRequiredViewAsType(viewBindingSource, R.id.splashScreenImageCardView, "field 'splashScreenImageCardView'", CardView.class);

        viewBindingTarget.logo = Utils.findRequiredViewAsType(viewBindingSource, R.id.logo, "field 'logo'", ImageView.class);
        viewBindingTarget.splashScreenImage = Utils.findRequiredViewAsType(viewBindingSource, R.id.splashScreenImage, "field 'splashScreenImage'", ImageView.class);
        viewBindingTarget.splashProgress = Utils.findRequiredViewAsType(viewBindingSource, R.id.splashProgress, "field 'splashProgress'", ProgressBar.class);
    }
}
