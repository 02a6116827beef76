/*
 * Holds one page of the withdrawal log: rows of applyTime, price and balance, plus a page count in
 * data1.
 */
package com.nornenix.im.ui.personal.bean;

import java.util.List;

/**
 * A page of the withdrawal log (withdraw/withdrawLog).
 */
public class WithDrawBean {

    private int status;
    private String message;
    private List<DataBean> data;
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

        private String applyTime;
        /**
         * price and balance are doubles, unlike the int amounts in the other logs, so text from
         * them follows Double.toString: 10.5 prints as 10.5, but 10 prints as 10.0.
         */
        private double price;
        private double balance;

        public String getApplyTime() {
            return applyTime;
        }

        public double getPrice() {
            return price;
        }

        public double getBalance() {
            return balance;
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
