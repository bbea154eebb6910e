/*
 * Connects the fields of DeviceDocumentAttributesAdapter.ViewHolder to the views of one row in the
 * ButterKnife binding pattern: the constructor looks up each view by id and stores it in the
 * holder, and unbind later clears those fields and the held target.
 */
package in.norvano.android.gpstracker.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import com.millitrack.earthinfotech.gpstracker.R;

import butterknife.internal.Utils;

import io.blackbox_vision.datetimepickeredittext.view.DatePickerEditText;

import it.sephiroth.android.library.numberpicker.NumberPicker;

public class DeviceDocumentAttributesAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DeviceDocumentAttributesAdapter.ViewHolder target;

    public DeviceDocumentAttributesAdapter$ViewHolder_ViewBinding(final DeviceDocumentAttributesAdapter.ViewHolder holder, View view) {
        super();
        this.target = holder;
        // Each lookup fails with an exception naming the quoted field if the id is missing from
        // the row or the view has another type, so a layout change surfaces at bind time.
        holder.editName = Utils.findRequiredViewAsType(view, R.id.editName, "field \'editName\'", EditText.class);
        holder.expirationDatePicker = Utils.findRequiredViewAsType(view, R.id.expirationDatePicker, "field \'expirationDatePicker\'", DatePickerEditText.class);
        holder.beforeDayPicker = Utils.findRequiredViewAsType(view, R.id.beforeDayPicker, "field \'beforeDayPicker\'", NumberPicker.class);
        holder.afterDayPicker = Utils.findRequiredViewAsType(view, R.id.afterDayPicker, "field \'afterDayPicker\'", NumberPicker.class);
        holder.cancel = Utils.findRequiredViewAsType(view, R.id.cancel, "field \'cancel\'", Button.class);
    }

    /**
     * Forgets the holder's views; a second call is an error.
     */
    @Override
    public void unbind() {
        DeviceDocumentAttributesAdapter.ViewHolder holder = target;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes a later unbind see null and throw.
        target = null;
        holder.editName = null;
        holder.expirationDatePicker = null;
        holder.beforeDayPicker = null;
        holder.afterDayPicker = null;
        holder.cancel = null;
    }
}
