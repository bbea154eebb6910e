/*
 * Assigns the bound view fields of ERTH_UserSearchActivity from the inflated layout, after the
 * superclass constructor runs with the activity and the view's context. Each field gets the result
 * of Utils.findRequiredViewAsType for its layout id, along with a label naming the field and the
 * expected view class.
 */
package in.norvano.android.gpstracker;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.adroitandroid.chipcloud.ChipCloud;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.millitrack.earthinfotech.gpstracker.R;

import butterknife.internal.Utils;

public class ERTH_UserSearchActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {

  public ERTH_UserSearchActivity_ViewBinding(ERTH_UserSearchActivity userSearchActivity, View view) {
    super(userSearchActivity, view.getContext());

    // Every field that ERTH_UserSearchActivity marks with @BindView needs a matching line here.
    userSearchActivity.userFilter = Utils.findRequiredViewAsType(view, R.id.userFilter, "field 'userFilter'", ImageView.class);
    userSearchActivity.usersChipCloud = Utils.findRequiredViewAsType(view, R.id.usersChipCloud, "field 'usersChipCloud'", ChipCloud.class);
    userSearchActivity.searchView = Utils.findRequiredViewAsType(view, R.id.searchView, "field 'searchView'", MaterialSearchView.class);
    userSearchActivity.searchRecyclerView = Utils.findRequiredViewAsType(view, R.id.searchRecyclerView, "field 'searchRecyclerView'", RecyclerView.class);
    userSearchActivity.users_filter_sheet = Utils.findRequiredViewAsType(view, R.id.users_filter_sheet, "field 'users_filter_sheet'", NestedScrollView.class);
  }

}
