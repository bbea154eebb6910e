package in.norvano.android.gpstracker.mvp.model;

/**
 * The value a position chart plots: speed, an on/off input (ignition, air conditioner, motion),
 * fuel, a temperature, or one of two custom readings.
 */
public enum POSITION_CHART_DATA_TYPE {
    SPEED,
    IGNITION,
    FUEL,
    DEVICE_TEMPERATURE,
    COOLANT_TEMPERATURE,
    AC,
    MOTION,
    TEMP1,
    TEMP2,
    KEY_CUSTOM_1,
    KEY_CUSTOM_2
}
