/*
 * Formats pie chart slice values with the inherited number format and a trailing " %", and gives
 * zero-valued slices an empty label.
 */
package in.norvano.android.gpstracker.utils;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.formatter.PercentFormatter;

public class PieChartPercentFormatter extends PercentFormatter {

    public PieChartPercentFormatter(PieChart chart) {
        super(chart);
    }

    @Override
    public String getFormattedValue(float value) {

        // hide the label of zero-valued slices
        if(value==0)
            return "";
        else
            return mFormat.format(value) + " %";
    }
}
