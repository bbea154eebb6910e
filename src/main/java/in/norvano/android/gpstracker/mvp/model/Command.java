/*
 * Extends Message with three boolean flags and a free-text description, and defines the string
 * constants used as command type names and parameter keys. The flags and description are plain
 * stored values with no logic. getDeviceId is overridden only to hand back the inherited value
 * unchanged. The KEY_ and TYPE_ constants are static, so code can use them without building a
 * Command.
 */
package in.norvano.android.gpstracker.mvp.model;

/**
 * Model class to represent device command.
 */
public class Command extends Message {

    /**
     * All three flags start false and the description starts null.
     */
    public Command() {
    }

    private boolean textChannel;
    private boolean vendor;
    private boolean consumer;
    private String description;

    /**
     * These boolean getters use the get prefix, so bean-style mappers still see properties named
     * textChannel, vendor and consumer, matching the fields.
     */
    public boolean getTextChannel() {
        return textChannel;
    }

    public void setTextChannel(boolean textChannel) {
        this.textChannel = textChannel;
    }

    public boolean getVendor() {
        return vendor;
    }

    public void setVendor(boolean vendor) {
        this.vendor = vendor;
    }

    public boolean getConsumer() {
        return consumer;
    }

    public void setConsumer(boolean consumer) {
        this.consumer = consumer;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the Message value as is; the override changes no behaviour.
     */
    @Override
    public long getDeviceId() {
        return super.getDeviceId();
    }

    /**
     * Parameter key names. Each value is the camel-case form of its constant's suffix; for
     * example, KEY_DEVICE_PASSWORD is "devicePassword". Code that reads or writes parameters by
     * these strings must spell them exactly.
     */
    public static final String KEY_FREQUENCY = "frequency";
    public static final String KEY_UNIQUE_ID = "uniqueId";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_ENABLE = "enable";
    public static final String KEY_SERVER = "server";
    public static final String KEY_PORT = "port";
    public static final String KEY_INDEX = "index";
    public static final String KEY_DATA = "data";
    public static final String KEY_TIMEZONE = "timezone";
    public static final String KEY_RADIUS = "radius";
    public static final String KEY_DEVICE_PASSWORD = "devicePassword";

    /**
     * Type names for alarm, engine, photo and custom commands. Most values are the camel-case form
     * of the suffix, but TYPE_ALARM_GEOFENCE holds "movementAlarm". Compare against the constant
     * rather than a string built from its name.
     */
    public static final String TYPE_ALARM_ARM = "alarmArm";
    public static final String TYPE_ALARM_DISARM = "alarmDisarm";
    public static final String TYPE_ALARM_SOS = "alarmSos";
    public static final String TYPE_ALARM_REMOVE = "alarmRemove";
    public static final String TYPE_ALARM_BATTERY = "alarmBattery";
    public static final String TYPE_ALARM_FALL = "alarmFall";
    public static final String TYPE_ALARM_GEOFENCE = "movementAlarm";
    public static final String TYPE_ALARM_VIBRATION = "alarmVibration";
    public static final String TYPE_ALARM_CLOCK = "alarmClock";
    public static final String TYPE_ALARM_SPEED = "alarmSpeed";
    public static final String TYPE_ENGINE_STOP = "engineStop";
    public static final String TYPE_ENGINE_RESUME = "engineResume";
    public static final String TYPE_REQUEST_PHOTO = "requestPhoto";
    public static final String TYPE_CUSTOM = "custom";

    /**
     * More type names, for settings, positioning, messaging, power modes and status queries.
     * TYPE_IDENTIFICATION holds "deviceIdentification", which is longer than its suffix.
     */
    public static final String TYPE_SET_TIMEZONE = "setTimezone";
    public static final String TYPE_REBOOT_DEVICE = "rebootDevice";
    public static final String TYPE_FIRMWARE_UPDATE = "firmwareUpdate";
    public static final String TYPE_POSITION_SINGLE = "positionSingle";
    public static final String TYPE_POSITION_PERIODIC = "positionPeriodic";
    public static final String TYPE_POSITION_STOP = "positionStop";
    public static final String TYPE_CONFIGURATION = "configuration";
    public static final String TYPE_SET_INDICATOR = "setIndicator";
    public static final String TYPE_SET_CONNECTION = "setConnection";
    public static final String TYPE_SET_ODOMETER = "setOdometer";
    public static final String TYPE_SET_AGPS = "setAgps";
    public static final String TYPE_GET_DEVICE_STATUS = "getDeviceStatus";
    public static final String TYPE_GET_VERSION = "getVersion";
    public static final String TYPE_SEND_USSD = "sendUssd";
    public static final String TYPE_SEND_SMS = "sendSms";
    public static final String TYPE_SOS_NUMBER = "sosNumber";
    public static final String TYPE_SILENCE_TIME = "silenceTime";
    public static final String TYPE_SET_PHONEBOOK = "setPhonebook";
    public static final String TYPE_VOICE_MESSAGE = "voiceMessage";
    public static final String TYPE_OUTPUT_CONTROL = "outputControl";
    public static final String TYPE_VOICE_MONITORING = "voiceMonitoring";
    public static final String TYPE_MODE_POWER_SAVING = "modePowerSaving";
    public static final String TYPE_MODE_DEEP_SLEEP = "modeDeepSleep";
    public static final String TYPE_IDENTIFICATION = "deviceIdentification";
    public static final String TYPE_GET_MODEM_STATUS = "getModemStatus";
}
