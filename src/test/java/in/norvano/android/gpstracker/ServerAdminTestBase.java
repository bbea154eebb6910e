package in.norvano.android.gpstracker;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.millitrack.earthinfotech.gpstracker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the administration screens' tests (drivers, notifications, attributes, calendars):
 * reads a list the way it is laid out on the screen.
 */
public abstract class ServerAdminTestBase extends DashboardTestBase {

    /** Lays the list out and returns the txtName text of each row shown, in order. */
    protected static List<String> names(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txtName)).getText().toString());
        }
        return names;
    }
}
