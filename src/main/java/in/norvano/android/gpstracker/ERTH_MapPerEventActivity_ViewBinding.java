/*
 * Binds the per-event map screen's back, map-type and traffic buttons onto its activity after the
 * superclass binds the shared views. Each id must exist in the layout as a FloatingActionButton or
 * construction throws.
 */
package in.norvano.android.gpstracker;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.millitrack.earthinfotech.gpstracker.R;

import butterknife.internal.Utils;

public class ERTH_MapPerEventActivity_ViewBinding extends MapBottomDetailsActivity_ViewBinding {

    public ERTH_MapPerEventActivity_ViewBinding(ERTH_MapPerEventActivity target, View source) {
        super(target, source);

        target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", FloatingActionButton.class);
        target.mapTypeButton = Utils.findRequiredViewAsType(source, R.id.mapTypeButton, "field 'mapTypeButton'", FloatingActionButton.class);
        target.trafficButton = Utils.findRequiredViewAsType(source, R.id.trafficButton, "field 'trafficButton'", FloatingActionButton.class);
    }
}
