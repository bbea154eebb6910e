/*
 * Stand-in for JellyToggleButton (com.nightonke:jellytogglebutton), written from the app's calls:
 * where the toggle's thumb is.
 */
package com.nightonke.jellytogglebutton;

/**
 * LEFT is off and RIGHT is on; the other two are the thumb on its way.
 */
public enum State {
    LEFT, LEFT_TO_RIGHT, RIGHT, RIGHT_TO_LEFT
}
