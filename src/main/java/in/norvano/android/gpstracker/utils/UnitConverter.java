/*
 * Static distance and speed conversions that multiply or divide by fixed factors.
 */
package in.norvano.android.gpstracker.utils;

public final class UnitConverter {

    public static double metersToKilometers(double meters) {
        return meters / 1000.0;
    }

    public static double metersToMiles(double meters) {
        return meters / 1609.34;
    }

    public static double metersToNauticalMiles(double meters) {
        return meters / 1852;
    }

    /**
     * The input is in knots and is divided by knots-per-km/h, so 10 knots becomes about 18.52
     * km/h.
     */
    public static double knotsToKmh(double kmh) {
        return kmh / 0.539957;
    }

    /**
     * The input is in knots, so 10 knots becomes about 11.51 mph.
     */
    public static double knotsToMph(double kmh) {
        return kmh / 0.868976;
    }

    public static double knotsToMps(double kmh) {
        return kmh / 1.94384;
    }

    /**
     * Multiplying by the knots-per-km/h factor gives 18.52 km/h as about 10 knots, the inverse of
     * knotsToKmh.
     */
    public static double kmhToKnots(double kmh) {
        return kmh * 0.539957;
    }

    public static double mphToKnots(double mph) {
        return mph * 0.868976;
    }

    public static double mpsToKnots(double mph) {
        return mph * 1.94384;
    }
}
