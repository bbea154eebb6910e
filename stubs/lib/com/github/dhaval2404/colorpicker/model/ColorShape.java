/*
 * Stand-in for MaterialColorPicker (com.github.dhaval2404:colorpicker), written from the app's
 * calls: the shape of the colour swatches. SQAURE keeps the library's spelling, which the app
 * uses.
 */
package com.github.dhaval2404.colorpicker.model;

public enum ColorShape {
    CIRCLE, SQAURE
}
