package in.norvano.android.gpstracker;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.millitrack.earthinfotech.gpstracker.R;

import g1.c_2;

/**
 * Binds the three drawer fields from the given root view; the layout must contain all three ids
 * with these types.
 */
public class NavigationDrawerActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {

    public NavigationDrawerActivity_ViewBinding(NavigationDrawerActivity activity, View view) {
        super(activity, view.getContext());
        activity.navigationView = c_2.d(view, R.ViewIds.nav_view, "field 'navigationView'", NavigationView.class);
        activity.drawer = c_2.d(view, R.ViewIds.drawer_layout, "field 'drawer'", DrawerLayout.class);
        activity.toolbar = c_2.d(view, R.ViewIds.toolbar, "field 'toolbar'", Toolbar.class);
    }

}
