/*
 * Response model for received greetings: status and message around a list of DataBean rows, each
 * describing the other party and the gift sent with the greeting. There are no setters, so values
 * come only from something that writes the private fields, and any field absent from the answer
 * stays 0 or null.
 */
package com.nornenix.im.ui.chat.bean;

import java.util.List;

/**
 * Greetings received (newFriend/friendList).
 */
public class NewFriendBean {

    private int status;
    private String message;
    /**
     * Null when the answer has no list and empty when there are no greetings, so check for null
     * before iterating.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int newFriendId;
        private int newFriendOneselfId;
        private String newFriendOtherPartyNickName;
        private String newFriendOtherPartyHead;
        private String newFriendOtherPartyGiftImage;
        private String newFriendOtherPartyAutoLogos;
        private int newFriendOtherPartyAge;
        private int newFriendOtherPartyLevel;
        private String newFriendOtherPartyCity;
        /**
         * timeOld is a String, not a parsed time, so sorting or formatting by it needs parsing
         * first.
         */
        private String timeOld;
        private String newFriendOtherPartyGiftName;
        /**
         * The gift count is a primitive int, so a row without a gift reads as 0, with a null name
         * and a null image.
         */
        private int newFriendOtherPartyGiftSize;
        private int newFriendOtherPartySex;

        public int getNewFriendId() {
            return newFriendId;
        }

        public int getNewFriendOneselfId() {
            return newFriendOneselfId;
        }

        public String getNewFriendOtherPartyNickName() {
            return newFriendOtherPartyNickName;
        }

        public String getNewFriendOtherPartyHead() {
            return newFriendOtherPartyHead;
        }

        public String getNewFriendOtherPartyGiftImage() {
            return newFriendOtherPartyGiftImage;
        }

        public String getNewFriendOtherPartyAutoLogos() {
            return newFriendOtherPartyAutoLogos;
        }

        public int getNewFriendOtherPartyAge() {
            return newFriendOtherPartyAge;
        }

        public int getNewFriendOtherPartyLevel() {
            return newFriendOtherPartyLevel;
        }

        public String getNewFriendOtherPartyCity() {
            return newFriendOtherPartyCity;
        }

        public String getTimeOld() {
            return timeOld;
        }

        public String getNewFriendOtherPartyGiftName() {
            return newFriendOtherPartyGiftName;
        }

        public int getNewFriendOtherPartyGiftSize() {
            return newFriendOtherPartyGiftSize;
        }

        public int getNewFriendOtherPartySex() {
            return newFriendOtherPartySex;
        }
    }
}
