/*
 * Carries an activity message in chat: top-level display strings, a version and an identifier,
 * plus a nested DataDicBean describing the activity itself. Both classes hold plain state behind
 * matching getter and setter pairs with no checks, so any value, null included, is stored as
 * given. Nothing ties the fields together; setting imgurl, for example, leaves imgurlStr
 * unchanged.
 */
package com.nornenix.im.ui.chat.bean;

import java.io.Serializable;

/**
 * Chat message payload for an activity. It and its DataDicBean are Serializable, as it travels in
 * an Intent.
 */
public class ChatActivityMessageBean implements Serializable {

    /**
     * Nested activity details. This stays null until setDataDic is called, so readers of
     * getDataDic must allow for null.
     */
    private DataDicBean dataDic;
    /**
     * Independent of imgurlStr below; each has its own getter and setter, and neither is derived
     * from the other.
     */
    private String imgurl;
    private String name;
    /**
     * Primitive int, so a message built without setVersion reports 0 rather than null.
     */
    private int version;
    private String identifier;

    /**
     * These three Str fields start null and are filled only through their setters.
     */
    private String senderStr;
    private String titleStr;
    private String imgurlStr;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getSenderStr() {
        return senderStr;
    }

    public void setSenderStr(String senderStr) {
        this.senderStr = senderStr;
    }

    public DataDicBean getDataDic() {
        return dataDic;
    }

    public void setDataDic(DataDicBean dataDic) {
        this.dataDic = dataDic;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getIdentifier() {
        return identifier;
    }


    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getImgurlStr() {
        return imgurlStr;
    }

    public void setImgurlStr(String imgurlStr) {
        this.imgurlStr = imgurlStr;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Static nested, so it holds no reference to an outer instance and serializes on its own when
     * the outer message is written to a stream.
     */
    public static class DataDicBean implements Serializable {

        private String activityTheme;
        private String addTime;
        private String address;
        /**
         * Counts and ids are primitive ints that default to 0, so an unset count cannot be told
         * apart from a real zero.
         */
        private int averageDiamondsSize;
        private int cumulativeNumberOfPeople;
        private int id;
        private String lable;
        private int perSize;
        private String reason;
        private int sendMemberAge;
        /**
         * The sendMember fields are each set independently, so a partial update can leave them
         * describing different members.
         */
        private String sendMemberHead;
        private int sendMemberId;
        private String sendMemberNickName;
        private int sendMemberSex;
        /**
         * startTime and startTimeStr are separate strings. Setting one does not change the other,
         * so callers must keep them in step if both are shown.
         */
        private String startTime;
        private String startTimeStr;
        /**
         * state is a bare int with no named values here. Any meaning of its numbers lives with the
         * code that sets and reads it.
         */
        private int state;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getStartTimeStr() {
            return startTimeStr;
        }

        public void setStartTimeStr(String startTimeStr) {
            this.startTimeStr = startTimeStr;
        }

        public int getCumulativeNumberOfPeople() {
            return cumulativeNumberOfPeople;
        }

        public void setCumulativeNumberOfPeople(int cumulativeNumberOfPeople) {
            this.cumulativeNumberOfPeople = cumulativeNumberOfPeople;
        }

        public String getActivityTheme() {
            return activityTheme;
        }

        public void setActivityTheme(String activityTheme) {
            this.activityTheme = activityTheme;
        }

        public String getLable() {
            return lable;
        }

        public void setLable(String lable) {
            this.lable = lable;
        }

        public int getSendMemberAge() {
            return sendMemberAge;
        }

        public void setSendMemberAge(int sendMemberAge) {
            this.sendMemberAge = sendMemberAge;
        }

        public int getSendMemberSex() {
            return sendMemberSex;
        }

        public void setSendMemberSex(int sendMemberSex) {
            this.sendMemberSex = sendMemberSex;
        }

        public int getPerSize() {
            return perSize;
        }

        public void setPerSize(int perSize) {
            this.perSize = perSize;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getSendMemberId() {
            return sendMemberId;
        }

        public void setSendMemberId(int sendMemberId) {
            this.sendMemberId = sendMemberId;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public int getAverageDiamondsSize() {
            return averageDiamondsSize;
        }

        public void setAverageDiamondsSize(int averageDiamondsSize) {
            this.averageDiamondsSize = averageDiamondsSize;
        }

        public String getSendMemberHead() {
            return sendMemberHead;
        }

        public void setSendMemberHead(String sendMemberHead) {
            this.sendMemberHead = sendMemberHead;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getSendMemberNickName() {
            return sendMemberNickName;
        }

        public void setSendMemberNickName(String sendMemberNickName) {
            this.sendMemberNickName = sendMemberNickName;
        }
    }
}
