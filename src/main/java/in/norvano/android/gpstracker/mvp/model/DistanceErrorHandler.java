/*
 * Keeps a running distance built from signed differences and a shown distance that never goes
 * down.
 */
package in.norvano.android.gpstracker.mvp.model;

public class DistanceErrorHandler {
    private double originalDistance;
    private double showDistance;

    public double getOriginalDistance() {
        return originalDistance;
    }

    public double getShowDistance() {
        return showDistance;
    }

    // positive distance is added. negative distance is subtracted
    public void updateOriginalDistance(double odoParseDifference) {
        System.out.println("Distance measued:" + odoParseDifference);
        originalDistance += odoParseDifference;
        // Only non-negative steps raise showDistance. Steps 5, -2 and 3 from zero give
        // originalDistance 5, 3, 6 and showDistance 5, 5, 6.
        if (odoParseDifference >= 0 && originalDistance > showDistance) {
            showDistance = originalDistance;
        }
    }
}
