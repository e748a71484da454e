// Stand-in for the AMap search SDK (com.amap.api.services), which is not served: search runs over a small bundled list of places (core.Places); the bundled places and the distance between points (not an SDK class).
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reverse geocoding and POI search read only this fixed list of ten places, so any point on Earth
 * resolves to one of them. The SDK's services search its whole map data instead.
 */
public final class Places {

    /** One bundled place: a point of interest with its full address. */
    public static final class Place {
        public final String id, name, province, city, cityCode, district, adCode, township, street, number, businessArea;
        public final double latitude, longitude;

        Place(String id, String name, double latitude, double longitude, String province, String city, String cityCode,
              String district, String adCode, String township, String street, String number, String businessArea) {
            this.id = id;
            this.name = name;
            this.latitude = latitude;
            this.longitude = longitude;
            this.province = province;
            this.city = city;
            this.cityCode = cityCode;
            this.district = district;
            this.adCode = adCode;
            this.township = township;
            this.street = street;
            this.number = number;
            this.businessArea = businessArea;
        }

        public String address() {
            return street + number;
        }

        public PoiItem toPoiItem() {
            PoiItem item = new PoiItem(id, new LatLonPoint(latitude, longitude), name, address());
            item.setProvinceName(province);
            item.setCityName(city);
            item.setAdName(district);
            return item;
        }
    }

    private static final List<Place> PLACES = new ArrayList<>();

    static {
        add("B000A83M61", "天安门", 39.908823, 116.397470, "北京市", "北京市", "010", "东城区", "110101", "东华门街道", "东长安街", "1号", "天安门");
        add("B000A7BD6C", "北京站", 39.902877, 116.427292, "北京市", "北京市", "010", "东城区", "110101", "建国门街道", "毛家湾胡同", "甲13号", "建国门");
        add("B000A8UIN8", "北京西站", 39.894914, 116.322056, "北京市", "北京市", "010", "丰台区", "110106", "太平桥街道", "莲花池东路", "118号", "六里桥");
        add("B000A9KJ2P", "首都国际机场", 40.080111, 116.584556, "北京市", "北京市", "010", "顺义区", "110113", "首都机场街道", "首都机场路", "1号", "首都机场");
        add("B00155GQ6G", "上海虹桥站", 31.194062, 121.320205, "上海市", "上海市", "021", "闵行区", "310112", "新虹街道", "申贵路", "1500号", "虹桥");
        add("B00155L3F1", "上海站", 31.249563, 121.455739, "上海市", "上海市", "021", "静安区", "310106", "天目西路街道", "秣陵路", "303号", "不夜城");
        add("B0FFFAB6J5", "广州南站", 22.988834, 113.269212, "广东省", "广州市", "020", "番禺区", "440113", "石壁街道", "南站北路", "1号", "广州南站");
        add("B02F37T8UX", "深圳北站", 22.609725, 114.029113, "广东省", "深圳市", "0755", "龙华区", "440309", "民治街道", "致远中路", "28号", "深圳北站");
        add("B0FFG0R3QT", "杭州东站", 30.290851, 120.212579, "浙江省", "杭州市", "0571", "上城区", "330102", "彭埠街道", "天城路", "1号", "杭州东站");
        add("B001B0IYSR", "成都东站", 30.629675, 104.141356, "四川省", "成都市", "028", "成华区", "510108", "保和街道", "邛崃山路", "333号", "成都东站");
    }

    private static void add(String id, String name, double lat, double lon, String province, String city, String cityCode,
                            String district, String adCode, String township, String street, String number, String businessArea) {
        PLACES.add(new Place(id, name, lat, lon, province, city, cityCode, district, adCode, township, street, number, businessArea));
    }

    private Places() {
    }

    public static List<Place> all() {
        return Collections.unmodifiableList(PLACES);
    }

    /** The bundled place nearest to the point. */
    public static Place nearest(double latitude, double longitude) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place p : PLACES) {
            double d = distance(latitude, longitude, p.latitude, p.longitude);
            if (d < bestDistance) {
                bestDistance = d;
                best = p;
            }
        }
        return best;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }
}
