/*
 * Stand-in for MaterialColorPicker (com.github.dhaval2404:colorpicker), written from the app's
 * calls: told which colour was picked.
 */
package com.github.dhaval2404.colorpicker.listener;

public interface ColorListener {

    /**
     * The colour as an ARGB int and as "#RRGGBB".
     */
    void onColorSelected(int color, String colorHex);
}
