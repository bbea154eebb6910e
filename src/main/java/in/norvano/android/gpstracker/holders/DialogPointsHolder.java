/*
 * Binds the points-adjustment dialog for one User and keeps four delta inputs in step with
 * read-only labels. The user and device maiden and renewal points fields are each paired with a
 * label that shows the user's current points, plus the resulting sum once a non-zero delta is
 * typed. Each label is written once at setup and again after every edit. The rate and remarks
 * inputs get no behaviour here and are reached through getters, each of which has a second alias
 * further down.
 */
package in.norvano.android.gpstracker.holders;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.ERTH_UserActivity;
import in.norvano.android.gpstracker.mvp.model.User;

public class DialogPointsHolder {
    @BindView(R.id.btnUpdate)
    Button btnUpdate;
    @BindView(R.id.dialogHeader)
    TextView dialogHeader;
    @BindView(R.id.textDeviceMaidenPoints)
    TextView textDeviceMaidenPoints;
    @BindView(R.id.textDeviceRenewalPoints)
    TextView textDeviceRenewalPoints;
    @BindView(R.id.textUserMaidenPoints)
    TextView textUserMaidenPoints;
    @BindView(R.id.textUserRenewalPoints)
    TextView textUserRenewalPoints;
    @BindView(R.id.txtDeviceMaidenPoints)
    EditText txtDeviceMaidenPoints;
    @BindView(R.id.txtDeviceMaidenRate)
    EditText txtDeviceMaidenRate;
    @BindView(R.id.txtDeviceRenewalPoints)
    EditText txtDeviceRenewalPoints;
    @BindView(R.id.txtDeviceRenewalRate)
    EditText txtDeviceRenewalRate;
    @BindView(R.id.txtRemarks)
    EditText txtRemarks;
    @BindView(R.id.txtUserMaidenPoints)
    EditText txtUserMaidenPoints;
    @BindView(R.id.txtUserMaidenRate)
    EditText txtUserMaidenRate;
    @BindView(R.id.txtUserRenewalPoints)
    EditText txtUserRenewalPoints;
    @BindView(R.id.txtUserRenewalRate)
    EditText txtUserRenewalRate;

    /**
     * Supplies string resources, parsing of the typed deltas, and the writes to the labels.
     */
    private ERTH_UserActivity activity;
    /**
     * When true, each points input is switched to a signed whole-number keyboard.
     */
    private boolean numericInput;
    private User user;

    /**
     * Views are bound and the fields assigned before setupFields, because building the labels
     * reads both the bound views and activity. The Unbinder that bind returns is discarded, so the
     * views stay bound for the holder's life.
     */
    public DialogPointsHolder(View view, User user, ERTH_UserActivity activity, boolean numericInput) {
        ButterKnife.bind(this, view);
        this.activity = activity;
        this.user = user;
        this.numericInput = numericInput;
        setupFields();
    }

    /**
     * The watcher captures points and labelPrefix, so the label keeps using the values from when
     * the dialog opened even if the user object changes later.
     */
    private void bindPointsField(EditText field, TextView label, long points, String labelPrefix) {
        if (numericInput) {
            field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        }
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                updatePointsLabel(field, label, points, labelPrefix);
            }
        });
    }

    private void setupPointsField(EditText field, TextView label, long points, String labelPrefix) {
        // Writing the label before the watcher is attached makes it show the current total as soon
        // as the dialog opens, before any edit.
        updatePointsLabel(field, label, points, labelPrefix);
        bindPointsField(field, label, points, labelPrefix);
    }

    /**
     * The renewal labels are paired with the user's revival points getters.
     */
    private void setupFields() {
        setupPointsField(
                txtUserMaidenPoints,
                textUserMaidenPoints,
                user.getUserMaidenPoints(),
                activity.getString(R.string.erth_user_maiden_points)
        );
        setupPointsField(
                txtUserRenewalPoints,
                textUserRenewalPoints,
                user.getUserRevivalPoints(),
                activity.getString(R.string.erth_user_renewal_points)
        );
        setupPointsField(
                txtDeviceMaidenPoints,
                textDeviceMaidenPoints,
                user.getDeviceMaidenPoints(),
                activity.getString(R.string.erth_device_maiden_points)
        );
        setupPointsField(
                txtDeviceRenewalPoints,
                textDeviceRenewalPoints,
                user.getDeviceRevivalPoints(),
                activity.getString(R.string.erth_device_renewal_points)
        );
    }

    /**
     * Builds "prefix ( points", then appends the delta and the sum only for a non-zero modifier.
     * With prefix P and points 100, a parsed -30 gives "P ( 100 - 30 = 70 ) ", 25 gives "P ( 100 +
     * 25 = 125 ) ", and 0 gives "P ( 100 ) ".
     */
    private void updatePointsLabel(EditText field, TextView label, long points, String labelPrefix) {
        long modifier = activity.parseLongValue(field);

        StringBuilder builder = new StringBuilder(labelPrefix)
                .append(" ( ").append(points);
        if (modifier > 0L) {
            builder.append(" + ");
            builder.append(modifier);
            builder.append(" = ");
            builder.append(points + modifier);
        } else if (modifier < 0L) {
            // The sign is written as " - " and the magnitude is negated, so a negative delta never
            // shows a doubled sign.
            builder.append(" - ");
            builder.append(-modifier);
            builder.append(" = ");
            builder.append(points + modifier);
        }

        activity.setLabelText(label, builder.append(" ) "));
    }

    /**
     * getBtnUpdate and getSubmitButton return the same bound view. Each getTxt getter and its
     * alias below likewise return one shared view.
     */
    public Button getBtnUpdate() {
        return btnUpdate;
    }

    public TextView getDialogHeader() {
        return dialogHeader;
    }

    public EditText getTxtDeviceMaidenPoints() {
        return txtDeviceMaidenPoints;
    }

    public EditText getTxtDeviceMaidenRate() {
        return txtDeviceMaidenRate;
    }

    public EditText getTxtDeviceRenewalPoints() {
        return txtDeviceRenewalPoints;
    }

    public EditText getTxtDeviceRenewalRate() {
        return txtDeviceRenewalRate;
    }

    public EditText getTxtRemarks() {
        return txtRemarks;
    }

    public EditText getTxtUserMaidenPoints() {
        return txtUserMaidenPoints;
    }

    public EditText getTxtUserMaidenRate() {
        return txtUserMaidenRate;
    }

    public EditText getTxtUserRenewalPoints() {
        return txtUserRenewalPoints;
    }

    public EditText getTxtUserRenewalRate() {
        return txtUserRenewalRate;
    }

    /**
     * The remarks input.
     */
    public EditText getRemarks() {
        return txtRemarks;
    }

    /**
     * The user maiden points delta input.
     */
    public EditText getUserMaidenPoints() {
        return txtUserMaidenPoints;
    }

    /**
     * The device maiden points delta input.
     */
    public EditText getDeviceMaidenPoints() {
        return txtDeviceMaidenPoints;
    }

    /**
     * The user revival (renewal) points delta input.
     */
    public EditText getUserRevivalPoints() {
        return txtUserRenewalPoints;
    }

    /**
     * The device revival (renewal) points delta input.
     */
    public EditText getDeviceRevivalPoints() {
        return txtDeviceRenewalPoints;
    }

    /**
     * The user maiden rate input.
     */
    public EditText getUserMaidenRate() {
        return txtUserMaidenRate;
    }

    /**
     * The device maiden rate input.
     */
    public EditText getDeviceMaidenRate() {
        return txtDeviceMaidenRate;
    }

    /**
     * The user revival (renewal) rate input.
     */
    public EditText getUserRevivalRate() {
        return txtUserRenewalRate;
    }

    /**
     * The device revival (renewal) rate input.
     */
    public EditText getDeviceRevivalRate() {
        return txtDeviceRenewalRate;
    }

    /**
     * The dialog header.
     */
    public TextView getTitle() {
        return dialogHeader;
    }

    /**
     * The submit button.
     */
    public Button getSubmitButton() {
        return btnUpdate;
    }

}
