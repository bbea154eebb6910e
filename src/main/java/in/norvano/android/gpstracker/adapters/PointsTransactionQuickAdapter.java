/*
 * Renders points transactions as list rows. The ADD or DEDUCT type sets the row colors and sign,
 * the purpose code maps to a fixed label, and the entity lines name the affected device or user.
 * Admins, and distributors viewing a transaction they performed, also see the rate, plus the old
 * points and remarks when these are present in the attributes. The caller passes in the row
 * layout, so that layout must contain every view id used in convert.
 */
package in.norvano.android.gpstracker.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.BaseActivity;
import in.norvano.android.gpstracker.mvp.model.PointsTransaction;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.utils.EmptyUtils;
import in.norvano.android.gpstracker.utils.ReportFormats;
import in.norvano.android.gpstracker.utils.UserPermissions;

import java.util.HashMap;
import java.util.List;

public class PointsTransactionQuickAdapter extends BaseQuickAdapter<PointsTransaction, BaseViewHolder> {
    private final User user;
    /**
     * Maps purpose codes to display text; filled once in the constructor and read in convert.
     */
    private final HashMap<String, String> purposeLabels = new HashMap<>();

    private final BaseActivity context;

    public PointsTransactionQuickAdapter(BaseActivity context, List<PointsTransaction> pointsTransactions, User user, int itemId) {
        super(itemId, pointsTransactions);
        this.user = user;
        this.context = context;
        purposeLabels.put("USER_MAIDEN", "Point deducted for new user");
        purposeLabels.put("USER_MAIDEN_POINTS", "New User Points");
        purposeLabels.put("USER_REVIVAL", "Points deducted for user renewal");
        purposeLabels.put("USER_REVIVAL_POINTS", "User renewal Points");
        purposeLabels.put("DEVICE_MAIDEN", "Point deducted for new device");
        purposeLabels.put("DEVICE_MAIDEN_POINTS", "New Device Points");
        purposeLabels.put("DEVICE_REVIVAL", "Points deducted for device renewal");
        purposeLabels.put("DEVICE_REVIVAL_POINTS", "Device renewal Points");

    }

    @Override
    protected void convert(BaseViewHolder helper, PointsTransaction item) {
        // For example, a distributor whose id is 7 sees the action block only on transactions
        // whose actionById is 7, while an admin sees it on all of them.
        boolean showActionProperties = UserPermissions.isAdmin(user) || (UserPermissions.isDistributor(user) && item.getActionById() == (user.getId()));
        String sign = "";

        // ADD colors the points, purpose and time green and sets the sign to "+", and DEDUCT uses
        // red and "-". Any other type leaves the colors as they are and adds no sign.
        switch (item.getType()) {
            case "ADD":
                ((TextView) helper.getView(R.id.txtPoints)).setTextColor(context.getColorCompat(R.color.green_dark));
                ((TextView) helper.getView(R.id.txtTransactionPurpose)).setTextColor(context.getColorCompat(R.color.green_dark));
                ((TextView) helper.getView(R.id.txtTransactionTime)).setTextColor(context.getColorCompat(R.color.green_dark));
                sign = "+";
                break;
            case "DEDUCT":
                ((TextView) helper.getView(R.id.txtPoints)).setTextColor(context.getColorCompat(R.color.red));
                ((TextView) helper.getView(R.id.txtTransactionPurpose)).setTextColor(context.getColorCompat(R.color.red));
                ((TextView) helper.getView(R.id.txtTransactionTime)).setTextColor(context.getColorCompat(R.color.red));
                sign = "-";
                break;
        }

        // An unknown or null purpose renders as empty text.
        String purposeLabel = purposeLabels.get(item.getPurpose());
        helper.setText(R.id.txtTransactionPurpose, purposeLabel != null ? purposeLabel : "");
        // A DEDUCT transaction of 25 points shows "-25".
        helper.setText(R.id.txtPoints, sign + item.getPoints());
        helper.setText(R.id.txtTransactionTime, ReportFormats.formatTimeForUser(user, item.getTransactionTime()));
        // The entity views become visible for every non-null purpose, but text is set only for
        // known purposes with data. Otherwise they show empty text.
        helper.setText(R.id.txtEntityName, "");
        // Both entity lines are cleared before the branches below, so a reused row keeps no text
        // from an earlier transaction.
        helper.setText(R.id.txtEntityUniqueId, "");
        if (item.getPurpose() != null) {
            helper.getView(R.id.txtEntityName).setVisibility(View.VISIBLE);
            helper.getView(R.id.txtEntityUniqueId).setVisibility(View.VISIBLE);
            // Device purposes show the device name and IMEI only when deviceName is non-blank.
            if (item.getPurpose().equals("DEVICE_MAIDEN") || item.getPurpose().equals("DEVICE_REVIVAL")) {
                if (EmptyUtils.isNotBlank(item.getString("deviceName"))) {
                    helper.setText(R.id.txtEntityName, "Device Name: " + item.getString("deviceName"));
                    helper.setText(R.id.txtEntityUniqueId, "Device IMEI: " + item.getString("deviceUniqueId"));
                }
            } else if (item.getPurpose().equals("USER_MAIDEN")
                    || item.getPurpose().equals("USER_MAIDEN_POINTS")
                    || item.getPurpose().equals("USER_REVIVAL") || item.getPurpose().equals("USER_REVIVAL_POINTS")
                    || item.getPurpose().equals("DEVICE_REVIVAL_POINTS")
                    || item.getPurpose().equals("DEVICE_MAIDEN_POINTS")) {
                // User purposes, and the two device points purposes, name a user. They use
                // userName and userUniqueId when userName is non-blank, and otherwise
                // respectiveUserName and respectiveUserUniqueId.
                if(EmptyUtils.isNotBlank(item.getString("userName"))){
                    helper.setText(R.id.txtEntityName, "User Name: " + item.getString("userName"));
                    helper.setText(R.id.txtEntityUniqueId, "User Username: " + item.getString("userUniqueId"));

                }else{
                    helper.setText(R.id.txtEntityName, "User Name: " + item.getString("respectiveUserName"));
                    helper.setText(R.id.txtEntityUniqueId, "User Username: " + item.getString("respectiveUserUniqueId"));
                }
            }
        }
        LinearLayout actionProperties = helper.getView(R.id.actionProperties);
        if (showActionProperties) {
            actionProperties.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.actionProperties, true);
            helper.setText(R.id.txtRate, "Rate : " + item.getRate());
            TextView txtOldPoints = helper.getView(R.id.txtOldPoints);
            // Old points and remarks show only when their key is in the attributes. Otherwise the
            // view is hidden, so a reused row does not keep earlier values.
            if (item.attributesContainskey("oldPoints")) {
                txtOldPoints.setVisibility(View.VISIBLE);
                txtOldPoints.setText("Old Points : " + item.getLong("oldPoints"));
            } else {
                txtOldPoints.setVisibility(View.GONE);
            }
            TextView txtremarks = helper.getView(R.id.txtRemarks);
            if (item.attributesContainskey("remarks")) {
                txtremarks.setVisibility(View.VISIBLE);
                txtremarks.setText("Remarks : " + item.getString("remarks"));
            } else {
                txtremarks.setVisibility(View.GONE);
            }
        } else {
            // Hiding the whole block hides the rate, old points and remarks for users without
            // access.
            actionProperties.setVisibility(View.GONE);
        }

    }
}
