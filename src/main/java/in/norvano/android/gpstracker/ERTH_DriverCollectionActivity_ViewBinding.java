/*
 * Binds the recycler list, search view and toolbar of ERTH_DriverCollectionActivity from the given
 * view. The superclass constructor first receives the target and the view's context, and each
 * Utils.findRequiredViewAsType call names the field it fills.
 */
package in.norvano.android.gpstracker;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.millitrack.earthinfotech.gpstracker.R;

import butterknife.internal.Utils;

public class ERTH_DriverCollectionActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
  public ERTH_DriverCollectionActivity_ViewBinding(
      ERTH_DriverCollectionActivity target,
      View source
  ) {
    super(target, source.getContext());
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", MaterialSearchView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }
}
