/*
 * Stand-in for MaterialColorPicker (com.github.dhaval2404:colorpicker), written from the app's
 * calls: a bottom sheet offering a grid of colours.
 */
package com.github.dhaval2404.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.github.dhaval2404.colorpicker.listener.ColorListener;
import com.github.dhaval2404.colorpicker.model.ColorShape;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A tap marks a colour; OK tells the listener the marked colour and closes, Cancel just closes.
 */
public class MaterialColorPickerDialog {

    static final String[] COLORS = {
            "#F44336", "#E91E63", "#9C27B0", "#673AB7", "#3F51B5",
            "#2196F3", "#03A9F4", "#00BCD4", "#009688", "#4CAF50",
            "#8BC34A", "#CDDC39", "#FFEB3B", "#FFC107", "#FF9800",
            "#FF5722", "#795548", "#9E9E9E", "#607D8B", "#000000"
    };

    public static class Builder {
        private String title = "Choose Color";
        private ColorShape colorShape = ColorShape.CIRCLE;
        private ColorListener colorListener;

        /**
         * The sheet takes its context from the fragment manager's host when shown.
         */
        public Builder(Context context) {
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setColorShape(ColorShape colorShape) {
            this.colorShape = colorShape;
            return this;
        }

        public Builder setColorListener(ColorListener colorListener) {
            this.colorListener = colorListener;
            return this;
        }

        /**
         * Shows the colours in a bottom sheet added to the fragment manager.
         */
        public void showBottomSheet(FragmentManager fragmentManager) {
            ColorPickerSheet sheet = new ColorPickerSheet();
            sheet.builder = this;
            sheet.show(fragmentManager, ColorPickerSheet.TAG);
        }

        View buildContent(Context context, Runnable close) {
            float density = context.getResources().getDisplayMetrics().density;
            int pad = Math.round(16 * density);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(pad, pad, pad, pad);
            root.setBackgroundColor(Color.WHITE);

            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(18);
            titleView.setTextColor(Color.BLACK);
            root.addView(titleView);

            final int[] chosen = {-1};
            final View[] swatches = new View[COLORS.length];
            GridLayout grid = new GridLayout(context);
            grid.setColumnCount(5);
            int size = Math.round(44 * density);
            int margin = Math.round(6 * density);
            for (int i = 0; i < COLORS.length; i++) {
                final int index = i;
                View swatch = new View(context);
                swatches[i] = swatch;
                paintSwatch(swatch, COLORS[i], false, density);
                swatch.setOnClickListener(v -> {
                    if (chosen[0] >= 0) {
                        paintSwatch(swatches[chosen[0]], COLORS[chosen[0]], false, density);
                    }
                    chosen[0] = index;
                    paintSwatch(swatch, COLORS[index], true, density);
                });
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.width = size;
                params.height = size;
                params.setMargins(margin, margin, margin, margin);
                grid.addView(swatch, params);
            }
            root.addView(grid);

            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            Button cancel = new Button(context);
            cancel.setText(android.R.string.cancel);
            cancel.setOnClickListener(v -> close.run());
            Button ok = new Button(context);
            ok.setText(android.R.string.ok);
            ok.setOnClickListener(v -> {
                if (chosen[0] >= 0 && colorListener != null) {
                    String hex = COLORS[chosen[0]];
                    colorListener.onColorSelected(Color.parseColor(hex), hex);
                }
                close.run();
            });
            buttons.addView(cancel);
            buttons.addView(ok);
            root.addView(buttons);
            return root;
        }

        private void paintSwatch(View swatch, String hex, boolean marked, float density) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(colorShape == ColorShape.CIRCLE ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            if (colorShape != ColorShape.CIRCLE) {
                shape.setCornerRadius(4 * density);
            }
            shape.setColor(Color.parseColor(hex));
            if (marked) {
                shape.setStroke(Math.round(4 * density), Color.DKGRAY);
            }
            swatch.setBackground(shape);
        }
    }

    /**
     * The bottom sheet of showBottomSheet. After the activity is recreated it no longer knows
     * its builder, so it closes itself.
     */
    public static class ColorPickerSheet extends BottomSheetDialogFragment {
        static final String TAG = "MaterialColorPickerBottomSheet";
        Builder builder;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            if (builder == null) {
                dismissAllowingStateLoss();
                return new FrameLayout(inflater.getContext());
            }
            return builder.buildContent(inflater.getContext(), this::dismiss);
        }
    }
}
