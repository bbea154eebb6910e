/*
 * Edits a list of fuel readings. Each row has a volume field and a reading field, and on every
 * keystroke their text is parsed back into the bound DeviceFuelReading. Each row also has a cancel
 * button that reports its position to a listener. The list starts empty, so rows come from later
 * data calls on the base adapter. Each EditText keeps its current watcher in its own tag, keyed by
 * its view id, so that convert can remove that watcher before rebinding the field to another item.
 */
package in.norvano.android.gpstracker.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.DeviceFuelReading;

import java.util.ArrayList;

public class DeviceReadingAdapter extends BaseQuickAdapter<DeviceFuelReading, BaseViewHolder> {

    /**
     * Called without a null check when cancel is tapped, so a null listener fails on the first
     * tap.
     */
    private ReadingCancelListener listener;

    public interface ReadingCancelListener {
        void onCancel(int deviceFuelReadingPosition);
    }

    public DeviceReadingAdapter(ReadingCancelListener listener) {
        super(R.layout.erth_list_item_device_reading, new ArrayList<>());
        this.listener = listener;
    }

    /**
     * Empty or whitespace-only text counts as 0. Text that is not a number, such as a lone
     * point or minus sign while typing, also counts as 0.
     */
    private double parseNumber(CharSequence num) {
        String trim = trimmedText(num);
        try {
            // Example: "3.5" gives 3.5 and "1." gives 1.0.
            return trim.isEmpty() ? 0 : Double.parseDouble(trim);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Removes only what attachWatcher stored under the view-id tag key. If the tag holds nothing
     * or some other object, no listener is removed.
     */
    private void detachWatcher(EditText et) {
        Object old = et.getTag(et.getId());
        if (old instanceof TextWatcher) {
            et.removeTextChangedListener((TextWatcher) old);
        }
    }

    /**
     * The watcher is added and then recorded in the tag, so the next detachWatcher can find
     * exactly this instance.
     */
    private void attachWatcher(EditText et, TextWatcher watcher) {
        et.addTextChangedListener(watcher);
        et.setTag(et.getId(), watcher);
    }

    @NonNull
    private String trimmedText(CharSequence num) {
        return num.toString().trim();
    }

    private void onCancelClick(BaseViewHolder helper, View v) {
        // The listener receives the row's layout position at the time of the tap, not the item, so
        // it must look the reading up itself.
        listener.onCancel(helper.getLayoutPosition());
    }


    private void setNumberText(EditText et, double number) {
        // Zero is shown as "0" rather than "0.0". Other values use Double's string form, so 12.5
        // shows "12.5" and 12.0 shows "12.0".
        et.setText(number == 0.0 ? "" + ((Double) number).intValue() : "" + number);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceFuelReading item) {
        EditText editText = helper.getView(R.id.txtVolume);
        detachWatcher(editText);
        setNumberText(editText, item.getVolume());
        // The previous watcher is removed before the text is set and a new one is added on every
        // bind, so a recycled EditText only writes into the item it is currently bound to.
        attachWatcher(editText, new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change, including partial input, is written straight into the item. A
                // cleared field therefore sets volume to 0 at once.
                item.setVolume(parseNumber(s));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editText = helper.getView(R.id.txtReading);
        detachWatcher(editText);
        // Reading follows the same detach, set text, attach order as volume.
        setNumberText(editText, item.getReading());
        attachWatcher(editText, new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                item.setReading(parseNumber(s));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        helper.getView(R.id.cancel).setOnClickListener(v -> {
            onCancelClick(helper, v);
        });
    }
}
