/*
 * Stand-in for the AMap location SDK's AMapLocationClient (com.amap.api.location; the served SDK
 * needs AMap's online service and a key). It reads the device's last known location and looks
 * its address up through android.location.Geocoder.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * startLocation() looks up a location off the main thread and hands it to the listener on the
 * main thread: once, or again every interval until stopLocation().
 */
public class AMapLocationClient {

    private static final long MIN_INTERVAL = 1000;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable locateTask = new Runnable() {
        @Override
        public void run() {
            locateInBackground();
        }
    };

    public AMapLocationClient(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        locateInBackground();
    }

    public void stopLocation() {
        started = false;
        mainHandler.removeCallbacks(locateTask);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void locateInBackground() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final AMapLocation location = locate();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(location);
                    }
                });
            }
        }, "AMapLocationClient").start();
    }

    private void deliver(AMapLocation location) {
        if (!started) {
            return;
        }
        if (option.isOnceLocation()) {
            started = false;
        } else {
            mainHandler.postDelayed(locateTask, Math.max(MIN_INTERVAL, option.getInterval()));
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }

    /** The GPS fix, else the network one, with its address. */
    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        boolean denied = false;
        if (manager != null) {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                try {
                    // Only the cached last fix is read here and no fresh position is requested,
                    // unlike the AMap SDK, which determines the position itself. With no earlier
                    // fix on either provider, the listener always gets the no-fix error.
                    fix = manager.getLastKnownLocation(provider);
                } catch (SecurityException e) {
                    denied = true;
                } catch (IllegalArgumentException e) {
                    // no such provider on this device
                }
                if (fix != null) {
                    break;
                }
            }
        }
        if (fix == null) {
            AMapLocation result = new AMapLocation(LocationManager.GPS_PROVIDER);
            if (denied) {
                result.setError(AMapLocation.ERROR_NO_PERMISSION, "缺少定位权限");
            } else {
                result.setError(AMapLocation.ERROR_NO_FIX, "没有可用的位置");
            }
            return result;
        }

        AMapLocation result = new AMapLocation(fix);
        Address found = null;
        if (Geocoder.isPresent()) {
            try {
                List<Address> list = new Geocoder(context, Locale.SIMPLIFIED_CHINESE)
                        .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    found = list.get(0);
                }
            } catch (IOException | IllegalArgumentException e) {
                found = null;
            }
        }
        if (found != null) {
            result.setAddress(found);
        }
        if (result.getCity().isEmpty()) {
            result.setError(AMapLocation.ERROR_NO_ADDRESS, "无法取得所在城市");
        }
        return result;
    }
}
