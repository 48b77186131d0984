/*
 * Converts a longitude/latitude pair from WGS84 to GCJ-02 through the shared INSTANCE, and keeps
 * no mutable state. wgs84ToGcj02 first tests an inclusive bounding box, and points outside it are
 * returned untouched. Points inside get latitude and longitude offsets from the two
 * polynomial-plus-sine transforms. These offsets are scaled into degrees, added to the input and
 * rounded to six decimals.
 */
package com.brirafen.couriers.utils;

import kotlin.Pair;

public final class CoordinateConverter2 {
    public static final CoordinateConverter2 INSTANCE = new CoordinateConverter2();

    private CoordinateConverter2() {}

    /**
     * 输入 WGS84，返回 GCJ-02
     * @param lng 经度
     * @param lat 纬度
     * @return Pair<Double, Double> 转换后的坐标(经度, 纬度)
     */
    public final Pair wgs84ToGcj02(double lng, double lat) {
        // Outside points come back exactly as given, without rounding; for example (0, 0) returns
        // (0.0, 0.0).
        if (isOutOfChina(lng, lat)) {
            return new Pair<>(lng, lat);
        } else {
            // Both transforms see the point relative to longitude 105, latitude 35, so (116, 40)
            // is evaluated at x = 11, y = 5; sqrt(|x|) keeps them defined for negative x.
            double dLat = transformLat(lng - 105.0, lat - 35.0);
            double dLng = transformLng(lng - 105.0, lat - 35.0);
            double radLat = lat / (double) 180 * Math.PI;
            double magic = Math.sin(radLat);
            // magic becomes 1 - k·sin²(lat), with k the same constant used below; magic *
            // sqrtMagic is therefore that term raised to the power 1.5.
            magic = 1 - 0.006693421622965943 * magic * magic;
            double sqrtMagic = Math.sqrt(magic);
            // Raw offsets are turned into degrees by dividing by latitude-dependent scale terms.
            // The longitude divisor contains cos(lat), so the same raw offset shifts longitude
            // further at higher latitudes.
            dLat = (dLat * (double) 180) / ((6378245.0 * (1 - 0.006693421622965943)) / (magic * sqrtMagic) * Math.PI);
            dLng = (dLng * (double) 180) / (6378245.0 / sqrtMagic * Math.cos(radLat) * Math.PI);
            double mgLat = lat + dLat;
            double mgLng = lng + dLng;
            return new Pair<>(round6(mgLng), round6(mgLat));
        }
    }

    private final boolean isOutOfChina(double lng, double lat) {
        return !((lng >= 73.66 && lng <= 135.05)
                && (lat >= 3.86 && lat <= 53.55));
    }

    private final double round6(double value) {
        // Math.round yields a long and dividing by the double 1e6 restores six decimals, e.g.
        // 116.3974127 becomes 116.397413.
        return Math.round(value * 1e6) / 1e6;
    }

    private final double transformLat(double x, double y) {
        double ret = -100 + 2 * x + 3 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20 * Math.sin(6 * x * Math.PI) + 20 * Math.sin(2 * x * Math.PI)) * 2 / 3;
        ret += (20 * Math.sin(y * Math.PI) + 40 * Math.sin(y / 3 * Math.PI)) * 2 / 3;
        ret += (160 * Math.sin(y / 12 * Math.PI) + 320 * Math.sin(y * Math.PI / 30)) * 2 / 3;
        return ret;
    }

    private final double transformLng(double x, double y) {
        double ret = 300 + x + 2 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20 * Math.sin(6 * x * Math.PI) + 20 * Math.sin(2 * x * Math.PI)) * 2 / 3;
        ret += (20 * Math.sin(x * Math.PI) + 40 * Math.sin(x / 3 * Math.PI)) * 2 / 3;
        ret += (150 * Math.sin(x / 12 * Math.PI) + 300 * Math.sin(x / 30 * Math.PI)) * 2 / 3;
        return ret;
    }

}
