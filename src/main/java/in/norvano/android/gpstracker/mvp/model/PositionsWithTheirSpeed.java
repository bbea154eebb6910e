package in.norvano.android.gpstracker.mvp.model;

import java.util.List;

/**
 * A run of consecutive route positions that are all within the speed limit, or all over it.
 */
public class PositionsWithTheirSpeed {

    private List<Position> positions;
    private boolean withinSpeedLimit;

    public PositionsWithTheirSpeed(List<Position> positions, boolean withinSpeedLimit) {
        this.positions = positions;
        this.withinSpeedLimit = withinSpeedLimit;
    }

    public List<Position> getPositions() {
        return positions;
    }

    public boolean isWithinSpeedLimit() {
        return withinSpeedLimit;
    }
}
