/*
 * Renders each Notification as a row of read-only settings. Admins also see an id and
 * vendor/consumer flags. The row shows the event name, resolved through the hosting activity,
 * optional alarm and calendar lines, and YES/NO flags for all devices and for each delivery
 * channel. Calendar names come from the map passed to the constructor.
 */
package in.norvano.android.gpstracker.adapters;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.ERTH_NotificationCollectionActivity;
import in.norvano.android.gpstracker.mvp.model.Calendar;
import in.norvano.android.gpstracker.mvp.model.Notification;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.utils.EmptyUtils;
import in.norvano.android.gpstracker.utils.UiHelper;
import in.norvano.android.gpstracker.utils.UserPermissions;

import java.util.LinkedHashMap;
import java.util.List;

public class NotificationQuickAdapter extends BaseQuickAdapter<Notification, BaseViewHolder> {

    private final User user;
    /**
     * Lookup from calendar id to Calendar; only the name of the entry that is found is used.
     */
    private final LinkedHashMap<Long, Calendar> calendars;

    public NotificationQuickAdapter(User user, List<Notification> notifications, LinkedHashMap<Long, Calendar> calendars) {
        super(R.layout.erth_list_item_notifications, notifications);
        this.user = user;
        this.calendars = calendars;
    }

    private String yesNo(boolean boolVal) {
        return boolVal ? "YES" : "NO";
    }

    @Override
    protected void convert(BaseViewHolder helper, Notification item) {
        if (UserPermissions.isAdmin(user)) {
            helper.getView(R.id.txtId).setVisibility(View.VISIBLE);
            helper.setText(R.id.txtId, "ID: " + item.getId());
            helper.getView(R.id.txtVendor).setVisibility(View.VISIBLE);
            helper.getView(R.id.txtCustomer).setVisibility(View.VISIBLE);
            helper.setText(R.id.txtVendor, "Vendor: " + yesNo(item.getVendor()));
            helper.setText(R.id.txtCustomer, "Consumer: " + yesNo(item.getConsumer()));
        } else {
            helper.getView(R.id.txtId).setVisibility(View.GONE);
        }

        // mContext is cast to ERTH_NotificationCollectionActivity, so this adapter only works
        // inside that activity. UiHelper.toEventKey turns the type into a key before the activity
        // resolves it to text.
        helper.setText(R.id.txtName, ((ERTH_NotificationCollectionActivity) mContext).resolveStringResource(UiHelper.toEventKey(item.getType())));
        String strAlarmTypes = item.getString("alarms");
        TextView textView = helper.getView(R.id.txtAlarmTypes);
        // A blank alarms attribute hides the row, so it never shows empty brackets.
        if (EmptyUtils.isBlank(strAlarmTypes)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText("( " + strAlarmTypes + " )");
        }
        TextView txtCalendar = helper.getView(R.id.txtCalendar);
        // A calendar id of 0 means no calendar. An id that is missing from the map also hides the
        // row, so get is never called for an absent key.
        if (item.getCalendarId() != 0 && calendars.containsKey(item.getCalendarId())) {
            txtCalendar.setVisibility(View.VISIBLE);
            txtCalendar.setText("Calendar: " + calendars.get(item.getCalendarId()).getName());
        } else {
            txtCalendar.setVisibility(View.GONE);
        }
        helper.setText(R.id.txtAllDevices, "All Devices: " + yesNo(item.getAlways()));
        helper.setText(R.id.txtWeb, "Web: " + yesNo(item.getWeb()));
        helper.setText(R.id.txtSMS, "SMS: " + yesNo(item.getSms()));
        helper.setText(R.id.txtMail, "Mail: " + yesNo(item.getMail()));
        helper.setText(R.id.txtFirebase, "FCM: " + yesNo(item.getFirebase()));
    }
}
