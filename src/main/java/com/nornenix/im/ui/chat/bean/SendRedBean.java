/*
 * Response model for a one-to-one red envelope send: status and message around one DataBean that
 * describes the envelope created. Only DataBean is Serializable, so it alone can be put into a
 * Bundle; the outer bean cannot.
 */
package com.nornenix.im.ui.chat.bean;

import java.io.Serializable;

/**
 * The red envelope just sent (redLog/sendARedEnvelopeOneToOne). DataBean goes back in a Bundle, so it
 * is Serializable; the numbers are primitives as they are copied into the chat message as text.
 */
public class SendRedBean {

    private int status;
    private String message;
    /**
     * Null when the answer omits data; check it before reading any envelope value.
     */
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

    /**
     * Every field is a primitive or a String, and both serialize as they are, so putting this
     * object into a Bundle needs nothing more. Any new field of another type must be Serializable
     * as well.
     */
    public static class DataBean implements Serializable {

        private int redLogId;
        private int redLogMemberId;
        private int redLogGoldSize;
        private int redLogRedSize;
        private int redLogSex;
        /**
         * The receipt and remaining counts are separate fields, and neither is derived from the
         * other here.
         */
        private int redLogNumberReceipts;
        private int redLogNumberRemaining;
        private int type;
        private String redLogMemberNickName;
        private String redLogMemberHead;
        private String redLogRemarks;
        /**
         * The end and send times are text, kept as received and never parsed.
         */
        private String redLogEndTime;
        private String redLogSendTime;

        public int getRedLogId() {
            return redLogId;
        }

        public int getRedLogMemberId() {
            return redLogMemberId;
        }

        public int getRedLogGoldSize() {
            return redLogGoldSize;
        }

        public int getRedLogRedSize() {
            return redLogRedSize;
        }

        public int getRedLogSex() {
            return redLogSex;
        }

        public int getRedLogNumberReceipts() {
            return redLogNumberReceipts;
        }

        public int getRedLogNumberRemaining() {
            return redLogNumberRemaining;
        }

        public int getType() {
            return type;
        }

        public String getRedLogMemberNickName() {
            return redLogMemberNickName;
        }

        public String getRedLogMemberHead() {
            return redLogMemberHead;
        }

        public String getRedLogRemarks() {
            return redLogRemarks;
        }

        public String getRedLogEndTime() {
            return redLogEndTime;
        }

        public String getRedLogSendTime() {
            return redLogSendTime;
        }
    }
}
