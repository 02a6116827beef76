/*
 * Response model listing bank cards: status and message around a list of DataBean cards, each with
 * a bank name and a number.
 */
package com.nornenix.im.ui.personal.bean;

import java.util.List;

/**
 * The member's bank cards (bankcard/bankCardList).
 */
public class BankBean {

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

        private String openingBank;
        /**
         * The card number is a String, so leading zeros and long runs of digits are kept exactly.
         */
        private String bankNumber;

        public String getOpeningBank() {
            return openingBank;
        }

        public String getBankNumber() {
            return bankNumber;
        }
    }
}
