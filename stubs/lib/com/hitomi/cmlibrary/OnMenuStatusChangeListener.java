/*
 * Stand-in for the CircleMenu library (com.hitomi.cmlibrary.OnMenuStatusChangeListener), written
 * from the app's calls.
 */
package com.hitomi.cmlibrary;

/**
 * Told when a CircleMenu opens or closes.
 */
public interface OnMenuStatusChangeListener {

    void onMenuOpened();

    void onMenuClosed();
}
