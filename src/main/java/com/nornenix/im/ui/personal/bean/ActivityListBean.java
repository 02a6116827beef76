/*
 * Response model for one page of parties: status and message, a list of DataBean summaries, and a
 * Data1Bean holding the page count apart from the rows.
 */
package com.nornenix.im.ui.personal.bean;

import java.util.List;

/**
 * A page of parties started or joined (sendOfflineActivities/Initiated).
 */
public class ActivityListBean {

    private int status;
    private String message;
    private List<DataBean> data;
    /**
     * A separate object, so it can be null even when data is present; check it before reading
     * pages.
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

        private int id;
        private int state;
        private String activityTheme;
        private int averageDiamondsSize;
        /**
         * Start time as text, under the name startTime, while ActivityDetailItemBean uses
         * startTimeStr for its start time.
         */
        private String startTime;
        private String address;
        private int perSize;

        public int getId() {
            return id;
        }

        public int getState() {
            return state;
        }

        public String getActivityTheme() {
            return activityTheme;
        }

        public int getAverageDiamondsSize() {
            return averageDiamondsSize;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getAddress() {
            return address;
        }

        public int getPerSize() {
            return perSize;
        }
    }

    /**
     * Paging info: the number of pages.
     */
    public static class Data1Bean {

        /**
         * Total pages; it reads as 0 when absent, so a loop bounded by it runs no times.
         */
        private int pages;

        public int getPages() {
            return pages;
        }
    }
}
