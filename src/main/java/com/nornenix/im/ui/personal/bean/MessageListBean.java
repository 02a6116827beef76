/*
 * Parses the system message list: a status, a message and rows of title, time text and body.
 */
package com.nornenix.im.ui.personal.bean;

import java.util.List;

/**
 * System messages (systemMessage/messageList).
 */
public class MessageListBean {

    private int status;
    private String message;
    /**
     * Null if the reply has no list, so check it before iterating.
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

        private String title;
        /**
         * A string as sent, not a parsed date; the class does no formatting.
         */
        private String timeOld;
        private String context;

        public String getTitle() {
            return title;
        }

        public String getTimeOld() {
            return timeOld;
        }

        public String getContext() {
            return context;
        }
    }
}
