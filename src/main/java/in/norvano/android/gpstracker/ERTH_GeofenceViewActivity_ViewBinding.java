/*
 * Fills the activity's toolbar and map fields from the inflated view, and each lookup requires the
 * id to exist with the stated type, otherwise ButterKnife throws with the given field description.
 */
package in.norvano.android.gpstracker;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.MapView;
import com.millitrack.earthinfotech.gpstracker.R;

import butterknife.internal.Utils;

public class ERTH_GeofenceViewActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
  public ERTH_GeofenceViewActivity_ViewBinding(ERTH_GeofenceViewActivity target, View source) {
    super(target, source.getContext());

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mMap = Utils.findRequiredViewAsType(source, R.id.mapLite, "field 'mMap'", MapView.class);
  }
}
