/*
 * Binds search-dialog result rows for one of four model kinds, chosen by the class set through
 * setModelClass rather than by each item's own class. For each row, convert shades the background
 * by row parity and writes labelled fields, highlighted against the query when enabled. For users
 * and devices it also shows or hides a pair of buttons. Row and button clicks are forwarded to the
 * ItemActionListener with the stored ItemAction and the row's layout position, and button clicks
 * add a code. Row click handlers are attached only when a listener is already set at bind time.
 */
package in.norvano.android.gpstracker.adapters;

import android.os.Build;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.BaseModel;
import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.DeviceCumPosition;
import in.norvano.android.gpstracker.mvp.model.Driver;
import in.norvano.android.gpstracker.mvp.model.User;

import ir.mirrajabi.searchdialog.StringsHelper;
import callbacks.ItemActionListener;
import callbacks.ItemAction;

/**
 * Quick adapter to show search dialog results
 */
public class SearchDialogAdapter<T extends BaseModel> extends BaseQuickAdapter<T, BaseViewHolder> {
    /**
     * Selects the branch in convert. Since convert calls equals on it, setModelClass must run
     * before any row is bound.
     */
    private Class<T> modelClass;
    private ItemAction itemAction;
    private ItemActionListener listener;
    /**
     * Highlighting applies only when this is true and query is non-null; otherwise plain text is
     * written.
     */
    private boolean highlightMatches;
    private boolean showIds;
    /**
     * When true, user and device rows hide their button container and attach no button handlers.
     */
    private boolean hideButtons;
    private String query;

    // Button codes passed to the listener: 1 for btnUpdate, 2 for btnUpdate1
    private void onUserUpdateClick(final BaseModel model, final BaseViewHolder holder, final View view) {
        // The listener is checked and the layout position is read when the button is pressed, not
        // when the row was bound, so the position reflects the row's current place.
        if (listener != null) {
            listener.onButtonClicked(itemAction, model, holder.getLayoutPosition(), 1);
        }
    }

    private void onUserDeleteClick(final BaseModel model, final BaseViewHolder holder, final View view) {
        if (listener != null) {
            listener.onButtonClicked(itemAction, model, holder.getLayoutPosition(), 2);
        }
    }

    /**
     * Device buttons send the same codes, 1 and 2, as user buttons; only the model passed along
     * differs.
     */
    private void onDeviceUpdateClick(final BaseModel model, final BaseViewHolder holder, final View view) {
        if (listener != null) {
            listener.onButtonClicked(itemAction, model, holder.getLayoutPosition(), 1);
        }
    }

    private void onDeviceDeleteClick(final BaseModel model, final BaseViewHolder holder, final View view) {
        if (listener != null) {
            listener.onButtonClicked(itemAction, model, holder.getLayoutPosition(), 2);
        }
    }

    /**
     * Unlike the button handlers, this does not check listener, because convert attaches it only
     * when listener is non-null at bind time.
     */
    private void onItemClick(final BaseModel model, final BaseViewHolder holder, final View view) {
        listener.onItemClicked(itemAction, model, holder.getLayoutPosition());
    }

    /**
     * Returning true marks the long click as consumed, so Android does not also deliver a normal
     * click for it.
     */
    private boolean onItemLongClick(final BaseModel model, final BaseViewHolder holder, final View view) {
        listener.onItemLongClicked(itemAction, model, holder.getLayoutPosition());
        return true;
    }

    @Override
    protected void convert(BaseViewHolder holder, T item) {
        // Alternates shades by layout position: row 0 uses white_solitude, row 1 white_ghost, and
        // row 2 white_solitude again.
        if (holder.getLayoutPosition() % 2 == 0) {
            holder.itemView.setBackgroundColor(resolveColor(R.color.white_solitude));
        } else {
            holder.itemView.setBackgroundColor(resolveColor(R.color.white_ghost));
        }

        if (modelClass.equals(User.class)) {
            User user = (User) item;

            // Each field is built with its label first and then highlighted as a whole, so the
            // label text also takes part in the match.
            if (query != null && highlightMatches) {
                holder.setText(R.id.txtName, highlight("Name: " + user.getName()))
                        .setText(R.id.txtEmail, highlight("Email: " + user.getEmail()))
                        .setText(R.id.txtUserName, highlight("Username: " + user.getUsername()))
                        .setText(R.id.txtUserLimit, highlight("User Limit: " + user.getUserLimit()))
                        .setText(R.id.txtDeviceLimit, highlight("Device Limit: " + user.getDeviceLimit()))
                        .setText(R.id.txtMobileNumber, highlight("Mobile: " + user.getPhone()));
            } else {
                holder.setText(R.id.txtName, "Name: " + user.getName())
                        .setText(R.id.txtEmail, "Email: " + user.getEmail())
                        .setText(R.id.txtUserName, "Username: " + user.getUsername())
                        .setText(R.id.txtUserLimit, "User Limit: " + user.getUserLimit())
                        .setText(R.id.txtDeviceLimit, "Device Limit: " + user.getDeviceLimit())
                        .setText(R.id.txtMobileNumber, "Mobile: " + user.getPhone());
            }

            if (hideButtons) {
                holder.getView(R.id.buttonsContainer).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.buttonsContainer).setVisibility(View.VISIBLE);
                // The handlers capture this item and holder. Because holders are recycled, each
                // bind sets them again so that clicks reach the current item.
                holder.getView(R.id.btnUpdate).setOnClickListener(v -> onUserUpdateClick(item, holder, v));
                holder.getView(R.id.btnUpdate1).setOnClickListener(v -> onUserDeleteClick(item, holder, v));
            }
        } else if (modelClass.equals(Device.class)) {
            Device device = (Device) item;

            // txtId is only made visible here; its text is written in both branches below.
            if (showIds) {
                holder.getView(R.id.txtId).setVisibility(View.VISIBLE);
            }

            if (query != null && highlightMatches) {
                holder.setText(R.id.txtName, highlight(device.getName()))
                        .setText(R.id.txtDeviceContact, highlight("VTS: " + device.getPhone()))
                        .setText(R.id.txtDeviceModel, highlight("Model: " + device.getModel()))
                        .setText(R.id.txtIMEI, highlight("IMEI: " + device.getUniqueId()))
                        .setText(R.id.txtVehicleCategory, highlight("Category: " + device.getCategory()))
                        .setText(R.id.txtContact, highlight("Contact: " + device.getContact()))
                        .setText(R.id.txtId, highlight("ID: " + device.getId()));
            } else {
                holder.setText(R.id.txtName, device.getName())
                        .setText(R.id.txtDeviceContact, "VTS: " + device.getPhone())
                        .setText(R.id.txtIMEI, "IMEI: " + device.getUniqueId())
                        .setText(R.id.txtDeviceModel, "Model: " + device.getModel())
                        .setText(R.id.txtVehicleCategory, "Category: " + device.getCategory())
                        .setText(R.id.txtContact, "Contact: " + device.getContact())
                        .setText(R.id.txtId, "ID: " + device.getId());
            }
            if (hideButtons) {
                holder.getView(R.id.buttonsContainer).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.buttonsContainer).setVisibility(View.VISIBLE);
                holder.getView(R.id.btnUpdate).setOnClickListener(v -> onDeviceUpdateClick(item, holder, v));
                holder.getView(R.id.btnUpdate1).setOnClickListener(v -> onDeviceDeleteClick(item, holder, v));
            }
        } else if (modelClass.equals(Driver.class)) {
            Driver driver = (Driver) item;

            if (query != null && highlightMatches) {
                holder.setText(R.id.txtName, highlight(driver.getName()))
                        .setText(R.id.txtDescription, highlight("Identifier: " + driver.getUniqueId()));
            } else {
                holder.setText(R.id.txtName, driver.getName())
                        .setText(R.id.txtDescription, "Identifier: " + driver.getUniqueId());
            }
        } else if (modelClass.equals(DeviceCumPosition.class)) {

            DeviceCumPosition deviceCumPosition = (DeviceCumPosition) item;

            if (query != null && highlightMatches) {

                holder.setText(R.id.txtName, highlight(deviceCumPosition.getDevice().getName()));

                // A missing position and a missing address both leave the address line empty.
                if (deviceCumPosition.getPosition() != null) {
                    // A null address becomes an empty string rather than passing null.
                    holder.setText(R.id.txtPingAddress, highlight(deviceCumPosition.getPosition().getAddress() != null ? deviceCumPosition.getPosition().getAddress() : ""));
                } else {
                    holder.setText(R.id.txtPingAddress, "");
                }

            } else {

                holder.setText(R.id.txtName, deviceCumPosition.getDevice().getName());

                if (deviceCumPosition.getPosition() != null) {
                    holder.setText(R.id.txtPingAddress, deviceCumPosition.getPosition().getAddress() != null ? deviceCumPosition.getPosition().getAddress() : "");
                } else {
                    holder.setText(R.id.txtPingAddress, "");
                }

            }


        }

        // The same recycling reason applies: the handlers are replaced on each bind so that they
        // capture the current item.
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> onItemClick(item, holder, v));
            holder.itemView.setOnLongClickListener(v -> onItemLongClick(item, holder, v));
        }
    }

    private int resolveColor(final int id) {
        // API 23 added the getColor overload that takes a theme, and a null theme is passed here.
        // Older versions use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return mContext.getResources().getColor(id, null);
        } else {
            return mContext.getResources().getColor(id);
        }
    }

    private SpannableStringBuilder highlight(final String source) {
        // Passes the text, the current query and the resolved highlight color to
        // StringsHelper.highlightLCS and returns the styled text it produces.
        return StringsHelper.highlightLCS(source, getQuery(), resolveColor(R.color.searchDialogResultHighlightColor));
    }

    public String getQuery() {
        return query;
    }

    /**
     * Only User, Device, Driver or DeviceCumPosition lead convert to write text; any other class
     * gets just the background and click handlers.
     */
    public void setModelClass(Class<T> modelClass) {
        this.modelClass = modelClass;
    }

    /**
     * Sets who hears of row clicks and button presses; the action is handed back with each.
     */
    public void setItemActionListener(ItemAction itemAction, ItemActionListener listener) {
        this.itemAction = itemAction;
        this.listener = listener;
    }

    protected SearchDialogAdapter() {
        super(0);
    }
}
