package in.norvano.android.gpstracker.mvp.model;

/**
 * A chart that can be drawn from a device's positions: its title and which value it plots.
 */
public class PositionChartOptions {

    private String description;
    private POSITION_CHART_DATA_TYPE type;

    public PositionChartOptions(String description, POSITION_CHART_DATA_TYPE type) {
        this.description = description;
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public POSITION_CHART_DATA_TYPE getType() {
        return type;
    }

    /**
     * Returns the title, so the chart spinner shows it.
     */
    @Override
    public String toString() {
        return description;
    }
}
