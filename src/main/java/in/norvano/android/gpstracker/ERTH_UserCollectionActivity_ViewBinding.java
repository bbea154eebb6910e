/*
 * Fills the user list activity's four view fields (recycler view, search view, chip cloud and
 * filter sheet) by id and expected class through Utils, and hands the source view's Context
 * to the parent binding.
 */
package in.norvano.android.gpstracker;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.adroitandroid.chipcloud.ChipCloud;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.millitrack.earthinfotech.gpstracker.R;

import butterknife.internal.Utils;

public class ERTH_UserCollectionActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {

    /**
     * users_filter_sheet is bound as a NestedScrollView, and onCreate passes it to
     * BottomSheetBehavior right after binding, so its lookup has to succeed first.
     */
    public ERTH_UserCollectionActivity_ViewBinding(ERTH_UserCollectionActivity viewBindingTarget, View viewBindingSource) {
        super(viewBindingTarget, viewBindingSource.getContext());

        viewBindingTarget.recyclerView = Utils.findRequiredViewAsType(viewBindingSource, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        viewBindingTarget.searchView = Utils.findRequiredViewAsType(viewBindingSource, R.id.searchView, "field 'searchView'", MaterialSearchView.class);
        viewBindingTarget.usersChipCloud = Utils.findRequiredViewAsType(viewBindingSource, R.id.usersChipCloud, "field 'usersChipCloud'", ChipCloud.class);
        viewBindingTarget.users_filter_sheet = Utils.findRequiredViewAsType(viewBindingSource, R.id.users_filter_sheet, "field 'users_filter_sheet'", NestedScrollView.class);
    }
}
