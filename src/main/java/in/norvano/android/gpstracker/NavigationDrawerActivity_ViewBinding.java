/*
 * Binds the navigation view, drawer layout and toolbar of NavigationDrawerActivity by id, passing
 * the view's context to the parent binding. All three lookups are required, so a layout missing
 * any of these ids, or holding a view of another type, makes binding throw.
 */
package in.norvano.android.gpstracker;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.millitrack.earthinfotech.gpstracker.R;

import butterknife.internal.Utils;

public class NavigationDrawerActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {

    public NavigationDrawerActivity_ViewBinding(NavigationDrawerActivity activity, View view) {
        super(activity, view.getContext());
        activity.navigationView = Utils.findRequiredViewAsType(view, R.id.nav_view, "field 'navigationView'", NavigationView.class);
        activity.drawer = Utils.findRequiredViewAsType(view, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
        activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

}
