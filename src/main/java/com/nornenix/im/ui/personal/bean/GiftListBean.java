/*
 * Carries the gift catalogue as a status, a message and a flat list of gift rows; the rows have
 * only getters, so the values stay as received.
 */
package com.nornenix.im.ui.personal.bean;

import java.util.List;

/**
 * The gift catalogue (gift/giftList).
 */
public class GiftListBean {

    private int status;
    private String message;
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

        private int id;
        private String name;
        private String images;
        /**
         * Price and weight are plain ints, so a missing value reads as 0, not null.
         */
        private int price;
        private int weight;
        /**
         * enableState and deleteState are raw int codes; the class gives their values no meaning,
         * so any filtering by them is left to the caller.
         */
        private int enableState;
        private String editTime;
        private int deleteState;
        private String addTime;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImages() {
            return images;
        }

        public int getPrice() {
            return price;
        }

        public int getWeight() {
            return weight;
        }

        public int getEnableState() {
            return enableState;
        }

        public String getEditTime() {
            return editTime;
        }

        public int getDeleteState() {
            return deleteState;
        }

        public String getAddTime() {
            return addTime;
        }
    }
}
