/*
 * Holds a red-envelope chat message: title, amount and count strings, an isRed flag, a version and
 * an identifier, plus a nested DataDicBean with the envelope's log details. Both classes are plain
 * getter and setter holders that store any value unchecked. Unlike ChatActivityMessageBean,
 * neither class implements Serializable, so a message cannot be put in an Intent as a Serializable
 * extra.
 */
package com.nornenix.im.ui.chat.bean;

public class ChatRedMessageBean {

    /**
     * imgurl and tit are display strings stored as given; they are null until set.
     */
    private String imgurl;
    private String tit;
    /**
     * isRed is an int rather than a boolean. The class gives its values no meaning and defaults it
     * to 0.
     */
    private int isRed;
    private DataDicBean dataDic;
    private String identifier;
    private int version;
    /**
     * num and money are Strings, so any arithmetic on them needs parsing first. A null or
     * non-numeric value will fail at that parse rather than here.
     */
    private String num;
    private String name;
    private String money;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getTit() {
        return tit;
    }

    public void setTit(String tit) {
        this.tit = tit;
    }

    public int getIsRed() {
        return isRed;
    }

    public void setIsRed(int isRed) {
        this.isRed = isRed;
    }

    public DataDicBean getDataDic() {
        return dataDic;
    }

    public void setDataDic(DataDicBean dataDic) {
        this.dataDic = dataDic;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public static class DataDicBean {
        private String redLogEndTime;
        /**
         * list is a single String, not a collection. Any entries it holds stay as encoded text
         * that the caller has to parse.
         */
        private String list;
        private int redLogId;
        private int redLogMemberId;
        private String redLogMemberHead;
        /**
         * The remaining and receipt counts are separate ints, and their setters do not update each
         * other. Keeping them consistent with any total is up to the caller.
         */
        private int redLogNumberRemaining;
        private String redLogMemberNickName;
        private int redLogSex;
        /**
         * Send and end times are kept as Strings, with no parsing or ordering check between them.
         */
        private String redLogSendTime;
        private int redLogNumberReceipts;
        /**
         * type is a plain int code; its values carry no meaning within this class.
         */
        private int type;

        /**
         * redLogGoldSize and redLogRedSize are independent ints that default to 0, stored
         * alongside the free-text redLogRemarks.
         */
        private int redLogGoldSize;
        private String redLogRemarks;
        private int redLogRedSize;


        public String getRedLogMemberHead() {
            return redLogMemberHead;
        }

        public void setRedLogMemberHead(String redLogMemberHead) {
            this.redLogMemberHead = redLogMemberHead;
        }

        public String getRedLogEndTime() {
            return redLogEndTime;
        }

        public void setRedLogEndTime(String redLogEndTime) {
            this.redLogEndTime = redLogEndTime;
        }

        public int getRedLogNumberRemaining() {
            return redLogNumberRemaining;
        }

        public void setRedLogNumberRemaining(int redLogNumberRemaining) {
            this.redLogNumberRemaining = redLogNumberRemaining;
        }

        public String getRedLogMemberNickName() {
            return redLogMemberNickName;
        }

        public void setRedLogMemberNickName(String redLogMemberNickName) {
            this.redLogMemberNickName = redLogMemberNickName;
        }

        public int getRedLogId() {
            return redLogId;
        }

        public void setRedLogId(int redLogId) {
            this.redLogId = redLogId;
        }

        public int getRedLogSex() {
            return redLogSex;
        }

        public void setRedLogSex(int redLogSex) {
            this.redLogSex = redLogSex;
        }

        public String getRedLogSendTime() {
            return redLogSendTime;
        }

        public void setRedLogSendTime(String redLogSendTime) {
            this.redLogSendTime = redLogSendTime;
        }

        public int getRedLogNumberReceipts() {
            return redLogNumberReceipts;
        }

        public void setRedLogNumberReceipts(int redLogNumberReceipts) {
            this.redLogNumberReceipts = redLogNumberReceipts;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRedLogMemberId() {
            return redLogMemberId;
        }

        public void setRedLogMemberId(int redLogMemberId) {
            this.redLogMemberId = redLogMemberId;
        }

        public String getList() {
            return list;
        }

        public void setList(String list) {
            this.list = list;
        }

        public int getRedLogGoldSize() {
            return redLogGoldSize;
        }

        public void setRedLogGoldSize(int redLogGoldSize) {
            this.redLogGoldSize = redLogGoldSize;
        }

        public String getRedLogRemarks() {
            return redLogRemarks;
        }

        public void setRedLogRemarks(String redLogRemarks) {
            this.redLogRemarks = redLogRemarks;
        }

        public int getRedLogRedSize() {
            return redLogRedSize;
        }

        public void setRedLogRedSize(int redLogRedSize) {
            this.redLogRedSize = redLogRedSize;
        }
    }
}
