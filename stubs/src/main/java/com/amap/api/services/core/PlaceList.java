package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Part of the AMap search stand-in (map search server, not served here): the place list the
 * searches run over, read once from places.tsv next to this class on the class path.
 */
public final class PlaceList {
    private static List<PoiItem> places;

    private PlaceList() {
    }

    private static synchronized List<PoiItem> places() {
        if (places != null) return places;
        List<PoiItem> list = new ArrayList<>();
        try (InputStream in = PlaceList.class.getResourceAsStream("places.tsv")) {
            if (in == null) throw new IllegalStateException("places.tsv is not on the class path");
            BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line; (line = r.readLine()) != null; ) {
                if (line.isEmpty() || line.startsWith("#")) continue;
                String[] c = line.split("\t", -1);
                PoiItem p = new PoiItem(c[0], new LatLonPoint(Double.parseDouble(c[4]), Double.parseDouble(c[5])), c[1], c[6]);
                p.typeCode = c[2]; p.typeDes = c[3]; p.provinceName = c[7]; p.provinceCode = c[8];
                p.cityName = c[9]; p.cityCode = c[10]; p.adName = c[11]; p.adCode = c[12];
                p.businessArea = c[13]; p.postcode = c[14];
                list.add(p);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        places = list;
        return places;
    }

    /**
     * Places matching any of the '|'-separated keywords (in name, category or address; none
     * given: all), any of the '|'-separated categories (none given: all) and the city
     * (name, city code or area code; none given: all). With a centre, only places within radius
     * metres, nearest first, each with its distance set.
     */
    public static List<PoiItem> find(String keywords, String categories, String city, LatLonPoint center, int radius) {
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem p : places()) {
            if (!matches(keywords, p.title, p.typeDes, p.snippet)) continue;
            if (!matches(categories, p.typeDes, p.typeCode)) continue;
            if (!inCity(p, city)) continue;
            PoiItem hit = p.copy();
            if (center != null) {
                hit.distance = distance(center, p.point);
                if (hit.distance > radius) continue;
            }
            found.add(hit);
        }
        if (center != null) Collections.sort(found, (a, b) -> Integer.compare(a.distance, b.distance));
        return found;
    }

    /** "上海市黄浦区" / "北京市东城区": province, city when it differs, district. */
    public static String district(PoiItem p) {
        return p.provinceName + (p.cityName.equals(p.provinceName) ? "" : p.cityName) + p.adName;
    }

    private static boolean matches(String words, String... fields) {
        if (words == null || words.trim().isEmpty()) return true;
        for (String w : words.split("\\|")) {
            w = w.trim().toLowerCase();
            if (w.isEmpty()) continue;
            for (String f : fields) if (f != null && f.toLowerCase().contains(w)) return true;
        }
        return false;
    }

    private static boolean inCity(PoiItem p, String city) {
        if (city == null || city.trim().isEmpty()) return true;
        city = city.trim();
        return city.equals(p.cityCode) || city.equals(p.adCode) || p.cityName.startsWith(city) || city.startsWith(p.cityName);
    }

    private static int distance(LatLonPoint a, LatLonPoint b) {
        double la1 = Math.toRadians(a.getLatitude()), la2 = Math.toRadians(b.getLatitude());
        double dLa = la2 - la1, dLo = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }
}
