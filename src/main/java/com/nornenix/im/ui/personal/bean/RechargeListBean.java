/*
 * Holds one page of the recharge log: rows of name, addTime, runSize and surplus in data, and the
 * page count in data1.
 */
package com.nornenix.im.ui.personal.bean;

import java.util.List;

/**
 * A page of the recharge log (rechargeRecord/rechargeLog).
 */
public class RechargeListBean {

    private int status;
    private String message;
    private List<DataBean> data;
    /**
     * Null if paging info is missing; getData1().getPages() would then throw a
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

        private String name;
        private String addTime;
        /**
         * runSize and surplus are ints, so fractions cannot be carried, and absent values read as
         * 0.
         */
        private int runSize;
        private int surplus;

        public String getName() {
            return name;
        }

        public String getAddTime() {
            return addTime;
        }

        public int getRunSize() {
            return runSize;
        }

        public int getSurplus() {
            return surplus;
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
