/*
 * Stand-in for the AMap location SDK's AMapLocationListener (com.amap.api.location; the served
 * SDK needs AMap's online service and a key).
 */
package com.amap.api.location;

/** Gets each result of {@link AMapLocationClient}, on the main thread. */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
