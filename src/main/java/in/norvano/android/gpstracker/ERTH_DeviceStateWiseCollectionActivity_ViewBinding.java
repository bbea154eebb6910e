/*
 * Binds the recycler list, search view and toolbar of ERTH_DeviceStateWiseCollectionActivity from
 * the given view. The superclass constructor first receives the target and the view's context, and
 * each c_2.d lookup names the field it fills.
 */
package in.norvano.android.gpstracker;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.millitrack.earthinfotech.gpstracker.R;

import g1.c_2;

public class ERTH_DeviceStateWiseCollectionActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
  public ERTH_DeviceStateWiseCollectionActivity_ViewBinding(
      ERTH_DeviceStateWiseCollectionActivity target,
      View source
  ) {
    super(target, source.getContext());
    target.recyclerView = c_2.d(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.searchView = c_2.d(source, R.id.searchView, "field 'searchView'", MaterialSearchView.class);
    target.toolbar = c_2.d(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }
}
