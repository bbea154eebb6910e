/*
 * Binds user accounts into list rows and filters them by search text. For each row, convert writes
 * the account's name, email, username, phone, disabled flag and limits, shows point balances for
 * prepaid accounts, hides limits and points for standard users, and shows creation and expiration
 * times only when they are set. An ID line appears only when the viewing user is an admin. When
 * actions are enabled, two buttons per row pass the row's user to the DeviceActionListener, and
 * matches decides which users survive a search.
 */
package in.norvano.android.gpstracker.adapters;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.utils.EmptyUtils;
import in.norvano.android.gpstracker.utils.ReportFormats;
import in.norvano.android.gpstracker.utils.UserPermissions;

import java.util.List;

import listeners.DeviceActionListener;

public class UserQuickAdapter extends JackQuickAdapter<User> {
    /**
     * The signed-in viewer: it decides whether IDs are shown, and its settings are used to format
     * the creation and expiration times.
     */
    private final User currentUser;
    private final DeviceActionListener<User> listener;
    /**
     * When false, the button container is hidden and no click listeners are attached.
     */
    private final boolean showActions;

    public UserQuickAdapter(User currentUser, List<User> data, DeviceActionListener<User> listener, boolean showActions) {
        super(R.layout.erth_list_item_users, data);
        this.currentUser = currentUser;
        this.listener = listener;
        this.showActions = showActions;
    }

    private void onUpdateClicked(User user, View view) {
        listener.onUpdate(user);
    }


    private void onSecondaryClicked(User user, View view) {
        listener.onSecondaryUpdate(user);
    }

    @Override
    protected void convert(BaseViewHolder helper, User item) {
        if(UserPermissions.isAdmin(currentUser)) {
            helper.getView(R.id.txtId).setVisibility(View.VISIBLE);
            helper.setText(R.id.txtId, "ID: " + item.getId());
        }else {
            helper.getView(R.id.txtId).setVisibility(View.GONE);
        }


        TextView txtDeviceMaidenPoints  = (TextView)helper.getView(R.id.txtDeviceMaidenPoints);
        TextView txtDeviceRenewalPoints = (TextView)helper.getView(R.id.txtDeviceRenewalPoints);

        // Both point lines are first reset to visible because reused row views may still be GONE
        // from an earlier user; the prepaid and standard-user checks below then hide them again
        // where needed.
        txtDeviceMaidenPoints.setVisibility(View.VISIBLE);
        txtDeviceRenewalPoints.setVisibility(View.VISIBLE);

        if(!item.isPrepaid()){
            txtDeviceMaidenPoints.setVisibility(View.GONE);
            txtDeviceRenewalPoints.setVisibility(View.GONE);
        }else{
            helper.getView(R.id.txtDeviceMaidenPoints).setVisibility(View.VISIBLE);
            helper.getView(R.id.txtDeviceRenewalPoints).setVisibility(View.VISIBLE);

            helper.setText(R.id.txtDeviceMaidenPoints, "New Device Points: "+item.getDeviceMaidenPoints());
            helper.setText(R.id.txtDeviceRenewalPoints, "Renewal Device Points: "+item.getDeviceRevivalPoints());

            // A balance below 1, such as 0 or a negative number, turns the line red. Otherwise the
            // accent colour is set again, because a reused view may still be red from an earlier
            // row.
            if(item.getDeviceMaidenPoints() < 1){
                TextView txtDeviceCreatePoints = (TextView)helper.getView(R.id.txtDeviceMaidenPoints);
                txtDeviceCreatePoints.setTextColor(Color.RED);
            }else{
                TextView txtDeviceCreatePoints = (TextView)helper.getView(R.id.txtDeviceMaidenPoints);
                txtDeviceCreatePoints.setTextColor(ContextCompat.getColor(mContext, R.color.header_accent_textview));
            }


            if(item.getDeviceRevivalPoints() < 1){
                TextView txtDeviceRevivalPoints = (TextView)helper.getView(R.id.txtDeviceRenewalPoints);
                txtDeviceRevivalPoints.setTextColor(Color.RED);
            }else{
                TextView txtDeviceRevivalPoints = (TextView)helper.getView(R.id.txtDeviceRenewalPoints);
                txtDeviceRevivalPoints.setTextColor(ContextCompat.getColor(mContext, R.color.header_accent_textview));
            }

        }

        TextView txtUserLimit = (TextView)helper.getView(R.id.txtUserLimit);
        TextView txtDeviceLimit = (TextView)helper.getView(R.id.txtDeviceLimit);

        txtUserLimit.setVisibility(View.VISIBLE);
        txtDeviceLimit.setVisibility(View.VISIBLE);

        helper
                .setText(R.id.txtName, String.format("Name: %s", item.getName()))
                .setText(R.id.txtEmail, String.format("Email: %s",item.getEmail()))
                .setText(R.id.txtUserName, String.format("Username: %s",item.getUsername()))
                .setText(R.id.txtDisabled, String.format("Account Disabled: %s",item.isDisabled() ? "YES" : "NO"))
                .setText(R.id.txtUserLimit, "User Limit: " + item.getUserLimit())
                .setText(R.id.txtDeviceLimit, "Device Limit: " + item.getDeviceLimit())
                .setText(R.id.txtMobileNumber, String.format("Mobile: %s",item.getPhone()));

        // This check runs after the prepaid branch, so a standard user never sees limits or
        // points, even when the account is prepaid.
        if(UserPermissions.isStandardUser(item)) {
            txtUserLimit.setVisibility(View.GONE);
            txtDeviceLimit.setVisibility(View.GONE);
            txtDeviceMaidenPoints.setVisibility(View.GONE);
            txtDeviceRenewalPoints.setVisibility(View.GONE);
        }
        // Times are formatted with the viewing user's settings, not the listed account's.
        if (!EmptyUtils.isEmptyObject(item.getCreationTime())) {
            helper.setVisible(R.id.txtCreation, true);
            helper.setText(R.id.txtCreation, String.format("Creation Time: %s",ReportFormats.formatTimeForUser(currentUser,item.getCreationTime())));
        } else {
            helper.setVisible(R.id.txtCreation, false);
        }
        if (!EmptyUtils.isEmptyObject(item.getExpirationTime())) {
            helper.setVisible(R.id.txtExpiration, true);
            helper.setText(R.id.txtExpiration, String.format("Expiration Time: %s",ReportFormats.formatTimeForUser(currentUser,item.getExpirationTime())));
        } else {
            helper.setVisible(R.id.txtExpiration, false);
        }
        if(showActions) {
            helper.getView(R.id.buttonsContainer).setVisibility(View.VISIBLE);
            // Each lambda captures the item bound in this call, so a tap reports the user last
            // bound to that row; the listener is only reached when a button is tapped.
            helper.getView(R.id.btnUpdate).setOnClickListener(v -> onUpdateClicked(item, v));
            helper.getView(R.id.btnUpdate1).setOnClickListener(v -> onSecondaryClicked(item, v));
        }else {
            helper.getView(R.id.buttonsContainer).setVisibility(View.GONE);
        }
    }

    @Override
    boolean matches(User item, String query) {
        // Limits are turned into text before the check, so a query such as 5 can match a user
        // through the digits of the device or user limit as well as through the name, username,
        // phone or email, whichever way containsText compares them.
        return containsText(item.getName(), query) ||
                containsText(item.getUsername(), query) ||
                containsText(item.getPhone(), query) ||
                containsText(String.valueOf(item.getDeviceLimit()), query)||
                containsText(String.valueOf(item.getUserLimit()), query)||
                containsText(item.getEmail(), query);
    }
}
