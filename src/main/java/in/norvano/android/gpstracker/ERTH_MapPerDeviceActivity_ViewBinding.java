/*
 * Binds the per-device map screen's views onto its activity fields and wires the speed-dial click
 * to the activity, on top of the shared bottom-sheet views bound by the superclass. Every field
 * lookup is required: a missing id or a view of another type makes construction throw, and the
 * message names the field. Here backButton and radarLocButton are bound as LinearLayout, so the
 * layout must use that type for those ids.
 */
package in.norvano.android.gpstracker;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.leinardi.android.speeddial.SpeedDialView;
import com.millitrack.earthinfotech.gpstracker.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.norvano.android.gpstracker.views.BoxedVerticalSeekBar;

public class ERTH_MapPerDeviceActivity_ViewBinding extends MapBottomDetailsActivity_ViewBinding {

    /**
     * The target is final because the click listener below captures it and calls back into it.
     */
    public ERTH_MapPerDeviceActivity_ViewBinding(final ERTH_MapPerDeviceActivity target, View source) {
        super(target, source);

        // Holds the raw speed-dial view so it can be both cast into its field and given a
        // listener.
        View view;
        target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", LinearLayout.class);
        target.radarLocButton = Utils.findRequiredViewAsType(source, R.id.radarLocButton, "field 'radarLocButton'", LinearLayout.class);
        target.pathButton = Utils.findRequiredViewAsType(source, R.id.pathButton, "field 'pathButton'", FloatingActionButton.class);
        target.pathSpeedButton = Utils.findRequiredViewAsType(source, R.id.pathSpeedButton, "field 'pathSpeedButton'", FloatingActionButton.class);
        target.currentButton = Utils.findRequiredViewAsType(source, R.id.currentButton, "field 'currentButton'", FloatingActionButton.class);
        target.pathAnimationButton = Utils.findRequiredViewAsType(source, R.id.pathAnimationButton, "field 'pathAnimationButton'", FloatingActionButton.class);
        target.mapTypeButton = Utils.findRequiredViewAsType(source, R.id.mapTypeButton, "field 'mapTypeButton'", FloatingActionButton.class);
        target.mapStyleButton = Utils.findRequiredViewAsType(source, R.id.mapStyleButton, "field 'mapStyleButton'", FloatingActionButton.class);
        target.trafficButton = Utils.findRequiredViewAsType(source, R.id.trafficButton, "field 'trafficButton'", FloatingActionButton.class);
        target.fetchCommandsButton = Utils.findRequiredViewAsType(source, R.id.fetchCommandsButton, "field 'fetchCommandsButton'", FloatingActionButton.class);
        target.eventButton = Utils.findRequiredViewAsType(source, R.id.eventButton, "field 'eventButton'", FloatingActionButton.class);
        target.parkingButton = Utils.findRequiredViewAsType(source, R.id.parkingButton, "field 'parkingButton'", FloatingActionButton.class);
        target.pathBoxedVerticalSeekBar = Utils.findRequiredViewAsType(source, R.id.pathBoxedVerticalSeekBar, "field 'pathBoxedVerticalSeekBar'", BoxedVerticalSeekBar.class);
        target.totalDistance = Utils.findRequiredViewAsType(source, R.id.totalDistance, "field 'totalDistance'", TextView.class);
        target.lastPingAddress = Utils.findRequiredViewAsType(source, R.id.lastPingAddress, "field 'lastPingAddress'", TextView.class);
        target.deviceAndAddressInfo = Utils.findRequiredViewAsType(source, R.id.deviceAndAddressInfo, "field 'deviceAndAddressInfo'", LinearLayout.class);
        target.deviceName = Utils.findRequiredViewAsType(source, R.id.deviceName, "field 'deviceName'", TextView.class);
        // Found as a plain View first. The description names both the field and the click method,
        // so a missing id reports both.
        view = Utils.findRequiredView(source, R.id.speedDial, "field 'speedDial' and method 'onViewClicked'");
        target.speedDial = Utils.castView(view, R.id.speedDial, "field 'speedDial'", SpeedDialView.class);
        // DebouncingOnClickListener drops clicks that arrive right after one it has just passed
        // on, so a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked();
            }
        });
    }
}
