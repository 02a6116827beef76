/*
 * Parses the notice list; each row has an id, a type, a title, a time text and an unread flag, and
 * the id and type are what a caller needs to open the detail.
 */
package com.nornenix.im.ui.personal.bean;

import java.util.List;

/**
 * The member's notices (systemMessage/messageList): type 1 is a system notice, others a party
 * application.
 */
public class NoticeBean {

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
        /**
         * Compare with 1 for a system notice; a 0 from a missing field falls into the party
         * application case.
         */
        private int type;
        private String title;
        private String timeOld;
        /**
         * A boolean, so a missing flag reads as false, that is, as read.
         */
        private boolean notRead;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getTimeOld() {
            return timeOld;
        }

        public boolean isNotRead() {
            return notRead;
        }
    }
}
