/*
 * Drives a dialog that edits one attribute, through either a text field or a toggle, and writes
 * the user's edits back into an AttributeParser. bindValue or bindToggle stores that parser and
 * returns a ViewListPair whose second list holds the editor in use and whose first list holds the
 * other editors. For value attributes, distance and speed values are converted into the user's
 * units before display, and the text watcher parses each edit back according to the value type.
 * The presenter fills in the initial field text and toggle state.
 */
package in.norvano.android.gpstracker.holders;

import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.millitrack.earthinfotech.gpstracker.R;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.nightonke.jellytogglebutton.JellyToggleButton;
import com.nightonke.jellytogglebutton.State;

import in.norvano.android.gpstracker.CommonAttributesActivity;
import in.norvano.android.gpstracker.mvp.model.AttributeParser;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.utils.ViewListPair;
import in.norvano.android.gpstracker.utils.ReportFormats;

public class DialogCommonAttributesHolder {

    @BindView(R.id.spinner) MaterialSpinner spinner;
    @BindView(R.id.spinnerValues) MaterialSpinner spinnerValues;
    @BindView(R.id.spinnerHeader) TextView spinnerHeader;
    @BindView(R.id.dialogHeader) TextView dialogHeader;
    @BindView(R.id.txtValueHeader) TextView txtValueHeader;
    @BindView(R.id.txtValue) EditText txtValue;
    @BindView(R.id.buttonToggle) JellyToggleButton buttonToggle;
    @BindView(R.id.spinnerBackground) LinearLayout spinnerBackground;

    @BindView(R.id.btnUpdate) Button btnUpdate;

    private final CommonAttributesActivity presenter;
    /**
     * Set by bindValue or bindToggle; inputText writes into it on every edit, so one of those must
     * be called before the field text changes.
     */
    private AttributeParser attributeParser;
    private final User user;

    public DialogCommonAttributesHolder(CommonAttributesActivity commonAttributes, User user, View view) {
        this.user = user;
        // ButterKnife.bind also attaches the text watcher to txtValue, so edits reach inputText
        // from here on.
        ButterKnife.bind(this, view);
        this.presenter = commonAttributes;
    }

    /**
     * Unboxes Long, Integer or Double to a double; any other type, such as Float or String, yields
     * 0.0. Example: Integer 5 gives 5.0.
     */
    private double toDouble(Object o) {
        double value = 0.0;
        if (o instanceof Long) {
            long longValue = (long) o;
            value = (double)longValue;
        }
        if (o instanceof Integer) {
            int intValue = (int) o;
            value = (double)intValue;
        }
        if (o instanceof Double) {
            double doubleValue = (double) o;
            value = doubleValue;
        }
        return value;
    }

    /**
     * The flags are checked in the order text, number, decimal, and the first true one sets the
     * input type; if all are false the field keeps TYPE_NULL. The decimal mode uses
     * setRawInputType with the signed and decimal flags, so a minus sign and a decimal point can
     * be typed. The text field becomes the active view, and the toggle and spinner area go in the
     * first list.
     */
    private ViewListPair configureInput(boolean decimalInput, boolean textInput, boolean numberInput, String value) {
        ViewListPair viewListPair = new ViewListPair();
        viewListPair.getFirstViews().add(buttonToggle);
        viewListPair.getFirstViews().add(spinnerBackground);
        txtValue.setInputType(InputType.TYPE_NULL);
        if (textInput) {
            txtValue.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (numberInput) {
            txtValue.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (decimalInput) {
            txtValue.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                    | InputType.TYPE_NUMBER_FLAG_SIGNED);
        }
        presenter.setEditTextValue(txtValue, value);
        viewListPair.getSecondViews().add(txtValue);
        return viewListPair;
    }

    public Button getBtnUpdate() {
        return btnUpdate;
    }

    public TextView getDialogHeader() {
        return dialogHeader;
    }

    /**
     * Puts the toggle and text field in the first list and the spinner area alone in the second.
     */
    public ViewListPair getVisibilityGroups() {
        ViewListPair viewListPair = new ViewListPair();
        viewListPair.getFirstViews().add(buttonToggle);
        viewListPair.getFirstViews().add(txtValue);
        viewListPair.getSecondViews().add(spinnerBackground);
        return viewListPair;
    }

    /**
     * A null value is shown as an empty string. The unit label is the user's string stored under
     * the data type's name, falling back to ltr, km or kmh. Distance and speed values are
     * converted through ReportFormats and then formatted; a speed that formats to "0" is shown
     * empty. Volume keeps the raw value, and any other data type leaves the header unchanged. The
     * value type then picks the input mode, and COLOR and any unlisted type get text input.
     */
    public ViewListPair bindValue(AttributeParser attribute) {
        this.attributeParser = attribute;
        String value = attribute.getValue() != null ? ""+attribute.getValue(): "";
        if (attribute.getDataType()!=null) {
            String unit = user.getString(attribute.getDataType().getName());
            
            switch (attribute.getDataType()) {
                case VOLUME_UNIT:
                    txtValueHeader.setText("Value ( "+(unit !=null?unit:"ltr")+" )");
                    break;
                case DISTANCE_UNIT:
                    value = ReportFormats.formatDecimal(ReportFormats.convertDistanceForUser(user, attribute.getValue() != null ?
                            toDouble(attribute.getValue()):0.0));
                    txtValueHeader.setText("Value ( "+(unit !=null?unit:"km")+" )");
                    break;
                case SPEED_UNIT:
                    value = ReportFormats.formatDecimal
                            (ReportFormats.convertSpeedForUser(user, attribute.getValue() != null ?
                                    toDouble(attribute.getValue()):0.0));
                    value = value.equals("0")?"":value;
                    txtValueHeader.setText("Value ( "+(unit !=null?unit:"kmh")+" )");
                    break;
            }
        } else {
            txtValueHeader.setText("Value");
        }

        switch (attribute.getValueType()) {
            case TEXT:
                return configureInput(false, true, false,value);
            case NUMBER:
                return configureInput(false, false, true,value);
            case DECIMAL:
                return configureInput(true, false, false,value);
            case COLOR:
                return configureInput(false, true, false,value);
            default:
                return configureInput(false, true, false, value);
        }
    }

    public MaterialSpinner getSpinner() {
        return spinner;
    }

    public MaterialSpinner getSpinnerValues() {
        return spinnerValues;
    }

    /**
     * Runs after every change to txtValue. Text that is empty or only spaces sets the value to
     * null. NUMBER parses to a Long, and DECIMAL parses to a double that SPEED_UNIT passes through
     * convertSpeedToUnit before it is stored. Every other value type stores the raw string. A
     * partial entry such as "-" in a decimal field holds no number yet and sets the value to null.
     */
    @OnTextChanged
    void inputText(Editable text) {
        System.out.println(text.toString());
        if (text.toString().trim().isEmpty()) {
            attributeParser.setValue(null);
            return;
        }
        switch (attributeParser.getValueType()) {
            default:
                attributeParser.setValue(text.toString());
                break;
            case DECIMAL:
                if (!text.toString().matches(".*\\d.*")) {
                    attributeParser.setValue(null);
                    break;
                }
                double v = Double.parseDouble(text.toString());
                if (attributeParser.getDataType() != null) {
                    switch (attributeParser.getDataType()) {
                        case DISTANCE_UNIT:
                            v = ReportFormats.convertDistanceToUnit(user, v);
                            break;
                        case SPEED_UNIT:
                            v = ReportFormats.convertSpeedToUnit(user, v);
                            break;
                    }
                }
                attributeParser.setValue(v);
                break;
            case NUMBER:
                attributeParser.setValue(Long.parseLong(text.toString()));
                break;
        }
    }

    /**
     * Used for boolean attributes: the toggle becomes the active editor, and its listener writes
     * every state change straight into the attribute. The initial value is cast to Boolean, so it
     * must be a Boolean or null.
     */
    public ViewListPair bindToggle(AttributeParser attribute) {
        this.attributeParser = attribute;
        ViewListPair viewListPair = new ViewListPair();
        viewListPair.getFirstViews().add(txtValue);
        viewListPair.getFirstViews().add(spinnerBackground);
        viewListPair.getSecondViews().add(buttonToggle);
        buttonToggle.setOnStateChangeListener((v, s, jellyToggleButton) -> onToggleChanged(attribute, v, s, jellyToggleButton));
        presenter.setToggleState(buttonToggle, (Boolean) attribute.getValue());
        return viewListPair;
    }

    /**
     * Static, so it uses only the attribute passed in; it stores true when the new state equals
     * RIGHT and false for any other state.
     */
    private static void onToggleChanged(AttributeParser attribute, float v, State s, JellyToggleButton jellyToggleButton) {
        Boolean state = s.equals(State.RIGHT);
        attribute.setValue(state);
    }
}
