// Stand-in for com.baidu.location.LocationClientOption (Baidu location SDK, not published in any registry), with the obfuscated setters the app
// calls: a(boolean) open GPS, a(LocationMode) mode, a(String) coordinate type, b(boolean) address.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy
    }

    boolean openGps;
    LocationMode locationMode = LocationMode.Hight_Accuracy;
    String coorType;
    boolean needAddress;

    public void a(boolean openGps) {
        this.openGps = openGps;
    }

    public void a(LocationMode mode) {
        this.locationMode = mode;
    }

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    public void a(String coorType) {
        this.coorType = coorType;
    }

    public void b(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
