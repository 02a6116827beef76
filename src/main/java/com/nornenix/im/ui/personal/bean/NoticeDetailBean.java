/*
 * Holds one notice's detail in a single flat object shared by both kinds of notice. For a system
 * notice, context holds the text; the remaining fields carry the party and applicant details of an
 * application.
 */
package com.nornenix.im.ui.personal.bean;

/**
 * A party application notice (systemMessage/messageDetail); state 1 is still pending.
 */
public class NoticeDetailBean {

    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String head;
        /**
         * An int code; the class gives no mapping from its values to a gender.
         */
        private int sex;
        private String nickName;
        /**
         * shenqingTime and daochangTime are kept as strings exactly as received; nothing here
         * parses them.
         */
        private String shenqingTime;
        private String daochangTime;
        private String title;
        /** The text of a system notice (type 1). */
        private String context;
        private String startTime;
        private String address;
        /**
         * A missing field also reads as 0, so 0 is never the pending value 1.
         */
        private int state;
        /**
         * Read as an int, so it is 0 when the field is absent.
         */
        private int shenqingId;

        public String getHead() {
            return head;
        }

        public int getSex() {
            return sex;
        }

        public String getNickName() {
            return nickName;
        }

        public String getShenqingTime() {
            return shenqingTime;
        }

        public String getDaochangTime() {
            return daochangTime;
        }

        public String getTitle() {
            return title;
        }

        public String getContext() {
            return context;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getAddress() {
            return address;
        }

        public int getState() {
            return state;
        }

        public int getShenqingId() {
            return shenqingId;
        }
    }
}
