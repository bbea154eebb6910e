/*
 * Binds the map-of-all-devices screen's views onto its activity fields, after the base class has
 * bound the shared bottom-sheet views. Each lookup goes through ButterKnife's Utils, which throws
 * if the id is missing from the layout or the view has a different type. So the layout must
 * contain every id listed here.
 */
package in.norvano.android.gpstracker;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.millitrack.earthinfotech.gpstracker.R;
import com.takusemba.multisnaprecyclerview.MultiSnapRecyclerView;

import butterknife.internal.Utils;

public class ERTH_MapAllDevicesActivity_ViewBinding extends MapBottomDetailsActivity_ViewBinding {

    public ERTH_MapAllDevicesActivity_ViewBinding(ERTH_MapAllDevicesActivity target, View source) {
        // The superclass binds its own fields first, and the lookups below only add the fields
        // this screen declares.
        super(target, source);

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.devicesList, "field 'recyclerView'", MultiSnapRecyclerView.class);
        target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", FloatingActionButton.class);
        target.currentButton = Utils.findRequiredViewAsType(source, R.id.currentButton, "field 'currentButton'", FloatingActionButton.class);
        target.mapTypeButton = Utils.findRequiredViewAsType(source, R.id.mapTypeButton, "field 'mapTypeButton'", FloatingActionButton.class);
        target.trafficButton = Utils.findRequiredViewAsType(source, R.id.trafficButton, "field 'trafficButton'", FloatingActionButton.class);
        target.geofenceButton = Utils.findRequiredViewAsType(source, R.id.geofenceButton, "field 'geofenceButton'", FloatingActionButton.class);
        target.mapStyleButton = Utils.findRequiredViewAsType(source, R.id.mapStyleButton, "field 'mapStyleButton'", FloatingActionButton.class);
    }

}
