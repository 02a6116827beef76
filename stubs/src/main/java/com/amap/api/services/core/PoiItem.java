package com.amap.api.services.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the AMap search SDK's PoiItem (map search server, not served here): one place of
 * the stand-in's place list (see PlaceList), or one built by the app from an input tip. Parcelable,
 * as the app sends it in an Intent. Direction, e-mail, parking type, shop id and telephone are not
 * in the place list and read as ""; so do the fields an item built by the app leaves unset.
 */
public class PoiItem implements Parcelable {
    String poiId, title, snippet;
    String typeCode = "", typeDes = "", provinceName = "", provinceCode = "", cityName = "", cityCode = "",
            adName = "", adCode = "", businessArea = "", postcode = "";
    LatLonPoint point;
    int distance = -1;

    public PoiItem(String poiId, LatLonPoint point, String title, String snippet) {
        this.poiId = poiId;
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }

    PoiItem copy() {
        PoiItem p = new PoiItem(poiId, point, title, snippet);
        p.typeCode = typeCode; p.typeDes = typeDes; p.provinceName = provinceName;
        p.provinceCode = provinceCode; p.cityName = cityName; p.cityCode = cityCode; p.adName = adName;
        p.adCode = adCode; p.businessArea = businessArea; p.postcode = postcode; p.distance = distance;
        return p;
    }

    public String getPoiId() { return poiId; }
    public LatLonPoint getLatLonPoint() { return point; }
    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
    public String getTypeCode() { return typeCode; }
    public String getProvinceName() { return provinceName; }
    public String getProvinceCode() { return provinceCode; }
    public String getCityName() { return cityName; }
    public String getCityCode() { return cityCode; }
    public String getAdName() { return adName; }
    public String getAdCode() { return adCode; }
    public String getBusinessArea() { return businessArea; }
    public String getPostcode() { return postcode; }
    /** Metres from the centre of a bounded search, -1 otherwise. */
    public int getDistance() { return distance; }
    public String getDirection() { return ""; }
    public String getEmail() { return ""; }
    public String getParkingType() { return ""; }
    public String getShopID() { return ""; }
    public String getTel() { return ""; }

    @Override
    public String toString() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        for (String s : new String[]{poiId, title, snippet, typeCode, typeDes, provinceName, provinceCode,
                cityName, cityCode, adName, adCode, businessArea, postcode}) out.writeString(s);
        out.writeInt(distance);
        out.writeInt(point == null ? 0 : 1);
        if (point != null) {
            out.writeDouble(point.getLatitude());
            out.writeDouble(point.getLongitude());
        }
    }

    public static final Creator<PoiItem> CREATOR = new Creator<PoiItem>() {
        @Override
        public PoiItem createFromParcel(Parcel in) {
            String[] s = new String[13];
            for (int i = 0; i < s.length; i++) s[i] = in.readString();
            PoiItem p = new PoiItem(s[0], null, s[1], s[2]);
            p.typeCode = s[3]; p.typeDes = s[4]; p.provinceName = s[5]; p.provinceCode = s[6];
            p.cityName = s[7]; p.cityCode = s[8]; p.adName = s[9]; p.adCode = s[10];
            p.businessArea = s[11]; p.postcode = s[12];
            p.distance = in.readInt();
            if (in.readInt() == 1) p.point = new LatLonPoint(in.readDouble(), in.readDouble());
            return p;
        }

        @Override
        public PoiItem[] newArray(int size) {
            return new PoiItem[size];
        }
    };
}
