/*
 * Connects the common-attributes dialog layout to its holder. Each view is found by id and
 * assigned to its field, and a text watcher is attached to txtValue. The watcher forwards only
 * afterTextChanged to the holder's inputText, so every change to the field reaches inputText with
 * the whole current text, including text set from code.
 */
package in.norvano.android.gpstracker.holders;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.millitrack.earthinfotech.gpstracker.R;
import com.nightonke.jellytogglebutton.JellyToggleButton;

import butterknife.internal.Utils;

public class DialogCommonAttributesHolder_ViewBinding implements Unbinder {

    private TextWatcher textWatcher;

    public DialogCommonAttributesHolder_ViewBinding(DialogCommonAttributesHolder target, View source) {
        // txtValue is looked up first as a plain View, so the same instance is both assigned to
        // the field and given the watcher.
        View view = Utils.findRequiredView(source, R.id.txtValue, "field 'txtValue' and method 'inputText'");
        target.txtValue = Utils.castView(view, R.id.txtValue, "field 'txtValue'", EditText.class);
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged supplies the Editable that inputText expects; the other two
                // callbacks are left empty.
                target.inputText(s);
            }
        };
        ((TextView) view).addTextChangedListener(textWatcher);
        target.txtValueHeader = Utils.findRequiredViewAsType(source, R.id.txtValueHeader, "field 'txtValueHeader'", TextView.class);
        target.dialogHeader = Utils.findRequiredViewAsType(source, R.id.dialogHeader, "field 'dialogHeader'", TextView.class);
        target.spinnerHeader = Utils.findRequiredViewAsType(source, R.id.spinnerHeader, "field 'spinnerHeader'", TextView.class);
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", MaterialSpinner.class);
        target.spinnerValues = Utils.findRequiredViewAsType(source, R.id.spinnerValues, "field 'spinnerValues'", MaterialSpinner.class);
        target.buttonToggle = Utils.findRequiredViewAsType(source, R.id.buttonToggle, "field 'buttonToggle'", JellyToggleButton.class);
        target.spinnerBackground = Utils.findRequiredViewAsType(source, R.id.spinnerBackground, "field 'spinnerBackground'", LinearLayout.class);
        target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
        this.target = target;
        this.txtValueView = view;
    }

    private DialogCommonAttributesHolder target;

    private View txtValueView;

    @Override
    public void unbind() {
        DialogCommonAttributesHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        ((TextView) txtValueView).removeTextChangedListener(textWatcher);
        txtValueView = null;
        textWatcher = null;
        target.txtValue = null;
        target.txtValueHeader = null;
        target.dialogHeader = null;
        target.spinnerHeader = null;
        target.spinner = null;
        target.spinnerValues = null;
        target.buttonToggle = null;
        target.spinnerBackground = null;
        target.btnUpdate = null;
    }
}
