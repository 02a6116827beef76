/*
 * Holds a red-envelope detail response in three layers. A top-level wrapper carries message,
 * status and the loosely typed code, count and data1. A DataBean describes one sent envelope, and
 * its list holds ListBean receive records. The classes have only fields with getters and setters
 * and no checks, and RedEnvelopeDetailAdapter reads the ListBean getters to fill each row.
 */
package com.nornenix.im.ui.personal.bean;

import java.util.List;

public class RedEnvelopeDetailBean {

    /**
     * code, count and data1 are declared as Object, so a caller must check the runtime type before
     * casting, and an unset one is null.
     */
    private Object code;
    /**
     * Null until set, so a caller reaching into getData().getList() has to handle a missing data
     * block first.
     */
    private DataBean data;
    private String message;
    /**
     * A primitive int, so it reads 0 when never set, which cannot be told apart from an explicit
     * 0.
     */
    private int status;
    private Object count;
    private Object data1;

    public Object getCode() {
        return code;
    }

    public void setCode(Object code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getCount() {
        return count;
    }

    public void setCount(Object count) {
        this.count = count;
    }

    public Object getData1() {
        return data1;
    }

    public void setData1(Object data1) {
        this.data1 = data1;
    }

    /**
     * Describes one sent envelope through its redLog fields, plus the receive records in list. The
     * counts, sizes and ids are ints that default to 0. The nickname, head, remarks and both time
     * fields are Strings kept exactly as set, and nothing here parses the times.
     */
    public static class DataBean {

        private int redLogSex;
        private String redLogEndTime;
        private String redLogSendTime;
        private String redLogRemarks;
        private String redLogMemberNickName;
        private int redLogRedSize;
        private int redLogId;
        /**
         * Receipt and remaining counts are stored independently, and no sum or bound between them
         * is checked here.
         */
        private int redLogNumberReceipts;
        private String redLogMemberHead;
        private int redLogMemberId;
        private int redLogNumberRemaining;
        private int redLogGoldSize;
        /**
         * An int code with no values defined in this class.
         */
        private int type;
        /**
         * The setter stores the given list reference and the getter returns that same reference,
         * so changes made through it show to every holder of that list; it stays null if never
         * set.
         */
        private List<ListBean> list;

        public int getRedLogId() {
            return redLogId;
        }

        public void setRedLogId(int redLogId) {
            this.redLogId = redLogId;
        }

        public int getRedLogMemberId() {
            return redLogMemberId;
        }

        public void setRedLogMemberId(int redLogMemberId) {
            this.redLogMemberId = redLogMemberId;
        }

        public String getRedLogMemberNickName() {
            return redLogMemberNickName;
        }

        public void setRedLogMemberNickName(String redLogMemberNickName) {
            this.redLogMemberNickName = redLogMemberNickName;
        }

        public String getRedLogMemberHead() {
            return redLogMemberHead;
        }

        public void setRedLogMemberHead(String redLogMemberHead) {
            this.redLogMemberHead = redLogMemberHead;
        }

        public int getRedLogGoldSize() {
            return redLogGoldSize;
        }

        public void setRedLogGoldSize(int redLogGoldSize) {
            this.redLogGoldSize = redLogGoldSize;
        }

        public int getRedLogRedSize() {
            return redLogRedSize;
        }

        public void setRedLogRedSize(int redLogRedSize) {
            this.redLogRedSize = redLogRedSize;
        }

        public int getRedLogNumberReceipts() {
            return redLogNumberReceipts;
        }

        public void setRedLogNumberReceipts(int redLogNumberReceipts) {
            this.redLogNumberReceipts = redLogNumberReceipts;
        }

        public int getRedLogNumberRemaining() {
            return redLogNumberRemaining;
        }

        public void setRedLogNumberRemaining(int redLogNumberRemaining) {
            this.redLogNumberRemaining = redLogNumberRemaining;
        }


        public String getRedLogSendTime() {
            return redLogSendTime;
        }

        public void setRedLogSendTime(String redLogSendTime) {
            this.redLogSendTime = redLogSendTime;
        }

        public String getRedLogEndTime() {
            return redLogEndTime;
        }

        public void setRedLogEndTime(String redLogEndTime) {
            this.redLogEndTime = redLogEndTime;
        }

        public int getRedLogSex() {
            return redLogSex;
        }

        public void setRedLogSex(int redLogSex) {
            this.redLogSex = redLogSex;
        }

        public String getRedLogRemarks() {
            return redLogRemarks;
        }

        public void setRedLogRemarks(String redLogRemarks) {
            this.redLogRemarks = redLogRemarks;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One receive record. RedEnvelopeDetailAdapter binds one of these per row using the head,
         * nickname, time, level, gold size and luck flag. The three id fields are not displayed
         * there.
         */
        public static class ListBean {

            private int redReceiveLogId;
            private int redReceiveLogMemberId;
            private String redReceiveLogMemberNickName;
            private String redReceiveLogMemberHead;
            /**
             * Shown by the adapter after a V, so level 5 becomes V5; an unset level reads 0 and
             * shows as V0.
             */
            private int redReceiveLogMemberLevel;
            private int redReceiveLogRedId;
            /**
             * An int that the adapter turns into text by appending it to an empty string, so 120
             * becomes "120".
             */
            private int redReceiveLogGoldSize;
            /**
             * Displayed verbatim, so its format is whatever the setter received.
             */
            private String redReceiveLogTime;
            /**
             * The adapter compares this only with 1. A value of 1 passes true to setGone for the
             * marker block, and 0, 2 or any other value passes false.
             */
            private int redReceiveLogIsLuck;

            public int getRedReceiveLogId() {
                return redReceiveLogId;
            }

            public void setRedReceiveLogId(int redReceiveLogId) {
                this.redReceiveLogId = redReceiveLogId;
            }

            public int getRedReceiveLogMemberId() {
                return redReceiveLogMemberId;
            }

            public void setRedReceiveLogMemberId(int redReceiveLogMemberId) {
                this.redReceiveLogMemberId = redReceiveLogMemberId;
            }

            public String getRedReceiveLogMemberNickName() {
                return redReceiveLogMemberNickName;
            }

            public void setRedReceiveLogMemberNickName(String redReceiveLogMemberNickName) {
                this.redReceiveLogMemberNickName = redReceiveLogMemberNickName;
            }

            public String getRedReceiveLogMemberHead() {
                return redReceiveLogMemberHead;
            }

            public void setRedReceiveLogMemberHead(String redReceiveLogMemberHead) {
                this.redReceiveLogMemberHead = redReceiveLogMemberHead;
            }

            public int getRedReceiveLogMemberLevel() {
                return redReceiveLogMemberLevel;
            }

            public void setRedReceiveLogMemberLevel(int redReceiveLogMemberLevel) {
                this.redReceiveLogMemberLevel = redReceiveLogMemberLevel;
            }

            public int getRedReceiveLogRedId() {
                return redReceiveLogRedId;
            }

            public void setRedReceiveLogRedId(int redReceiveLogRedId) {
                this.redReceiveLogRedId = redReceiveLogRedId;
            }

            public int getRedReceiveLogGoldSize() {
                return redReceiveLogGoldSize;
            }

            public void setRedReceiveLogGoldSize(int redReceiveLogGoldSize) {
                this.redReceiveLogGoldSize = redReceiveLogGoldSize;
            }

            public String getRedReceiveLogTime() {
                return redReceiveLogTime;
            }

            public void setRedReceiveLogTime(String redReceiveLogTime) {
                this.redReceiveLogTime = redReceiveLogTime;
            }

            public int getRedReceiveLogIsLuck() {
                return redReceiveLogIsLuck;
            }

            public void setRedReceiveLogIsLuck(int redReceiveLogIsLuck) {
                this.redReceiveLogIsLuck = redReceiveLogIsLuck;
            }
        }
    }
}
