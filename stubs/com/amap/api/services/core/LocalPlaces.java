// Stand-in for the AMap search server's data: the small list of places that geocode and POI search answer from.
package com.amap.api.services.core;

import java.util.Arrays;
import java.util.List;

public final class LocalPlaces {
    public static final List<PoiItem> PLACES = Arrays.asList(
            place("武林广场", "浙江省杭州市拱墅区武林广场", "杭州市", "拱墅区", 30.274089, 120.163688),
            place("杭州剧院", "浙江省杭州市拱墅区武林广场29号", "杭州市", "拱墅区", 30.275140, 120.164570),
            place("浙江展览馆", "浙江省杭州市拱墅区武林广场1号", "杭州市", "拱墅区", 30.275460, 120.163160),
            place("杭州百货大楼", "浙江省杭州市拱墅区延安路546号", "杭州市", "拱墅区", 30.273080, 120.164990),
            place("杭州大厦", "浙江省杭州市拱墅区武林广场1号", "杭州市", "拱墅区", 30.276420, 120.164490),
            place("武林银泰", "浙江省杭州市拱墅区延安路530号", "杭州市", "拱墅区", 30.272180, 120.164430),
            place("西湖风景名胜区", "浙江省杭州市西湖区龙井路1号", "杭州市", "西湖区", 30.242865, 120.150848),
            place("杭州东站", "浙江省杭州市上城区天城路1号", "杭州市", "上城区", 30.290952, 120.212607),
            place("天安门广场", "北京市东城区东长安街", "北京市", "东城区", 39.903738, 116.397827),
            place("北京西站", "北京市丰台区莲花池东路118号", "北京市", "丰台区", 39.894906, 116.321551),
            place("人民广场", "上海市黄浦区人民大道120号", "上海市", "黄浦区", 31.231706, 121.472644),
            place("上海虹桥站", "上海市闵行区申贵路1500号", "上海市", "闵行区", 31.194062, 121.320204));

    private static PoiItem place(String name, String address, String city, String district, double lat, double lng) {
        return new PoiItem(name, address, city, district, new LatLonPoint(lat, lng));
    }

    /** Distance in metres between two points on the earth. */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
