/*
 * Turns a list of tracked positions into chart entries for one measurement at a time. The
 * measurement is chosen from a spinner. The constructor decides which measurements to offer from
 * the attributes of the first position, and at least one position is required. Each selection
 * rebuilds the entries and hands a PositionChartData to the callback. The spinner's items are the
 * same list as chartOptions, so a selected index is used directly as an index into the options.
 */
package in.norvano.android.gpstracker.utils;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.jaredrummler.materialspinner.MaterialSpinner;

import in.norvano.android.gpstracker.mvp.model.ChartDataDetails;
import in.norvano.android.gpstracker.mvp.model.POSITION_CHART_DATA_TYPE;
import in.norvano.android.gpstracker.mvp.model.Position;
import in.norvano.android.gpstracker.mvp.model.PositionChartData;
import in.norvano.android.gpstracker.mvp.model.PositionChartOptions;
import in.norvano.android.gpstracker.mvp.model.User;

import java.util.ArrayList;
import java.util.List;

public class PositionChartController {
    private final List<Position> positions;
    private final List<PositionChartOptions> chartOptions;
    private final User user;
    private final ChartDataCallback callback;
    /**
     * This field is replaced at the start of each load, and handleDeviceIntegerValue appends to
     * it. A list already handed to the callback is therefore never changed afterwards.
     */
    private ArrayList<Entry> entries;

    public PositionChartController(MaterialSpinner chartsSpinner, List<Position> positions, ChartDataCallback callback, boolean autoPlot, User user) {
        this.callback = callback;
        this.positions = positions;
        this.user = user;
        entries = new ArrayList<>();
        chartOptions = new ArrayList<>();
        // The options come from the first position only. An attribute that appears only in later
        // positions gets no chart, and an empty list fails here.
        Position first = positions.get(0);
        // Speed is always offered and always comes first, so index 0 is always the speed chart.
        chartOptions.add(new PositionChartOptions("Speed", POSITION_CHART_DATA_TYPE.SPEED));
        if (first.attributesContainskey("ignition")) {
            chartOptions.add(new PositionChartOptions("Ignition", POSITION_CHART_DATA_TYPE.IGNITION));
        }
        // Fuel is offered only when the first reading is below 100000.
        if (first.attributesContainskey("fuel") && (first.getDouble("fuel") < 100000)) {
            chartOptions.add(new PositionChartOptions("Fuel", POSITION_CHART_DATA_TYPE.FUEL));
        }
        if (first.attributesContainskey("deviceTemp")) {
            chartOptions.add(new PositionChartOptions("Device Temperature", POSITION_CHART_DATA_TYPE.DEVICE_TEMPERATURE));
        }
        if (first.attributesContainskey("coolantTemp")) {
            chartOptions.add(new PositionChartOptions("Coolant Temperature", POSITION_CHART_DATA_TYPE.COOLANT_TEMPERATURE));
        }
        if (first.attributesContainskey("ac")) {
            chartOptions.add(new PositionChartOptions("Air Conditioner", POSITION_CHART_DATA_TYPE.AC));
        }
        if (first.attributesContainskey("temp1")) {
            chartOptions.add(new PositionChartOptions("Temp1", POSITION_CHART_DATA_TYPE.TEMP1));
        }
        if (first.attributesContainskey("temp2")) {
            chartOptions.add(new PositionChartOptions("Temp2", POSITION_CHART_DATA_TYPE.TEMP2));
        }
        if (first.attributesContainskey("mtCustom1")) {
            chartOptions.add(new PositionChartOptions("Custom1", POSITION_CHART_DATA_TYPE.KEY_CUSTOM_1));
        }
        if (first.attributesContainskey("mtCustom2")) {
            chartOptions.add(new PositionChartOptions("Custom2", POSITION_CHART_DATA_TYPE.KEY_CUSTOM_2));
        }

        chartsSpinner.setItems(chartOptions);
        chartsSpinner.setOnItemSelectedListener((view, position, id, item) -> onSpinnerItemSelected(view, position, id, item));
        if (autoPlot) {
            // The spinner index and the loaded data are set together, so that what the spinner
            // shows matches the plotted chart.
            chartsSpinner.setSelectedIndex(0);
            loadChartData(0);
        }
    }

    private void loadChartData(int index) {
        PositionChartOptions option = chartOptions.get(index);
        // Tracks the largest plotted value. It starts at 0, so when every value is negative the
        // limit stays at 0.
        double limitYTo = 0;
        String speedUnit = ReportFormats.getSpeedUnit(user);
        entries = new ArrayList<>();
        LineDataSet.Mode mode = LineDataSet.Mode.HORIZONTAL_BEZIER;
        // The x axis is milliseconds since the first position. Positions 30 s apart get x values
        // of 0 and 30000.
        long initialTime = positions.get(0).getServerTime().getMillis();
        long currentTime;
        // Only the on/off charts clear these flags.
        boolean isEmpty = true, isActuallyEmpty = true;
        Position position;
        for (int i = 0; i < positions.size(); i++) {
            position = positions.get(i);
            currentTime = position.getServerTime().getMillis();
            long xValueCoordinate = currentTime - initialTime;
            switch (option.getType()) {
                case SPEED: {
                    // Only moving positions are plotted, so stops leave gaps rather than points at
                    // zero.
                    if (position.getBooleanValue("motion")) {
                        // The speed is converted to the user's unit before it is plotted or
                        // compared, so the limit is in that unit too.
                        double speed = ReportFormats.convertSpeedFromUnit(speedUnit, position.getSpeed());
                        if (limitYTo < speed) {
                            limitYTo = speed;
                        }
                        ChartDataDetails cdDetails = new ChartDataDetails(position, "Speed : " + ReportFormats.formatInteger(speed));
                        final Entry entry = new Entry(xValueCoordinate, (float) speed, cdDetails);
                        entries.add(entry);
                    }
                }
                break;
                case FUEL: {
                    if (position.attributesContainskey("fuel")) {
                        double fuel = position.getDouble("fuel");
                        if (limitYTo < fuel) {
                            limitYTo = fuel;
                        }
                        ChartDataDetails cdDetails = new ChartDataDetails(position, "Fuel : " + ReportFormats.formatVolume(user, fuel, true));
                        final Entry entry = new Entry(xValueCoordinate, (float) fuel, cdDetails);
                        entries.add(entry);
                    }
                }
                break;
                case IGNITION: {
                    // On/off charts are stepped, so the line holds its value until the next
                    // reading instead of curving between 0 and 1.
                    mode = LineDataSet.Mode.STEPPED;
                    // Every position gets an ignition point, so one without the attribute is
                    // plotted as whatever getBooleanValue returns for a missing key.
                    boolean isOn = position.getBooleanValue("ignition");
                    ChartDataDetails cdDetails = new ChartDataDetails(position, "Ignition : " + booleanText(isOn));
                    final Entry entry = new Entry(xValueCoordinate, isOn ? 1 : 0, cdDetails);
                    entries.add(entry);
                    // The y limit is fixed at 1, and the 1.5 factor below turns it into 1.5,
                    // leaving space above the "on" level.
                    limitYTo = 1;
                    isEmpty = false;
                    isActuallyEmpty = false;
                }
                break;
                case AC: {
                    // Unlike ignition, AC points are added only for positions that report the
                    // attribute.
                    if (position.attributesContainskey("ac")) {
                        mode = LineDataSet.Mode.STEPPED;
                        boolean isOn = position.getBooleanValue("ac");
                        ChartDataDetails cdDetails = new ChartDataDetails(position, "AC : " + booleanText(isOn));
                        final Entry entry = new Entry(xValueCoordinate, isOn ? 1 : 0, cdDetails);
                        entries.add(entry);
                        limitYTo = 1;
                        isEmpty = false;
                        isActuallyEmpty = false;
                    }
                }
                break;
                case MOTION: {
                    if (position.attributesContainskey("motion")) {
                        mode = LineDataSet.Mode.STEPPED;
                        boolean isOn = position.getBooleanValue("motion");
                        ChartDataDetails cdDetails = new ChartDataDetails(position, "Motion : " + booleanText(isOn));
                        final Entry entry = new Entry(xValueCoordinate, isOn ? 1 : 0, cdDetails);
                        entries.add(entry);
                        limitYTo = 1;
                        isEmpty = false;
                        isActuallyEmpty = false;
                    }
                }
                break;
                case DEVICE_TEMPERATURE: {
                    // All the numeric sensor charts share one path. This helper appends the entry
                    // and returns the maximum updated with this reading.
                    limitYTo = handleDeviceIntegerValue(limitYTo, position, xValueCoordinate, "deviceTemp", "Device Temp. : ");
                }
                break;
                case COOLANT_TEMPERATURE: {
                    limitYTo = handleDeviceIntegerValue(limitYTo, position, xValueCoordinate, "coolantTemp", "Coolant Temp. : ");
                }
                break;
                case TEMP1: {
                    limitYTo = handleDeviceIntegerValue(limitYTo, position, xValueCoordinate, "temp1", "Temp1. : ");
                }
                break;
                case TEMP2: {
                    limitYTo = handleDeviceIntegerValue(limitYTo, position, xValueCoordinate, "temp2", "Temp2. : ");
                }
                break;
                case KEY_CUSTOM_1: {
                    limitYTo = handleDeviceIntegerValue(limitYTo, position, xValueCoordinate, "mtCustom1", "Custom1. : ");
                }
                break;
                case KEY_CUSTOM_2: {
                    limitYTo = handleDeviceIntegerValue(limitYTo, position, xValueCoordinate, "mtCustom2", "Custom2. : ");
                }
                break;
            }
        }
        // The chart's y range is given 50% headroom: a top speed of 80 gives a limit of 120.
        final PositionChartData chartData = new PositionChartData(option, positions, entries, (float) (limitYTo * 1.5), mode, isEmpty, isActuallyEmpty, initialTime);
        // The callback runs synchronously, on the same thread that loaded the data.
        callback.onChartDataReady(chartData);
    }

    /**
     * Adds one point when the position has the key, and returns the running maximum. A key of 42.5
     * after a maximum of 40 returns 42.5, while a missing key returns the old value unchanged.
     */
    private double handleDeviceIntegerValue(double limitYTo, Position position, long xValueCoordinate, String key, String title) {
        if (position.attributesContainskey(key)) {
            double highestValue = position.getDouble(key);
            if (limitYTo < highestValue) {
                limitYTo = highestValue;
            }
            // The value is read and labelled as a decimal, not rounded to an integer.
            ChartDataDetails cdDetails = new ChartDataDetails(position, title + ReportFormats.formatDecimal(highestValue));
            final Entry entry = new Entry(xValueCoordinate, (float) highestValue, cdDetails);
            entries.add(entry);
        }
        return limitYTo;
    }

    private void onSpinnerItemSelected(MaterialSpinner view, int position, long id, Object item) {
        // The spinner position is the option index, because the spinner's items are the
        // chartOptions list.
        loadChartData(position);
    }

    private String booleanText(boolean isOn) {
        return isOn ? "True" : "False";
    }

    public interface ChartDataCallback {
        void onChartDataReady(PositionChartData data);
    }
}
