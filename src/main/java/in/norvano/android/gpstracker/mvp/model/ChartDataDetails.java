/*
 * Pairs a Position with the text for its chart Y value. The value is stored as a String, so any
 * number formatting happens before it is set. The no-argument constructor leaves both fields null.
 */
package in.norvano.android.gpstracker.mvp.model;

public class ChartDataDetails {
    private Position position;
    private String chartYValue;

    public ChartDataDetails() {
    }

    public ChartDataDetails(Position position, String chartYValue) {
        this.position = position;
        this.chartYValue = chartYValue;
    }

    public String getChartYValue() {
        return chartYValue;
    }

    public Position getPosition() {
        return position;
    }

    public void setChartYValue(String chartYValue) {
        this.chartYValue = chartYValue;
    }

    public void setPosition(Position position) {
        this.position = position;
    }
}
