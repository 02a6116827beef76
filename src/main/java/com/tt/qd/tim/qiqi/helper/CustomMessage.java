/*
 * Collects the fields of every custom-message kind in one flat class, so a sender fills only those
 * its kind uses and leaves the rest unset. The details go in the nested dataDic, which is attached
 * through setDataDic. Gson maps fields to keys by name through reflection, so public fields and
 * private fields that have only setters are both written and read. Renaming a field changes its
 * JSON key unless an annotation fixes the key.
 */
package com.tt.qd.tim.qiqi.helper;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON payload of the app's custom chat messages, written and read with Gson. version tells
 * the kind: 3 video call, 111 red packet, 112 activity (gathering), 113 gift, 114 location. The
 * JSON names are those the reading beans map: ChatRedMessageBean reads the red packet's sex flag
 * as "isRed"; SendLocationBean reads "Name", "Thoroughfare", "City", "Country" and "CountryCode"
 * capitalised, "latitude" and "longitude" not.
 */
public class CustomMessage {
    /**
     * Because this is a primitive, Gson always writes it. A message built without setting it
     * carries 0, which is none of the listed kinds.
     */
    public int version;
    public String imgurl;
    public String identifier;
    public String imgurlStr;
    public String name;
    public String senderStr;
    public String titleStr;
    public String money;
    public String tit;
    /**
     * giftName, giftImgURL and num keep the names ChatGiftMessageBean reads, so renaming any of
     * them breaks the gift side. num is a primitive, so an unset count is sent as 0.
     */
    public String giftName;
    public String giftImgURL;
    public int num;
    /**
     * Only the annotation ties the Java name to the key. Renaming isXZ leaves the JSON unchanged,
     * but changing the annotation's value changes what the reading side receives.
     */
    @SerializedName("isRed")
    public int isXZ;
    /**
     * Video call (version 3): one of CustomAVCallUIController's ACTION_* values, and the length of
     * an ended call in seconds.
     */
    public int action;
    public int duration;
    /**
     * There is no getter here. Gson still reads and writes the private field directly under the
     * key "dataDic", which is the name ChatGiftMessageBean uses to reach revision.
     */
    private dataDic dataDic;

    /**
     * Replaces the whole details object. With a default Gson, a null here drops dataDic from the
     * output, so a reader gets no details object at all.
     */
    public void setDataDic(dataDic dataDic) {
        this.dataDic = dataDic;
    }

    /**
     * Details of the message, all as text; which ones are set depends on the kind.
     */
    public static class dataDic {
        /**
         * Times, counts, prices and coordinates are all kept as strings. They travel as JSON
         * strings, and any reader that needs a number must parse them itself.
         */
        private String activityTheme;
        private String addTime;
        private String address;
        private String averageDiamondsSize;
        @SerializedName("City")
        private String city;
        @SerializedName("Country")
        private String country;
        @SerializedName("CountryCode")
        private String countryCode;
        private String cumulativeNumberOfPeople;
        private String deleteState;
        private String editTime;
        private String enableState;
        private String id;
        private String images;
        private String lable;
        private String latitude;
        private String list;
        private String longitude;
        private String memberId;
        @SerializedName("Name")
        private String name;
        private String perSize;
        private String price;
        private String reason;
        private String redLogEndTime;
        private String redLogGoldSize;
        private String redLogId;
        private String redLogMemberHead;
        private String redLogMemberId;
        private String redLogMemberNickName;
        private String redLogNumberReceipts;
        private String redLogNumberRemaining;
        private String redLogRedSize;
        private String redLogRemarks;
        private String redLogSendTime;
        private String redLogSex;
        /**
         * For a gift message, this is the record key that ChatGiftMessageBean reads back as
         * dataDic.revision.
         */
        private String revision;
        private String sendMemberAge;
        private String sendMemberHead;
        private String sendMemberId;
        private String sendMemberNickName;
        private String sendMemberSex;
        private String startTime;
        private String startTimeStr;
        private String state;
        @SerializedName("Thoroughfare")
        private String thoroughfare;
        private String type;
        private String weight;

        /**
         * Each setter only stores its value. The class has no getters, so values set here are seen
         * again only through the serialized JSON.
         */
        public void setActivityTheme(String activityTheme) {
            this.activityTheme = activityTheme;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAverageDiamondsSize(String averageDiamondsSize) {
            this.averageDiamondsSize = averageDiamondsSize;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public void setCumulativeNumberOfPeople(String cumulativeNumberOfPeople) {
            this.cumulativeNumberOfPeople = cumulativeNumberOfPeople;
        }

        public void setDeleteState(String deleteState) {
            this.deleteState = deleteState;
        }

        public void setEditTime(String editTime) {
            this.editTime = editTime;
        }

        public void setEnableState(String enableState) {
            this.enableState = enableState;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public void setLable(String lable) {
            this.lable = lable;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setList(String list) {
            this.list = list;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        /**
         * Stores the value sent under the key "Name" inside dataDic. It is separate from the outer
         * class's lower-case name field, which is written at the top level.
         */
        public void setName(String name) {
            this.name = name;
        }

        public void setPerSize(String perSize) {
            this.perSize = perSize;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        /**
         * Like every other value here, the redLog* strings are stored exactly as given, with no
         * check or conversion of times or counts.
         */
        public void setRedLogEndTime(String redLogEndTime) {
            this.redLogEndTime = redLogEndTime;
        }

        public void setRedLogGoldSize(String redLogGoldSize) {
            this.redLogGoldSize = redLogGoldSize;
        }

        public void setRedLogId(String redLogId) {
            this.redLogId = redLogId;
        }

        public void setRedLogMemberHead(String redLogMemberHead) {
            this.redLogMemberHead = redLogMemberHead;
        }

        public void setRedLogMemberId(String redLogMemberId) {
            this.redLogMemberId = redLogMemberId;
        }

        public void setRedLogMemberNickName(String redLogMemberNickName) {
            this.redLogMemberNickName = redLogMemberNickName;
        }

        public void setRedLogNumberReceipts(String redLogNumberReceipts) {
            this.redLogNumberReceipts = redLogNumberReceipts;
        }

        public void setRedLogNumberRemaining(String redLogNumberRemaining) {
            this.redLogNumberRemaining = redLogNumberRemaining;
        }

        public void setRedLogRedSize(String redLogRedSize) {
            this.redLogRedSize = redLogRedSize;
        }

        public void setRedLogRemarks(String redLogRemarks) {
            this.redLogRemarks = redLogRemarks;
        }

        public void setRedLogSendTime(String redLogSendTime) {
            this.redLogSendTime = redLogSendTime;
        }

        public void setRedLogSex(String redLogSex) {
            this.redLogSex = redLogSex;
        }

        public void setRevision(String revision) {
            this.revision = revision;
        }

        public void setSendMemberAge(String sendMemberAge) {
            this.sendMemberAge = sendMemberAge;
        }

        public void setSendMemberHead(String sendMemberHead) {
            this.sendMemberHead = sendMemberHead;
        }

        public void setSendMemberId(String sendMemberId) {
            this.sendMemberId = sendMemberId;
        }

        public void setSendMemberNickName(String sendMemberNickName) {
            this.sendMemberNickName = sendMemberNickName;
        }

        public void setSendMemberSex(String sendMemberSex) {
            this.sendMemberSex = sendMemberSex;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStartTimeStr(String startTimeStr) {
            this.startTimeStr = startTimeStr;
        }

        public void setState(String state) {
            this.state = state;
        }

        /**
         * Written under the capitalised key "Thoroughfare", while the Java field stays lower-case.
         */
        public void setThoroughfare(String thoroughfare) {
            this.thoroughfare = thoroughfare;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }
}
