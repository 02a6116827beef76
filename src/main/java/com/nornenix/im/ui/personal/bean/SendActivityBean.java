/*
 * Holds the reply for a party just started, passed whole between screens. Java serialization needs
 * every object it writes to be Serializable, so both the outer bean and the nested DataBean
 * implement the interface.
 */
package com.nornenix.im.ui.personal.bean;

import java.io.Serializable;

/**
 * The party just started (sendOfflineActivities/startAParty); handed back in a Bundle, so it is
 * Serializable. The numbers are primitives: they are copied into the chat message as text.
 */
public class SendActivityBean implements Serializable {

    private int status;
    private String message;
    /**
     * Serialized along with this object; any object field added to either class must itself be
     * Serializable or marked transient, or writing it fails with NotSerializableException.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Every field here is an int or a String, and both serialize with no extra work.
     */
    public static class DataBean implements Serializable {

        private int id;
        private int state;
        private int cumulativeNumberOfPeople;
        /**
         * The sender's age and sex are ints, so absent values read as 0 and never null, and
         * turning them into text never meets a null.
         */
        private int sendMemberAge;
        private int sendMemberSex;
        private int perSize;
        private int sendMemberId;
        private int averageDiamondsSize;
        private String activityTheme;
        private String lable;
        /**
         * startTimeStr and startTime are two separate strings; the class keeps both and links
         * neither to the other.
         */
        private String startTimeStr;
        private String address;
        private String reason;
        private String addTime;
        private String sendMemberHead;
        private String startTime;
        private String sendMemberNickName;

        public int getId() {
            return id;
        }

        public int getState() {
            return state;
        }

        public int getCumulativeNumberOfPeople() {
            return cumulativeNumberOfPeople;
        }

        public int getSendMemberAge() {
            return sendMemberAge;
        }

        public int getSendMemberSex() {
            return sendMemberSex;
        }

        public int getPerSize() {
            return perSize;
        }

        public int getSendMemberId() {
            return sendMemberId;
        }

        public int getAverageDiamondsSize() {
            return averageDiamondsSize;
        }

        public String getActivityTheme() {
            return activityTheme;
        }

        public String getLable() {
            return lable;
        }

        public String getStartTimeStr() {
            return startTimeStr;
        }

        public String getAddress() {
            return address;
        }

        public String getReason() {
            return reason;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getSendMemberHead() {
            return sendMemberHead;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getSendMemberNickName() {
            return sendMemberNickName;
        }
    }
}
