package in.norvano.android.gpstracker.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import com.millitrack.earthinfotech.gpstracker.R;

import g1.c_2;

import io.blackbox_vision.datetimepickeredittext.view.DatePickerEditText;

import it.sephiroth.android.library.numberpicker.NumberPicker;

/**
 * Binds each view by ID and type cast; the quoted field name is the label used in the failure
 * message when a view is missing or has the wrong type.
 */
public class DeviceDocumentAttributesAdapter$ViewHolder_ViewBinding implements Unbinder {
    public DeviceDocumentAttributesAdapter$ViewHolder_ViewBinding(final DeviceDocumentAttributesAdapter.ViewHolder holder, View view) {
        super();
        holder.editName = c_2.d(view, R.ViewIds.editName, "field \'editName\'", EditText.class);
        holder.expirationDatePicker = c_2.d(view, R.ViewIds.expirationDatePicker, "field \'expirationDatePicker\'", DatePickerEditText.class);
        holder.beforeDayPicker = c_2.d(view, R.ViewIds.beforeDayPicker, "field \'beforeDayPicker\'", NumberPicker.class);
        holder.afterDayPicker = c_2.d(view, R.ViewIds.afterDayPicker, "field \'afterDayPicker\'", NumberPicker.class);
        holder.cancel = c_2.d(view, R.ViewIds.cancel, "field \'cancel\'", Button.class);
    }
}
