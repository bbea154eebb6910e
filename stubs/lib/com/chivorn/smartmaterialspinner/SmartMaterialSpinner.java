/*
 * Stand-in for SmartMaterialSpinner (com.chivorn:smartmaterialspinner), written from the app's
 * calls: a spinner over a list of objects.
 */
package com.chivorn.smartmaterialspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each item's toString and keeps the selection like any spinner; getSelectedItem gives the
 * chosen object.
 */
public class SmartMaterialSpinner<T> extends AppCompatSpinner {

    private final List<T> items = new ArrayList<>();

    public SmartMaterialSpinner(Context context) {
        super(context);
    }

    public SmartMaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartMaterialSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setItem(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        ArrayAdapter<T> adapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_item, this.items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setAdapter(adapter);
    }
}
