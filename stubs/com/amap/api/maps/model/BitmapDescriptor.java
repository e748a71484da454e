// Stand-in for the AMap 3D map SDK (com.amap.api.maps), which is not served (a map renderer): an icon for markers and the location dot (the drawable's resource id).
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
