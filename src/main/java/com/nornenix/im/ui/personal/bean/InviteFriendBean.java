/*
 * Parses the invitation reply: each row carries only an invitee's head picture, and the earnings
 * come as one string in data1.
 */
package com.nornenix.im.ui.personal.bean;

import java.util.List;

/**
 * Members invited this month (member/invitationThisMonth); data1 is "gold,silver" earned.
 */
public class InviteFriendBean {

    private int status;
    private String message;
    private List<DataBean> data;
    /**
     * A single string, so the two amounts must be split at the comma before use; null if absent.
     */
    private String data1;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getData1() {
        return data1;
    }

    public static class DataBean {

        private String head;

        public String getHead() {
            return head;
        }
    }
}
