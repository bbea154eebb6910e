/*
 * Stand-in for ChipCloud (com.adroitandroid:chipcloud), written from the app's calls: told when a
 * chip is selected or deselected.
 */
package com.adroitandroid.chipcloud;

public interface ChipListener {

    void chipSelected(int index);

    void chipDeselected(int index);
}
