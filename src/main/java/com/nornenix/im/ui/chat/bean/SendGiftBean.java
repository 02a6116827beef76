/*
 * Models a response for sending a gift: a status int, a message string, loosely typed code, count
 * and data1 values, and a DataBean describing the gift record. Both classes only store and return
 * what they are given, with no checks.
 */
package com.nornenix.im.ui.chat.bean;

public class SendGiftBean {

    /**
     * code, count and data1 are declared Object, so their runtime type depends on whatever fills
     * them. Readers must check the type before casting.
     */
    private Object code;
    /**
     * data stays null until set, so chains such as getData().getGiftName() need a null check.
     */
    private DataBean data;
    private String message;
    /**
     * status is a primitive int, so an unset status reads as 0.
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
     * Gift record with ids, names, an image string, times and counts. Its ints default to 0 when
     * not set.
     */
    public static class DataBean {

        /**
         * drawInProportion is an int, so a fractional proportion cannot be held here.
         */
        private int drawInProportion;
        private int sendMemberId;
        /**
         * revision is an int stored as given; the class never increments it itself.
         */
        private int revision;
        private String sendMemberNickName;
        private int giftId;
        /**
         * withdrawTime is Object while addTime is a String, so the two times need different
         * handling when read.
         */
        private Object withdrawTime;
        private String giftName;
        private String giftImages;
        private String addTime;
        private String sendMemberHead;
        private int memberId;
        /**
         * giftSize and memberId are plain ints with no range checks.
         */
        private int giftSize;

        public int getRevision() {
            return revision;
        }

        public void setRevision(int revision) {
            this.revision = revision;
        }

        public int getMemberId() {
            return memberId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public int getSendMemberId() {
            return sendMemberId;
        }

        public void setSendMemberId(int sendMemberId) {
            this.sendMemberId = sendMemberId;
        }

        public String getSendMemberHead() {
            return sendMemberHead;
        }

        public void setSendMemberHead(String sendMemberHead) {
            this.sendMemberHead = sendMemberHead;
        }

        public String getSendMemberNickName() {
            return sendMemberNickName;
        }

        public void setSendMemberNickName(String sendMemberNickName) {
            this.sendMemberNickName = sendMemberNickName;
        }

        public int getGiftId() {
            return giftId;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public String getGiftImages() {
            return giftImages;
        }

        public void setGiftImages(String giftImages) {
            this.giftImages = giftImages;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public int getGiftSize() {
            return giftSize;
        }

        public void setGiftSize(int giftSize) {
            this.giftSize = giftSize;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public int getDrawInProportion() {
            return drawInProportion;
        }

        public void setDrawInProportion(int drawInProportion) {
            this.drawInProportion = drawInProportion;
        }

        public Object getWithdrawTime() {
            return withdrawTime;
        }

        public void setWithdrawTime(Object withdrawTime) {
            this.withdrawTime = withdrawTime;
        }
    }
}
