/*
 * Stand-in for the AMap location SDK's AMapLocationClientOption (com.amap.api.location; the
 * served SDK needs AMap's online service and a key).
 */
package com.amap.api.location;

public class AMapLocationClientOption {

    /** Hight_Accuracy: the GPS fix, else the network one (see AMapLocationClient). */
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    private boolean onceLocation;
    private long interval = 2000;

    /** Hight_Accuracy is the only mode, so nothing changes. */
    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        return this;
    }

    /** One result per startLocation() instead of one every interval. */
    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    /** Milliseconds between results when not once. */
    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
