/*
 * Finds the dashboard's views in the given root and stores them in the activity's fields, after
 * the drawer binding has set its own. Every lookup is required: an id missing from the layout, or
 * a view of another type, throws at once with the quoted field name in the message. Two pie charts
 * each come with a refresh layout and a total-devices image, followed by a switcher, a device
 * list, two alternative dashboard layouts and a progress layout.
 */
package in.norvano.android.gpstracker;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.PieChart;
import com.millitrack.earthinfotech.gpstracker.R;
import com.pkmmte.view.CircularImageView;
import com.vlonjatg.progressactivity.ProgressRelativeLayout;

import butterknife.internal.Utils;

/**
 * Binds the dashboard's fields after the drawer's: both pie charts with their refresh layouts and
 * total buttons, the switcher between them, the device list and the progress layout.
 */
public class ERTH_DashboardActivity_ViewBinding extends NavigationDrawerActivity_ViewBinding {

    public ERTH_DashboardActivity_ViewBinding(ERTH_DashboardActivity activity, View view) {
        // The parent constructor runs first, so the drawer's fields are in place before any of
        // these are set.
        super(activity, view);
        // The quoted text serves only the error message thrown when the view is missing or of the
        // wrong type.
        activity.pieChart0 = Utils.findRequiredViewAsType(view, R.id.pieChart0, "field 'pieChart0'", PieChart.class);
        activity.swipeRefresh0 = Utils.findRequiredViewAsType(view, R.id.swipeRefresh0, "field 'swipeRefresh0'", SwipeRefreshLayout.class);
        activity.totalDevices0 = Utils.findRequiredViewAsType(view, R.id.totalDevices0, "field 'totalDevices0'", CircularImageView.class);
        activity.pieChart1 = Utils.findRequiredViewAsType(view, R.id.pieChart1, "field 'pieChart1'", PieChart.class);
        activity.swipeRefresh1 = Utils.findRequiredViewAsType(view, R.id.swipeRefresh1, "field 'swipeRefresh1'", SwipeRefreshLayout.class);
        activity.totalDevices1 = Utils.findRequiredViewAsType(view, R.id.totalDevices1, "field 'totalDevices1'", CircularImageView.class);
        activity.viewSwitcher = Utils.findRequiredViewAsType(view, R.id.viewSwitcher, "field 'viewSwitcher'", ViewSwitcher.class);
        activity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Ids use underscores while fields use camel case: default_dashboard fills
        // defaultDashboard and only_dashboard fills onlyDashboard.
        activity.defaultDashboard = Utils.findRequiredViewAsType(view, R.id.default_dashboard, "field 'defaultDashboard'", RelativeLayout.class);
        activity.onlyDashboard = Utils.findRequiredViewAsType(view, R.id.only_dashboard, "field 'onlyDashboard'", RelativeLayout.class);
        activity.progressRelativeLayout = Utils.findRequiredViewAsType(view, R.id.progressRelativeLayout, "field 'progressRelativeLayout'", ProgressRelativeLayout.class);
    }
}
