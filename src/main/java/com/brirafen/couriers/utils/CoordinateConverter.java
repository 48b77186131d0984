/*
 * Converts a latitude and longitude in two stages. offsetCoordinates adds an offset built from
 * polynomials and sines, but only for points inside a fixed bounding box. applyInverseShift then
 * perturbs the result in polar form and adds constant shifts. transformLat and transformLon
 * compute the raw offsets from the point's distance to the reference values lat 35 and lon 105,
 * and offsetCoordinates scales them into degrees using the point's latitude. Results are arrays
 * ordered latitude, longitude.
 */
package com.brirafen.couriers.utils;

public abstract class CoordinateConverter {
    private static boolean isInChina(double lat, double lon) {
        // Bounds are exclusive: a longitude of exactly 73.66 counts as outside and skips the first
        // stage.
        return lon > 73.66 && lon < 135.05 && lat > 3.86 && lat < 53.55;
    }

    /**
     * x1 is the longitude difference and y1 the latitude difference from the reference values, as
     * passed by offsetCoordinates.
     */
    private static double transformLat(double x1, double y1) {
        double dev = -100.0 + 2.0 * x1 + 3.0 * y1 + 0.2 * y1 * y1 + 0.1 * x1 * y1;
        dev += 0.2 * Math.sqrt(Math.abs(x1));
        dev += 2.0 / 3.0 * (20.0 * Math.sin(6.0 * x1 * Math.PI) + 20.0 * Math.sin(2.0 * x1 * Math.PI));
        dev += 2.0 / 3.0 * (20.0 * Math.sin(y1 * Math.PI) + 40.0 * Math.sin(y1 / 3.0 * Math.PI));
        dev += 2.0 / 3.0 * (160.0 * Math.sin(y1 / 12.0 * Math.PI) + 320 * Math.sin(y1 * Math.PI / 30.0));
        return dev;
    }

    private static double transformLon(double x1, double y1) {
        double dev = 300.0 + x1 + 2.0 * y1 + 0.1 * x1 * x1 + 0.1 * x1 * y1;
        dev += 0.1 * Math.sqrt(Math.abs(x1));
        dev += 2.0 / 3.0 * (20.0 * Math.sin(6.0 * x1 * Math.PI) + 20.0 * Math.sin(2.0 * x1 * Math.PI));
        dev += 2.0 / 3.0 * (20.0 * Math.sin(x1 * Math.PI) + 40.0 * Math.sin(x1 / 3.0 * Math.PI));
        dev += 2.0 / 3.0 * (150.0 * Math.sin(x1 / 12.0 * Math.PI) + 300.0 * Math.sin(x1 / 30.0 * Math.PI));
        return dev;
    }

    /**
     * Points outside the box skip the first stage but still pass through applyInverseShift and its
     * constant additions.
     */
    public static double[] convertCoordinates(double lat, double lon) {
        double[] gcjCoords = offsetCoordinates(lat, lon);
        return applyInverseShift(gcjCoords[0], gcjCoords[1]);
    }

    private static double[] offsetCoordinates(double lat, double lon) {
        if (!isInChina(lat, lon)) {
            return new double[]{lat, lon};
        }
        // For lat 39.9 and lon 116.4, the offsets are evaluated at x = 11.4 and y = 4.9.
        double tempLon = lon - 105.0;
        double tempLat = lat - 35.0;
        double shiftLat = transformLat(tempLon, tempLat);
        double shiftLon = transformLon(tempLon, tempLat);
        double radiansReference = lat / 180.0 * Math.PI;
        double sinVal = Math.sin(radiansReference);
        double magnitude = 1 - 0.00669342162296594323 * sinVal * sinVal;
        double sqrtFactor = Math.sqrt(magnitude);
        // Raw offsets become degrees by dividing by a latitude-dependent scale, so the same raw
        // offset moves a point by different angles at different latitudes; the longitude scale
        // also includes the cosine of the latitude.
        shiftLat = (shiftLat * 180.0) / ((6335552.717000426 / (magnitude * sqrtFactor)) * Math.PI);
        shiftLon = (shiftLon * 180.0) / (6378245.0 / sqrtFactor * Math.cos(radiansReference) * Math.PI);
        return new double[]{lat + shiftLat, lon + shiftLon};
    }

    public static double[] applyInverseShift(double gcjLat, double gcjLon) {
        // The point is treated as a vector from (0, 0) in degrees; its length and angle get small
        // sine and cosine perturbations before it is converted back and the constant offsets are
        // added.
        double radius = Math.sqrt(gcjLon * gcjLon + gcjLat * gcjLat) + 0.00002 * Math.sin(gcjLat * Math.PI * 3000.0 / 180.0);
        double angle = Math.atan2(gcjLat, gcjLon) + 0.000003 * Math.cos(gcjLon * Math.PI * 3000.0 / 180.0);
        double outLon = radius * Math.cos(angle) + 0.0065;
        double outLat = radius * Math.sin(angle) + 0.006;
        return new double[]{outLat, outLon};
    }
}
