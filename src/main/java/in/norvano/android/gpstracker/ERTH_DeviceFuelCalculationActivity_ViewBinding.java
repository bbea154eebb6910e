/*
 * Binds the fuel calculation screen's views. After the base binding takes the activity and the
 * view's context, the update button, fuel key field, toolbar and reading list are found by id.
 * They are assigned to the activity's package-visible fields, which its onCreate then uses.
 */
package in.norvano.android.gpstracker;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.millitrack.earthinfotech.gpstracker.R;

import butterknife.internal.Utils;

public class ERTH_DeviceFuelCalculationActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    public ERTH_DeviceFuelCalculationActivity_ViewBinding(ERTH_DeviceFuelCalculationActivity activity, View view) {
        super(activity, view.getContext());
        activity.btnUpdate = Utils.findRequiredViewAsType(view, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
        activity.txtFuelKey = Utils.findRequiredViewAsType(view, R.id.txtFuelKey, "field 'txtFuelKey'", EditText.class);
        activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }
}
