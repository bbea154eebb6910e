/*
 * Supplies the chart tooltip, which is placed centred above the touched point. It shows a candle's
 * high, a position's label, address and time, or the plain y value.
 */
package in.norvano.android.gpstracker.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.ChartDataDetails;

import java.text.SimpleDateFormat;
import java.util.Locale;

@SuppressLint("ViewConstructor")
public class ChartMarkerView extends MarkerView {
    private final TextView contentText;
    /**
     * The pattern gives an English month abbreviation, the day, and the time on a 24-hour clock
     * with seconds.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("MMM dd, HH:mm:ss", Locale.ENGLISH);

    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        contentText = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public MPPointF getOffset() {
        // Shifting by half the width and the full height puts the marker centred above the point;
        // a 100×40 view gets the offset (-50, -40).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;
            // The candle branch shows only the high, with no decimal digits.
            contentText.setText(Utils.formatNumber(ce.getHigh(), 0, true));

        } else if (e.getData() != null && (e.getData() instanceof ChartDataDetails)) {
            ChartDataDetails data = (ChartDataDetails) e.getData();
            String address = data.getPosition().getAddress();
            // A missing address is shown as an empty line instead of the text "null".
            if (address == null) address = "";
            String βInfo = data.getChartYValue();
            // The time comes from the position's server time, converted to a java.util.Date for
            // formatting.
            String formattedTime = timeFormat.format(data.getPosition().getServerTime().toDate());
            contentText.setText(βInfo + " \n" + address + "\n at " + formattedTime);
        } else {
            contentText.setText(Utils.formatNumber(e.getY(), 0, true));

        }

        // Called after the text is set, so the library can measure and lay out the view with the
        // new content.
        super.refreshContent(e, highlight);
    }


}
