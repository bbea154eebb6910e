/*
 * Fills the search activity's searchView and searchRecyclerView fields from the source view by id;
 * each lookup is required, so a missing or wrongly typed view fails at bind time.
 */
package in.norvano.android.gpstracker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.millitrack.earthinfotech.gpstracker.R;

import butterknife.internal.Utils;

public class ERTH_DeviceSearchActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    public ERTH_DeviceSearchActivity_ViewBinding(ERTH_DeviceSearchActivity target, View source) {
        super(target, source.getContext());

        target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", MaterialSearchView.class);
        target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.searchRecyclerView, "field 'searchRecyclerView'", RecyclerView.class);
    }
}
