/*
 * Holds a location record. The top level has an identifier, a name, an image URL and a version,
 * and a nested DataDicBean holds coordinates and address parts. Both classes implement
 * Serializable, which Java serialization needs of the nested object as well as the outer one. All
 * members are plain fields with getters and setters and no checks.
 */
package com.nornenix.im.ui.personal.bean;

import java.io.Serializable;
import java.util.List;

public class SendLocationBean implements Serializable{

    private String identifier;
    private DataDicBean dataDic;
    private String name;
    private String imgurl;
    /**
     * A primitive int, so it reads 0 until set.
     */
    private int version;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public DataDicBean getDataDic() {
        return dataDic;
    }

    public void setDataDic(DataDicBean dataDic) {
        this.dataDic = dataDic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public static class DataDicBean implements Serializable {

        /**
         * Coordinates are kept as Strings, not numbers, so a caller must parse them, and a
         * malformed value fails only at that point.
         */
        private String longitude;
        private String latitude;
        /**
         * These field names keep their capitalised spelling, so any mapping that works from field
         * names directly sees Street, City and so on, not the lowercase forms used in the accessor
         * parameters.
         */
        private String Street;
        private String SubLocality;
        private String Country;
        private String CountryCode;
        /**
         * Held as a String rather than a boolean, and nothing here interprets its text.
         */
        private String isSel;
        private String City;
        private String Name;
        private String Thoroughfare;
        private String State;
        /**
         * The setter stores the given list reference and the getter returns it unchanged; it is
         * null if never set.
         */
        private List<String> FormattedAddressLines;

        public String getSubLocality() {
            return SubLocality;
        }

        /**
         * The parameter is lowercase subLocality, so the bare assignment to SubLocality reaches
         * the field without needing this; the other capitalised setters rely on the same case
         * difference.
         */
        public void setSubLocality(String subLocality) {
            SubLocality = subLocality;
        }

        public String getStreet() {
            return Street;
        }

        public void setStreet(String street) {
            Street = street;
        }

        public String getCountryCode() {
            return CountryCode;
        }

        public void setCountryCode(String countryCode) {
            CountryCode = countryCode;
        }

        public String getState() {
            return State;
        }

        public void setState(String state) {
            State = state;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        /**
         * Returns the capitalised Name field of the nested class, separate from the outer class's
         * lowercase name.
         */
        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }


        public String getThoroughfare() {
            return Thoroughfare;
        }

        public void setThoroughfare(String thoroughfare) {
            Thoroughfare = thoroughfare;
        }

        public String getIsSel() {
            return isSel;
        }

        public void setIsSel(String isSel) {
            this.isSel = isSel;
        }

        public String getCountry() {
            return Country;
        }

        public void setCountry(String country) {
            Country = country;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String city) {
            City = city;
        }

        public List<String> getFormattedAddressLines() {
            return FormattedAddressLines;
        }

        public void setFormattedAddressLines(List<String> formattedAddressLines) {
            FormattedAddressLines = formattedAddressLines;
        }
    }
}
