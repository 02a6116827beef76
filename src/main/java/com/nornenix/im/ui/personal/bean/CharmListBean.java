/*
 * Response model for a ranking: status and message around a list of DataBean rows, each holding a
 * member id, head, nickName and an int sum.
 */
package com.nornenix.im.ui.personal.bean;

import java.util.List;

/**
 * Ranking of member/charmList and member/prideList.
 */
public class CharmListBean {

    private int status;
    private String message;
    /**
     * Rows keep the order the answer gives them; nothing here sorts them by sum.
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

        private int id;
        private String head;
        private String nickName;
        private int sum;

        public int getId() {
            return id;
        }

        public String getHead() {
            return head;
        }

        public String getNickName() {
            return nickName;
        }

        public int getSum() {
            return sum;
        }
    }
}
