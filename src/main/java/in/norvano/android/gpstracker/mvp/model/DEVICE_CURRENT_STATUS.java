/*
 * Three motion states: RUNNING, STOPPED and IDLE.
 */
package in.norvano.android.gpstracker.mvp.model;

public enum DEVICE_CURRENT_STATUS {
    RUNNING, STOPPED, IDLE;
}
