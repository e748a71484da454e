// Stand-in for the AMap search SDK (com.amap.api.services), which is not served: search runs over a small bundled list of places (core.Places); the address found at a point.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class RegeocodeAddress {
    private final Places.Place place;

    RegeocodeAddress(Places.Place place) {
        this.place = place;
    }

    public String getFormatAddress() {
        return place.province + place.city + place.district + place.township + place.street + place.number;
    }

    public String getProvince() {
        return place.province;
    }

    public String getCity() {
        return place.city;
    }

    public String getCityCode() {
        return place.cityCode;
    }

    public String getDistrict() {
        return place.district;
    }

    public String getAdCode() {
        return place.adCode;
    }

    public String getTownship() {
        return place.township;
    }

    public List<BusinessArea> getBusinessAreas() {
        List<BusinessArea> areas = new ArrayList<>();
        areas.add(new BusinessArea(place.businessArea));
        return areas;
    }

    public StreetNumber getStreetNumber() {
        return new StreetNumber(place.street, place.number);
    }
}
