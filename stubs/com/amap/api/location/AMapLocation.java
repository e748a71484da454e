// Stand-in for the AMap location SDK (com.amap.api.location), which is not served: a location fix
// (an android.location.Location with AMap's error code and address).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private int errorCode = 0;
    private String address = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    /** A successful fix at the given point with its address. */
    public AMapLocation(double latitude, double longitude, String address) {
        super("lbs");
        setLatitude(latitude);
        setLongitude(longitude);
        setTime(System.currentTimeMillis());
        this.address = address == null ? "" : address;
    }

    /** 0 for a successful fix. */
    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
