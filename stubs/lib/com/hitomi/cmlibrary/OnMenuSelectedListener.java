/*
 * Stand-in for the CircleMenu library (com.hitomi.cmlibrary.OnMenuSelectedListener), written from
 * the app's calls.
 */
package com.hitomi.cmlibrary;

/**
 * Told which sub menu was tapped, by its index in the order the sub menus were added.
 */
public interface OnMenuSelectedListener {

    void onMenuSelected(int index);
}
