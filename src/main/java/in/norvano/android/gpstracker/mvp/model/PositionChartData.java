package in.norvano.android.gpstracker.mvp.model;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * A chart ready to draw from a device's positions: which chart it is, the positions it was built
 * from, the points (x is milliseconds after referenceTimeStamp, the first position's server
 * time), the top of the y axis, the line mode, and whether point values and circles are drawn.
 */
public class PositionChartData {

    private final PositionChartOptions positionChartOptions;
    private final List<Position> positions;
    private final List<Entry> values;
    private final float yAxisMaximum;
    private final LineDataSet.Mode mode;
    private final boolean drawValues;
    private final boolean drawCircles;
    private final long referenceTimeStamp;

    public PositionChartData(PositionChartOptions positionChartOptions, List<Position> positions, List<Entry> values,
                             float yAxisMaximum, LineDataSet.Mode mode, boolean drawValues, boolean drawCircles,
                             long referenceTimeStamp) {
        this.positionChartOptions = positionChartOptions;
        this.positions = positions;
        this.values = values;
        this.yAxisMaximum = yAxisMaximum;
        this.mode = mode;
        this.drawValues = drawValues;
        this.drawCircles = drawCircles;
        this.referenceTimeStamp = referenceTimeStamp;
    }

    public LineDataSet.Mode getMode() {
        return mode;
    }

    public PositionChartOptions getPositionChartOptions() {
        return positionChartOptions;
    }

    public List<Position> getPositions() {
        return positions;
    }

    public long getReferenceTimeStamp() {
        return referenceTimeStamp;
    }

    public List<Entry> getValues() {
        return values;
    }

    public float getyAxisMaximum() {
        return yAxisMaximum;
    }

    public boolean isDrawCircles() {
        return drawCircles;
    }

    public boolean isDrawValues() {
        return drawValues;
    }
}
