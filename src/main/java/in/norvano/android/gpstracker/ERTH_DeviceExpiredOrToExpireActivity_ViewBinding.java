/*
 * Binds the views of the screen that lists expired or expiring devices. The base binding gets the
 * activity and the view's context first. Then the recycler list, search view and toolbar are
 * looked up by id and written straight into the activity's fields.
 */
package in.norvano.android.gpstracker;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.millitrack.earthinfotech.gpstracker.R;

import butterknife.internal.Utils;

public class ERTH_DeviceExpiredOrToExpireActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding  {
    public ERTH_DeviceExpiredOrToExpireActivity_ViewBinding(ERTH_DeviceExpiredOrToExpireActivity activity, View view) {
        super(activity, view.getContext());
        activity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        activity.searchView = Utils.findRequiredViewAsType(view, R.id.searchView, "field 'searchView'", MaterialSearchView.class);
        activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }
}
