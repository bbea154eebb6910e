/*
 * Stand-in for MaterialRangeBar (com.appyvet:materialrangebar), written from the app's calls:
 * turns a pin's value into the text shown on it.
 */
package com.appyvet.materialrangebar;

public interface IRangeBarFormatter {

    String format(String value);
}
