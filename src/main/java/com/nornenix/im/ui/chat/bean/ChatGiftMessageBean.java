package com.nornenix.im.ui.chat.bean;

/**
 * Chat gift message payload (version 113); dataDic.revision names the gift record to claim.
 */
public class ChatGiftMessageBean {

    private String giftName;
    private String giftImgURL;
    private int num;
    private DataDicBean dataDic;

    public String getGiftName() {
        return giftName;
    }

    public String getGiftImgURL() {
        return giftImgURL;
    }

    public int getNum() {
        return num;
    }

    public DataDicBean getDataDic() {
        return dataDic;
    }

    /**
     * The gift record, as text.
     */
    public static class DataDicBean {

        private String revision;

        public String getRevision() {
            return revision;
        }
    }
}
