/*
 * Stand-in for the AMap location SDK's AMapLocation (com.amap.api.location; the served SDK needs
 * AMap's online service and a key): a location with an error code and address parts.
 */
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

/**
 * Error code 0: a fix with its address. Otherwise getErrorInfo says why; the coordinates are still
 * set when there was a fix but no address for it.
 */
public class AMapLocation extends Location {

    static final int ERROR_NO_PERMISSION = 12;
    static final int ERROR_NO_FIX = 13;
    static final int ERROR_NO_ADDRESS = 14;

    private int errorCode;
    private String errorInfo = "success";
    private String country = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String street = "";
    private String streetNum = "";
    private String address = "";

    AMapLocation(String provider) {
        super(provider);
    }

    AMapLocation(Location fix) {
        super(fix);
    }

    void setError(int errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    /** Takes the address parts of a Geocoder result. */
    void setAddress(Address found) {
        country = text(found.getCountryName());
        province = text(found.getAdminArea());
        // Municipalities such as 北京市 may come with the city only as the admin area
        city = text(found.getLocality());
        if (city.isEmpty()) {
            city = text(found.getSubAdminArea());
        }
        if (city.isEmpty()) {
            city = province;
        }
        district = text(found.getSubLocality());
        street = text(found.getThoroughfare());
        streetNum = text(found.getSubThoroughfare());
        StringBuilder line = new StringBuilder();
        for (int i = 0; i <= found.getMaxAddressLineIndex(); i++) {
            if (line.length() > 0) {
                line.append(' ');
            }
            line.append(text(found.getAddressLine(i)));
        }
        if (line.length() == 0) {
            line.append(province).append(city.equals(province) ? "" : city)
                    .append(district).append(street).append(streetNum);
        }
        address = line.toString();
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    /** The full address line. */
    public String getAddress() {
        return address;
    }
}
