/*
 * Binds each Device to a card that shows its name, model, phone, category, IMEI and contact. What
 * else appears depends on the viewing user given at construction: an ID line for admins only, and
 * a status colour for admins and distributor or limited users. Creation, expiration and
 * pre-expiration lines appear only when their time is non-empty. The two update buttons appear
 * only when a listener was given, and each forwards the bound device to it. Filtering comes from
 * JackQuickAdapter, which calls matches for each item.
 */
package in.norvano.android.gpstracker.adapters;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.utils.EmptyUtils;
import in.norvano.android.gpstracker.utils.ExpiryUtils;
import in.norvano.android.gpstracker.utils.ReportFormats;
import in.norvano.android.gpstracker.utils.UserPermissions;

import java.util.List;

import listeners.DeviceActionListener;

public class DeviceQuickAdapter extends JackQuickAdapter<Device> {

    /**
     * May be null. In that case convert hides the button container and never wires the click
     * helpers, so they are never reached with a null listener.
     */
    private final DeviceActionListener listener;
    private final User user;

    public DeviceQuickAdapter(User user, List<Device> data, DeviceActionListener<Device> listener) {
        super(R.layout.erth_list_item_my_devices, data);
        this.user = user;
        this.listener = listener;
    }

    /**
     * Reached only from the btnUpdate handler, which convert sets only when listener is non-null.
     */
    private void onUpdateClick(Device d, View v) {
        listener.onUpdate(d);
    }


    private void onSecondaryUpdateClick(Device d, View v) {
        listener.onSecondaryUpdate(d);
    }

    @Override
    protected void convert(BaseViewHolder helper, Device item) {
        helper.setText(R.id.txtName, item.getName())
                .setText(R.id.txtDeviceModel, "Model: " + item.getModel())
                .setText(R.id.txtDeviceContact, "VTS: " + item.getPhone())
                .setText(R.id.txtVehicleCategory, "Category: " + item.getCategory())
                .setText(R.id.txtIMEI, "IMEI: " + item.getUniqueId())
                .setText(R.id.txtContact, "Contact: " + item.getContact());
        CardView cvParent = helper.getView(R.id.parentLayout);
        // White is the starting colour, and it stays for users who are neither admin nor
        // distributor or limited, so those users never see status colours.
        int colorDevice = mContext.getResources().getColor(R.color.white_crystal);
        boolean isAdmin = UserPermissions.isAdmin(user);
        boolean isDistributorOrLimited = UserPermissions.isDistributorOrLimited(user);

        // The ID view is set back to GONE for non-admins because a recycled view may still be
        // visible from an earlier admin bind.
        if (isAdmin) {
            helper.getView(R.id.txtId).setVisibility(View.VISIBLE);
            helper.setText(R.id.txtId, "ID: " + item.getId());
        } else {
            helper.getView(R.id.txtId).setVisibility(View.GONE);
        }

        if (isAdmin || isDistributorOrLimited) {
            // Colour rules: a null status gives white_crystal if positionId is non-zero, else
            // moon_raker. "offline" gives light_blue or moon_raker. "online" gives green_light or
            // orange. Any other status gives white_crystal. For example, an online device with
            // positionId 0 gets orange.
            if (item.getStatus() == null) {
                colorDevice = item.getPositionId() != 0 ? mContext.getResources().getColor(R.color.white_crystal) : mContext.getResources().getColor(R.color.moon_raker);
            } else if (item.getStatus().equals("offline")) {
                colorDevice = item.getPositionId() != 0 ? mContext.getResources().getColor(R.color.light_blue) : mContext.getResources().getColor(R.color.moon_raker);
            } else if (item.getStatus().equals("online")) {
                colorDevice = item.getPositionId() != 0 ? mContext.getResources().getColor(R.color.green_light) : mContext.getResources().getColor(R.color.orange);
            } else {
                colorDevice = mContext.getResources().getColor(R.color.white_crystal);
            }
        }
        // The background is set on every bind so that a recycled card never keeps the colour of a
        // device it showed before.
        cvParent.setCardBackgroundColor(colorDevice);

        //for setting up creation time
        if (!EmptyUtils.isEmptyObject(item.getCreationTime())) {
            helper.setVisible(R.id.txtCreation, true);
            helper.setText(R.id.txtCreation, "Creation Time: " + ReportFormats.formatTimeForUser(user, item.getCreationTime()));
        } else {
            helper.setVisible(R.id.txtCreation, false);
        }


        //for setting up expiration time
        if (!EmptyUtils.isEmptyObject(item.getExpirationTime())) {
            helper.setVisible(R.id.txtExpiration, true);
            helper.setText(R.id.txtExpiration, "Expiration Time: " + ReportFormats.formatTimeForUser(user, item.getExpirationTime()));
        } else {
            helper.setVisible(R.id.txtExpiration, false);
        }

        // getPreExpiryTime is called twice, once for the emptiness test and once for the formatted
        // text.
        if (EmptyUtils.isNotEmptyObject(ExpiryUtils.getPreExpiryTime(item))) {
            helper.getView(R.id.txtPreExpiration).setVisibility(View.VISIBLE);
            helper.setText(R.id.txtPreExpiration, "Pre Expiration Time: " + ReportFormats.formatTimeForUser(user, ExpiryUtils.getPreExpiryTime(item)));
        } else {
            helper.getView(R.id.txtPreExpiration).setVisibility(View.GONE);
        }


        if (listener != null) {

            helper.getView(R.id.buttonsContainer).setVisibility(View.VISIBLE);

            helper.getView(R.id.btnUpdate).setOnClickListener(v -> {
                onUpdateClick(item, v);
            });


            helper.getView(R.id.btnUpdate1).setOnClickListener(v -> {
                onSecondaryUpdateClick(item, v);
            });

        } else {
            helper.getView(R.id.buttonsContainer).setVisibility(View.GONE);
        }

    }

    @Override
    boolean matches(Device item, String query) {
        // An item matches when any of seven fields contains the query, ignoring case and
        // whitespace. The numeric id is compared as text, so the query "42" matches ids 42 and
        // 142. It matches them even for users who cannot see the ID line.
        return (containsText(item.getName(), query) ||
                containsText(item.getContact(), query) ||
                containsText(item.getUniqueId(), query) ||
                containsText(item.getCategory(), query) ||
                containsText(item.getModel(), query) ||
                containsText(String.valueOf(item.getId()), query) ||
                containsText(item.getPhone(), query));
    }
}
