/*
 * Holds one page of gift records, using the same class for both directions. Each row holds the
 * sender's head and nick name, the gift's name and image, giftSize and addTime, and data1 holds
 * the page count.
 */
package com.nornenix.im.ui.personal.bean;

import java.util.List;

/**
 * A page of gifts given or received (gift/giftsGiven, gift/giftsReceived). Not the chat SendGiftBean,
 * whose data is one record.
 */
public class SendGiftBean {

    private int status;
    private String message;
    /**
     * Null if the reply has no list, which a caller must treat apart from an empty page.
     */
    private List<DataBean> data;
    /**
     * Kept apart from the rows, so the page count can be read even when data is empty or null.
     */
    private Data1Bean data1;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public Data1Bean getData1() {
        return data1;
    }

    public static class DataBean {

        /**
         * The rows carry only send-side member fields, so a received gift is also shown through
         * sendMemberHead and sendMemberNickName.
         */
        private String sendMemberHead;
        private String sendMemberNickName;
        private String giftName;
        private String giftImages;
        private int giftSize;
        private String addTime;

        public String getSendMemberHead() {
            return sendMemberHead;
        }

        public String getSendMemberNickName() {
            return sendMemberNickName;
        }

        public String getGiftName() {
            return giftName;
        }

        public String getGiftImages() {
            return giftImages;
        }

        public int getGiftSize() {
            return giftSize;
        }

        public String getAddTime() {
            return addTime;
        }
    }

    /**
     * Paging info: the number of pages.
     */
    public static class Data1Bean {

        private int pages;

        public int getPages() {
            return pages;
        }
    }
}
