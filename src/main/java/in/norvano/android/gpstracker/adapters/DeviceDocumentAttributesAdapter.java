/*
 * Lets the user edit a list of document expiry entries in place: each row holds a name field, an
 * expiration date picker and two day pickers for alert days before and after expiry. The adapter
 * creates its own ViewHolder, and every bind first points the holder at the item with setDocument
 * and then calls bindListeners, which loads the item's values into the views and attaches
 * listeners that write edits straight back into that model object. The fragment manager given at
 * construction is handed to each date picker so it can show its dialog.
 */
package in.norvano.android.gpstracker.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.DocumentExpireModel;

import io.blackbox_vision.datetimepickeredittext.view.DatePickerEditText;

import it.sephiroth.android.library.numberpicker.NumberPicker;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class DeviceDocumentAttributesAdapter extends BaseQuickAdapter<DocumentExpireModel, DeviceDocumentAttributesAdapter.ViewHolder> {
    private FragmentManager fragmentManager;

    public DeviceDocumentAttributesAdapter(List<DocumentExpireModel> data, FragmentManager fragmentManager) {
        super(R.layout.erth_list_item_device_document_attributes, data);
        this.fragmentManager = fragmentManager;
    }

    @Override
    protected void convert(ViewHolder holder, DocumentExpireModel item) {
        // setDocument must run before bindListeners, because the listeners and the initial values
        // all read the holder's document field.
        holder.setDocument(item);
        holder.bindListeners();
    }

    @Override
    protected DeviceDocumentAttributesAdapter.ViewHolder createBaseViewHolder(View view) {
        // Overrides the library's holder creation so rows get this ViewHolder, whose constructor
        // binds the annotated view fields.
        return new ViewHolder(view);
    }

    class ViewHolder extends AppViewHolder {
        DocumentExpireModel document;
        @BindView(R.id.editName)
        EditText editName;

        @BindView(R.id.expirationDatePicker)
        DatePickerEditText expirationDatePicker;

        @BindView(R.id.beforeDayPicker)
        NumberPicker beforeDayPicker;

        @BindView(R.id.afterDayPicker)
        NumberPicker afterDayPicker;

        @BindView(R.id.cancel)
        Button cancel;

        /**
         * Kept so the next bind can remove exactly this watcher from the recycled field before
         * adding a new one.
         */
        TextWatcher nameWatcher;

        TextWatcher dateWatcher;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private void clearName(View v) {
            editName.setText(null);
        }

        public void setDocument(DocumentExpireModel document) {
            this.document = document;
        }

        /**
         * Each bind removes the text watchers added by the previous bind before adding new ones,
         * so a recycled holder keeps only one watcher per field.
         */
        public void bindListeners() {
            editName.removeTextChangedListener(nameWatcher);
            // The text is set while no watcher is attached, so loading the value does not echo
            // back into the model.
            editName.setText(this.document.getName());
            editName.addTextChangedListener(nameWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // An emptied field stores null rather than an empty name; the clear button
                    // relies on this, since setting null text arrives here with length zero.
                    if (s.length() != 0) {
                        document.setName(s.toString());
                    } else {
                        document.setName(null);
                    }


                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Setting a new change listener replaces the previous bind's one; each listener writes
            // through the holder's document field, which already points at the current item.
            beforeDayPicker.setProgress(this.document.getAlertDaysBefore());
            beforeDayPicker.setNumberPickerChangeListener(new NumberPicker.OnNumberPickerChangeListener() {
                @Override
                public void onStartTrackingTouch(NumberPicker view) {

                }

                @Override
                public void onProgressChanged(NumberPicker view, int value, boolean utilisateur) {
                    document.setAlertDaysBefore(value);
                }

                @Override
                public void onStopTrackingTouch(NumberPicker view) {

                }
            });
            afterDayPicker.setProgress(this.document.getAlertDaysAfter());
            afterDayPicker.setNumberPickerChangeListener(new NumberPicker.OnNumberPickerChangeListener() {
                @Override
                public void onStartTrackingTouch(NumberPicker view) {

                }

                @Override
                public void onProgressChanged(NumberPicker view, int value, boolean utilisateur) {
                    document.setAlertDaysAfter(value);
                }

                @Override
                public void onStopTrackingTouch(NumberPicker view) {

                }
            });

            expirationDatePicker.removeTextChangedListener(dateWatcher);
            // With no stored expiration the picker defaults to one year from now, and the next
            // line writes that date into the model, so binding alone turns a null expiration into
            // a date a year ahead.
            setUpDatePicker(fragmentManager, mContext, this.document.getExpirationTime(), expirationDatePicker);
            this.document.setExpirationTime(toDateTime(expirationDatePicker.getDate()));

            expirationDatePicker.addTextChangedListener(dateWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // The text is parsed with the same medium date format the picker displays
                        // for the context's locale; text that fails to parse sets the expiration
                        // to null.
                        Date dep = DateFormat.getMediumDateFormat(DeviceDocumentAttributesAdapter.this.mContext).parse(s.toString());
                        // This DateTime is built without a zone, unlike toDateTime.
                        document.setExpirationTime(new DateTime(dep.getTime()));
                    } catch (ParseException e) {
                        document.setExpirationTime(null);
                    }

                }
            });
            // Clearing only empties the name field; the name watcher then sets the model's name to
            // null.
            cancel.setOnClickListener(v -> clearName(v));
        }
    }
}
