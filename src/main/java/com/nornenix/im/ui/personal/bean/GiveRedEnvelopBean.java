/*
 * Holds one page of sent red envelopes, with the rows in data and the page count in data1. The
 * count sits apart from the rows, so it can be read even when data is empty.
 */
package com.nornenix.im.ui.personal.bean;

import java.util.List;

/**
 * A page of the red envelopes the member sent (redLog/giftsRed).
 */
public class GiveRedEnvelopBean {

    private int status;
    private String message;
    private List<DataBean> data;
    /**
     * Null if the reply lacks paging info; getData1().getPages() would then throw a
     * NullPointerException.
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

        private int redLogId;
        private int redLogGoldSize;
        /**
         * An int count, so "none remaining" and "field absent" both read as 0 and cannot be told
         * apart.
         */
        private int redLogNumberRemaining;
        private String redLogSendTime;

        public int getRedLogId() {
            return redLogId;
        }

        public int getRedLogGoldSize() {
            return redLogGoldSize;
        }

        public int getRedLogNumberRemaining() {
            return redLogNumberRemaining;
        }

        public String getRedLogSendTime() {
            return redLogSendTime;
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
