/*
 * Parses the list of customer-service accounts, each with an id, a nick name and a head picture.
 */
package com.nornenix.im.ui.personal.bean;

import java.util.List;

/**
 * Customer-service accounts (member/customerList).
 */
public class SelectContactBean {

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

        /**
         * 0 when absent, which a caller cannot tell apart from a real id of 0.
         */
        private int id;
        private String nickName;
        private String head;

        public int getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHead() {
            return head;
        }
    }
}
