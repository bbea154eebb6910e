/*
 * Lets a user view, add, change and remove the key-value attributes of an ExtendedModel.
 * loadAttributes takes the parsers in attributeList and fills in display names and time zone
 * options off the main thread. Back on the main thread it hides the progress dialog and hands the
 * parsers to an attribute fragment through showAttributes. The fragment's callbacks open
 * showAttributeDialog, which copies stored values into the parsers and binds the chosen parser's
 * input views; on update it writes that value back into the model. selectedAttribute and
 * attributesHolder are set when a dialog opens and are read by its callbacks, and thin wrappers
 * open attach lists.
 */
package in.norvano.android.gpstracker;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.millitrack.earthinfotech.gpstracker.R;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.android.schedulers.AndroidSchedulers;

import in.norvano.android.gpstracker.holders.DialogCommonAttributesHolder;
import in.norvano.android.gpstracker.mvp.model.AttributeParser;
import in.norvano.android.gpstracker.mvp.model.ExtendedModel;
import in.norvano.android.gpstracker.mvp.model.KeyName;
import in.norvano.android.gpstracker.mvp.model.TimeZoneAttribute;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.utils.AttributeParseListener;
import in.norvano.android.gpstracker.utils.ViewListPair;

import java.util.List;

import android.widget.EditText;

import in.norvano.android.gpstracker.fragments.RecyclerViewModelFragment;
import in.norvano.android.gpstracker.mvp.model.BaseModel;
import in.norvano.android.gpstracker.mvp.model.Permission;
import in.norvano.android.gpstracker.utils.PermissionListener;

import com.google.gson.Gson;

public abstract class CommonAttributesActivity extends FragmentHostActivity {
    /**
     * Parsers for every editable attribute; loadAttributes takes its input from here, and
     * showAttributes replaces it with the prepared list.
     */
    List<AttributeParser> attributeList;
    /**
     * Preparation started by loadAttributes; onStop disposes it so a result arriving after the
     * activity stops is not delivered.
     */
    io.reactivex.disposables.Disposable subscription;
    /**
     * Views of the dialog opened last; onAttributeSelected rebinds into this holder.
     */
    DialogCommonAttributesHolder attributesHolder;
    /**
     * Parser the dialog is editing; saveSelectedValue writes its value, so showAttributeDialog
     * sets it before the update button is wired.
     */
    AttributeParser selectedAttribute = null;

    /**
     * The argument must be a Number; converting both sides lets a Long and a Double compare by
     * value, e.g. 3L and 3.0 both become 3.0.
     */
    private double toDouble(Object number) {
        return ((Number) number).doubleValue();
    }

    /**
     * Copies each parser's value from the model's attributes by key, so the dialog starts from
     * what is stored rather than from an earlier edit.
     */
    private void populateParserValues(ExtendedModel object, List<AttributeParser> parserList) {
        for (AttributeParser parser : parserList) {
            parser.setValue(object.getAttributes().get(parser.getKey()));
        }
    }

    /**
     * Spinner callback: makes the picked parser the one being edited and swaps the dialog's input
     * views to match its value type.
     */
    private void onAttributeSelected(MaterialSpinner spinner, int pos, long id, Object item) {
        selectedAttribute = (AttributeParser) item;
        bindParserToHolder(selectedAttribute, attributesHolder);
    }

    /**
     * Writes the edited value into the model under the parser's key, choosing the set overload by
     * the value's runtime type. A null value shows an error and leaves the dialog open.
     */
    private void saveSelectedValue(ExtendedModel object, List<AttributeParser> parserList,
                                   AlertDialog attrDialog, View view) {
        if (selectedAttribute.getValue() == null) {
            showErrorMessage("Value not selected!");
            return;
        }
        if (selectedAttribute.getValue() instanceof String)
            object.set(selectedAttribute.getKey(), (String) selectedAttribute.getValue());
        else if (selectedAttribute.getValue() instanceof Long)
            object.set(selectedAttribute.getKey(), (Long) selectedAttribute.getValue());
        else if (selectedAttribute.getValue() instanceof Double)
            object.set(selectedAttribute.getKey(), (Double) selectedAttribute.getValue());
        else if (selectedAttribute.getValue() instanceof Boolean)
            object.set(selectedAttribute.getKey(), (Boolean) selectedAttribute.getValue());

        // The list is refreshed from filterAttributes before the dialog closes, so it already
        // shows the change when onAttributeDialogDismissed runs.
        if (attributeFragment != null)
            attributeFragment.setAttributesAndRefresh(filterAttributes(object, parserList));
        attrDialog.dismiss();
        onAttributeDialogDismissed();
    }

    /**
     * Runs on the computation thread inside loadAttributes. Each key containing "timezone" gets
     * the time zone options; this covers both "timezone" and "decoder.timezone", which
     * bindParserToHolder reads as TimeZoneAttribute lists. The parsers are changed in place, and
     * the same list is emitted.
     */
    private ObservableSource<List<AttributeParser>> prepareAttributes(List<AttributeParser> list) throws Exception {
        for (AttributeParser parser : list) {
            parser.setShowName(resolveStringResource(parser.getName()));
            if (parser.getKey().contains("timezone")) parser.setOptions(getTimeZones());
        }
        return Observable.just(list);
    }

    /**
     * Runs on the main thread, so it can close the progress dialog opened in loadAttributes and
     * build the fragment.
     */
    private void onAttributesPrepared(User user, ExtendedModel extendedModel, List<AttributeParser> list) throws Exception {
        hideProgressDialog();
        showAttributes(list, user, extendedModel);
    }

    /**
     * Stores the zone's value, not the TimeZoneAttribute, which is the form bindParserToHolder
     * compares against when the dialog reopens.
     */
    private static void applyTimeZoneSelection(AttributeParser parser, MaterialSpinner spinner,
                                               int pos, long id, Object item) {
        TimeZoneAttribute timeZoneAttribute = (TimeZoneAttribute) item;
        parser.setValue(timeZoneAttribute.getValue());
    }

    /**
     * Stores the option's key, not its shown name, so reopening the dialog finds the same option
     * by key.
     */
    private static void applyKeyNameSelection(AttributeParser parser, MaterialSpinner spinner,
                                              int pos, long id, Object item) {
        parser.setValue(((KeyName) item).getKey());
    }

    /**
     * Shows the input views for the parser's value type and hides the rest, using the two lists in
     * the holder's ViewListPair. For a drop-down it also loads the options and preselects the
     * stored value. It then writes the preselected option back to the parser, so a value is set
     * even if the user never touches the spinner.
     */
    private void bindParserToHolder(AttributeParser parser, DialogCommonAttributesHolder holder) {
        ViewListPair pair;
        switch (parser.getValueType()) {
            case BOOLEAN:
                pair = holder.bindToggle(parser);
                break;
            case TEXT:
            case COLOR:
            case DECIMAL:
            case NUMBER:
                pair = holder.bindValue(parser);
                break;
            case DROP_DOWN:
                pair = holder.getVisibilityGroups();
                // Time zone keys use the preloaded time zone options; other keys load theirs by key name
                if (parser.getKey().equals("timezone") ||
                        parser.getKey().equals("decoder.timezone")) {
                    holder.getSpinnerValues().setItems(parser.getOptions());
                    // The default comes from getSelectedTimeZoneIndex and is kept when the value
                    // is null or matches no option.
                    int selectedIndex = getSelectedTimeZoneIndex();
                    if (parser.getValue() != null) {
                        for (int i = 0, size = parser.getOptions().size(); i < size; i++) {
                            if (((TimeZoneAttribute) parser.getOptions().get(i)).getValue().equals(parser.getValue())) {
                                selectedIndex = i;
                                break;
                            }
                        }
                    }
                    holder.getSpinnerValues().setSelectedIndex(selectedIndex);
                    // Keeps the parser's value equal to what the spinner shows, e.g. a null value
                    // becomes the default zone's value.
                    parser.setValue(((TimeZoneAttribute) parser.getOptions().get(selectedIndex)).getValue());
                    holder.getSpinnerValues().setOnItemSelectedListener((view, pos, id, item) -> {
                        applyTimeZoneSelection(parser, view, pos, id, item);
                    });
                } else {
                    // Options come from a raw JSON resource named by the lowercased key, so a key
                    // "AbC" reads resource "abc". The list is parsed again on every bind.
                    List<KeyName> values = parseList(new Gson(), KeyName.class,
                            readRawResourceByName(parser.getKey().toLowerCase()));
                    for (KeyName option : values)
                        option.setShowName(resolveStringResource(option.getName()));
                    parser.setOptions(values);

                    holder.getSpinnerValues().setItems(parser.getOptions());
                    // The first option is the default when the value is null or matches no key.
                    int selectedIndex = 0;
                    if (parser.getValue() != null) {
                        for (int i = 0, size = values.size(); i < size; i++) {
                            // Strings match by equals. A Long or a Double matches numerically, so
                            // a stored Long 2 selects an option whose key is 2.0.
                            if ((parser.getValue() instanceof String &&
                                    parser.getValue().equals(values.get(i).getKey()))
                                    || ((parser.getValue() instanceof Double ||
                                    parser.getValue() instanceof Long) &&
                                    toDouble(parser.getValue()) == toDouble(values.get(i).getKey()))) {
                                selectedIndex = i;
                                break;
                            }
                        }
                    }
                    holder.getSpinnerValues().setSelectedIndex(selectedIndex);
                    parser.setValue(values.get(selectedIndex).getKey());

                    holder.getSpinnerValues().setOnItemSelectedListener((view, pos, id, item) ->
                            applyKeyNameSelection(parser, view, pos, id, item));
                }
                break;
            default:
                pair = new ViewListPair();
                break;
        }
        showViews(pair.getFirstViews());
        hideViews(pair.getSecondViews());
    }

    /**
     * Keeps the prepared list and builds the fragment titled "Attributes". Reset opens the dialog
     * at the first attribute, and add opens it at the given one. Remove deletes only after the
     * user confirms.
     */
    private void showAttributes(List<AttributeParser> parserList, User current, ExtendedModel object) {
        attributeList = parserList;
        createAttributeFragment("Attributes");
        setupAttributeFragment(attributeFragment, object, this.attributeList,
                new AttributeParseListener() {
                    // Removes the key from the model itself, refreshes the list against the shared
                    // attributeList, then closes the confirmation.
                    private void removeAttribute(ExtendedModel object, AttributeParser parser,
                                                 cn.pedant.SweetAlert.SweetAlertDialog dialog) {
                        object.getAttributes().remove(parser.getKey());
                        if (attributeFragment != null)
                            attributeFragment.setAttributesAndRefresh(
                                    filterAttributes(object, attributeList));
                        dialog.dismissWithAnimation();
                    }

                    @Override
                    public void onReset() {
                        showAttributeDialog(current, object, attributeList, null);
                    }

                    @Override
                    public void onAttributeAdded(AttributeParser parser) {
                        showAttributeDialog(current, object, attributeList, parser);
                    }

                    @Override
                    public void onAttributeRemoved(AttributeParser parser) {
                        showCancelableDialog("Are you sure?", "Can't recover the attribute.",
                                "Delete!", dialog -> removeAttribute(object, parser, dialog));
                    }
                });
    }

    /**
     * Opens a dialog for one attribute; parserList must not be empty. attributeParser picks the
     * starting entry by key. A null parser, or a key not in parserList, starts at index 0. Each
     * call builds a new holder and replaces attributesHolder.
     */
    public void showAttributeDialog(User user, ExtendedModel object, List<AttributeParser> parserList,
                                    AttributeParser attributeParser) {
        populateParserValues(object, parserList);
        String dialogTitle = "Attributes";
        View body = getLayoutInflater().inflate(R.layout.erth_dialog_common_attributes_selection, null);
        attributesHolder = new DialogCommonAttributesHolder(this, user, body);

        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setView(body);

        setTextViewValue(attributesHolder.getDialogHeader(), dialogTitle);

        attributesHolder.getSpinner().setItems(parserList);

        int pos = 0;

        if (attributeParser != null) {
            for (int i = 0, size = parserList.size(); i < size; i++) {
                if (parserList.get(i).getKey().equals(attributeParser.getKey())) {
                    pos = i;
                    break;
                }
            }
        }

        // Set before binding and before the update button is wired, since saveSelectedValue reads
        // it.
        selectedAttribute = parserList.get(pos);

        attributesHolder.getSpinner().setSelectedIndex(pos);
        bindParserToHolder(selectedAttribute, attributesHolder);
        attributesHolder.getSpinner().setOnItemSelectedListener(this::onAttributeSelected);

        attributesHolder.getBtnUpdate().setOnClickListener(view ->
                saveSelectedValue(object, parserList, alertDialog, view));
        alertDialog.show();
    }

    /**
     * attributeList must already hold the parsers to prepare. onLoadStarted runs before the
     * progress dialog is shown.
     */
    public void loadAttributes(User user, ExtendedModel object) {
        onLoadStarted();

        progressDialog.show();
        // Preparation runs off the main thread. The result is delivered on the main thread
        // and is kept in subscription so onStop can cancel it.
        subscription = Observable.just(attributeList)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .flatMap(this::prepareAttributes)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onAttributesPrepared(user, object, list));
    }

    /**
     * Called after a value has been saved, the list refreshed and the dialog closed.
     */
    public abstract void onAttributeDialogDismissed();

    /**
     * Called first in loadAttributes, before the progress dialog shows.
     */
    public abstract void onLoadStarted();

    @Override
    protected void onStop() {
        // Cancels a preparation that is still running so its result is not delivered after stop.
        if (subscription != null && !subscription.isDisposed()) subscription.dispose();
        super.onStop();
    }

    /**
     * The permission the attach lists work on: the same object as permission, whose owner is set
     * before a list is opened.
     */
    Permission owner = permission;

    /**
     * The model list opened last by showAttachDialog.
     */
    RecyclerViewModelFragment listFragment;

    /** Opens the list of items to attach under the title; same as createModelFragment. */
    public void showAttachDialog(User user, String title, List<? extends BaseModel> items) {
        createModelFragment(user, title, items);
        // Read after the call, so listFragment takes whatever modelFragment holds once
        // createModelFragment returns.
        listFragment = modelFragment;
    }

    /** Shows the list with the attached items selected; same as setupModelFragment. */
    public void openAttachList(RecyclerViewModelFragment fragment, Permission permission,
                               List<? extends BaseModel> items, PermissionListener listener) {
        setupModelFragment(fragment, permission, items, listener);
    }

    /** The trimmed text of the field; same as getTrimmedText. */
    public String getEditTextValue(EditText editText) {
        return getTrimmedText(editText);
    }
}
