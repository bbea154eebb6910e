/*
 * Fills the fuel activity's four view fields from the source view by resource id. Each view is
 * cast to the field's type, and the quoted field name labels any failure.
 */
package in.norvano.android.gpstracker;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.millitrack.earthinfotech.gpstracker.R;

public class ERTH_FuelCalculationActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {

    public ERTH_FuelCalculationActivity_ViewBinding(ERTH_FuelCalculationActivity target, View source) {
        // The base binding runs first with the source's context, before these fields are assigned.
        super(target, source.getContext());
        target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
        target.txtFuelKey = Utils.findRequiredViewAsType(source, R.id.txtFuelKey, "field 'txtFuelKey'", EditText.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }
}
