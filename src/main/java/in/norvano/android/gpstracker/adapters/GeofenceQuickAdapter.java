/*
 * Binds each Geofence to a row. The row shows its name and description, a calendar name looked up
 * by id in the map given at construction, and a shape label derived from the area text. The
 * calendar line is hidden when there is no matching calendar.
 */
package in.norvano.android.gpstracker.adapters;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.Calendar;
import in.norvano.android.gpstracker.mvp.model.Geofence;

import java.util.LinkedHashMap;
import java.util.List;

public class GeofenceQuickAdapter extends BaseQuickAdapter<Geofence, BaseViewHolder> {

    /**
     * Maps a calendar id to its Calendar. It is only read, to find the name of a geofence's
     * calendar.
     */
    private LinkedHashMap<Long, Calendar> calendars;

    public GeofenceQuickAdapter(List<Geofence> data, LinkedHashMap<Long, Calendar> calendars) {
        super(R.layout.erth_list_item_my_geofences, data);
        this.calendars = calendars;
    }

    @Override
    protected void convert(BaseViewHolder helper, Geofence item) {
        TextView txtCalendar;
        helper.setText(R.id.txtName, "Geofence name: " + item.getName()).
                setText(R.id.txtDescription, "Description: " + item.getDescription());
        txtCalendar = helper.getView(R.id.txtCalendar);
        // A calendar id of 0 means no calendar. An id missing from the map also hides the line
        // rather than failing on the lookup.
        if (item.getCalendarId() != 0 && calendars.containsKey(item.getCalendarId())) {
            txtCalendar.setVisibility(View.VISIBLE);
            txtCalendar.setText("Calendar: " + calendars.get(item.getCalendarId()).getName());
        } else {
            txtCalendar.setVisibility(View.GONE);
        }

        // The label is cleared first, so a recycled row shows no stale type when the area is null
        // or its shape is not recognised.
        helper.setText(R.id.txtGeofenceType, "");
        if (item.getArea() != null) {
            String strAreaType = "Geofence Type: ";
            // The type is found by searching the area text case-insensitively, checking polygon
            // first. An unknown shape returns early and leaves the type label empty.
            if (item.getArea().toLowerCase().contains("polygon")) {
                // Example: an area string containing "POLYGON" gives "Geofence Type: POLYGON", and
                // one containing "LINESTRING" is labelled POLYLINE.
                strAreaType += "POLYGON";
            } else if (item.getArea().toLowerCase().contains("linestring")) {
                strAreaType += "POLYLINE";
            } else if (item.getArea().toLowerCase().contains("circle")) {
                strAreaType += "CIRCLE";
            } else {
                return;
            }
            helper.setText(R.id.txtGeofenceType, strAreaType);
        }
    }
}
