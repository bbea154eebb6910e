/*
 * Shows model objects as labelled checkboxes and turns each user toggle into a permission add or
 * remove call. getLabel builds the text for each supported model class and is used both for
 * binding rows in convert and for filtering in matches. convert binds the label, attaches a
 * listener and then sets the box from selectedIds. The listener fills the shared Permission with
 * the item's class and id, and calls the PermissionListener only when the new state differs from
 * the item's membership in selectedIds.
 */
package in.norvano.android.gpstracker.adapters;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseViewHolder;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.Attribute;
import in.norvano.android.gpstracker.mvp.model.BaseModel;
import in.norvano.android.gpstracker.mvp.model.Calendar;
import in.norvano.android.gpstracker.mvp.model.Command;
import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.Driver;
import in.norvano.android.gpstracker.mvp.model.Geofence;
import in.norvano.android.gpstracker.mvp.model.Group;
import in.norvano.android.gpstracker.mvp.model.ManagedUser;
import in.norvano.android.gpstracker.mvp.model.Notification;
import in.norvano.android.gpstracker.mvp.model.Permission;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.utils.DelimitedStrings;
import in.norvano.android.gpstracker.utils.PermissionListener;
import in.norvano.android.gpstracker.utils.UserPermissions;

import java.util.ArrayList;
import java.util.List;

public class ModelCheckBoxQuickAdapter<T extends BaseModel> extends JackQuickAdapter<T> {

    private final User user;

    /**
     * Ids of items that already hold the permission; a row is checked when its id is in this list.
     * The adapter reads this list but does not add or remove ids itself.
     */
    private List<Long> selectedIds = new ArrayList<>();
    private Permission permission;
    private PermissionListener listener;

    public ModelCheckBoxQuickAdapter(User user, List<T> data) {
        super(R.layout.erth_list_item_checkbox, data);
        this.user = user;
    }

    @Override
    boolean matches(T item, String filter) {
        String label = getLabel(item);
        return containsText(label, filter);
    }

    @SuppressWarnings("unchecked")
    private String getLabel(T item) {
        String label = null;
        // Matching uses the exact runtime class, so an item whose class is not listed here leaves
        // the label null.
        if (item.getClass().equals(Device.class)) {
            label = ((Device) item).getName();
        } else if (item.getClass().equals(User.class)) {
            label = ((User) item).getName();
        } else if (item.getClass().equals(Group.class)) {
            Group group = (Group) item;
            // A non-zero groupId marks a branch and groupId 0 a company; for example groupId 12
            // with the name North gives "Branch: North".
            String prefix = group.getGroupId() != 0 ? "Branch: " : "Company: ";
            label = prefix + group.getName();
        } else if (item.getClass().equals(Geofence.class)) {
            Geofence geofence = (Geofence) item;
            label = geofence.getName() + (geofence.getCalendarName() != null ? "\n ( " + geofence.getCalendarName() + " )" : "")
                    + (geofence.getDescription() != null ? "\n (" + geofence.getDescription() + ")" : "");
        } else if (item.getClass().equals(Notification.class)) {
            Notification notification = (Notification) item;
            // Parts are joined in this order: show name, calendar name, alarms attribute, delivery
            // channels, and the id for admins.
            label = notification.getShowName() + (notification.getCalendarName() != null ? "\n ( " + notification.getCalendarName() + " )" : "") +
                    (notification.getString("alarms") != null ? "\n ( " + notification.getString("alarms") + " )" : "") +
                    describeNotificators(notification);
            if (UserPermissions.isAdmin(user)) {
                label += "\n (ID: " + item.getId() + ")";
            }
        } else if (item.getClass().equals(Driver.class)) {
            Driver driver = (Driver) item;
            label = driver.getName();
        } else if (item.getClass().equals(Calendar.class)) {
            Calendar calendar = (Calendar) item;
            label = calendar.getName();
        } else if (item.getClass().equals(Attribute.class)) {
            Attribute attribute = (Attribute) item;
            label = attribute.getAttribute() +
                    (attribute.getDescription() != null ? " (" + attribute.getDescription() + ")" : "");
        } else if (item.getClass().equals(Command.class)) {
            Command command = (Command) item;
            label = command.getDescription();
            if (UserPermissions.isAdmin(user)) {
                label += "\n (ID: " + item.getId() + ")";
            }
        }
        return label;
    }

    @SuppressWarnings("unchecked")
    private void onItemChecked(T item, CompoundButton compoundButton, boolean checked) {
        // User items are recorded with ManagedUser as the property class, and all other items with
        // their own runtime class.
        if (item.getClass().equals(User.class)) {
            permission.setPropertyClass(ManagedUser.class);
        } else {
            permission.setPropertyClass(item.getClass());
        }
        // The same Permission instance is overwritten on every toggle and passed to the listener,
        // so a listener that keeps the reference sees later changes.
        permission.setPropertyId(item.getId());
        boolean exists = selectedIds.contains(item.getId());
        if (checked) {
            if (!exists) {
                listener.onPermissionAdded(permission);
            }
        } else {
            if (exists) {
                listener.onPermissionRemoved(permission);
            }

        }

    }

    @Override
    protected void convert(BaseViewHolder holder, final T item) {
        holder.setText(R.id.heading, getLabel(item));
        CheckBox checkBox = holder.getView(R.id.circleCheckBox);
        // The listener is attached before setChecked, so the programmatic check also runs
        // onItemChecked. Because that state equals membership in selectedIds, no add or remove is
        // reported, and permission must already be set.
        checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> onItemChecked(item, compoundButton, isChecked));
        checkBox.setChecked(selectedIds.contains(item.getId()));
    }

    private String describeNotificators(Notification notification) {
        // Returns an empty string when there are no notificators. Otherwise it lists the enabled
        // channels in the order Mobile, Mail, SMS, Web, joined with a comma by
        // DelimitedStrings.joinNonEmpty.
        if (notification.getNotificators() != null && !notification.getNotificators().isEmpty()) {
            notification.getNotificatorsTypes();
            List<String> notificatorLabels = new ArrayList<>();
            if (notification.getFirebase()) {
                notificatorLabels.add("Mobile");
            }
            if (notification.getMail()) {
                notificatorLabels.add("Mail");
            }
            if (notification.getSms()) {
                notificatorLabels.add("SMS");
            }
            if (notification.getWeb()) {
                notificatorLabels.add("Web");
            }
            return "\n ( " + DelimitedStrings.joinNonEmpty(notificatorLabels, ",") + " )";
        }
        return "";
    }

    public void setSelectedIds(List<Long> selectedIds) {
        // Keeps the caller's list, not a copy, so later changes to it affect the next bind and the
        // next toggle check.
        this.selectedIds = selectedIds;
    }

    public void setPermission(Permission permission) {
        this.permission = permission;
    }

    public void setListener(PermissionListener listener) {
        this.listener = listener;
    }

}
