/*
 * Shared names and codes of RxBus events, matched against EventMsg.getMsg and getRequest by
 * posters and listeners.
 */
package com.nornenix.baselibrary.common.rxbus;

/**
 * Names of the RxBus events (EventMsg.getMsg) and the request values some of them carry.
 */
public class RxBusContants {
    public static final String AddBank = "AddBank";
    public static final String DeleteDynamic = "DeleteDynamic";
    public static final String EditMemberViewSuccess = "EditMemberViewSuccess";
    public static final String LoginOut = "LoginOut";
    public static final String Message = "Message";
    public static final String PublicDynamic = "PublicDynamic";
    public static final String SXDT = "SXDT";
    public static final String SelectBank = "SelectBank";
    public static final String SendGift = "SendGift";
    public static final String clickOK = "clickOK";
    /**
     * Posted by the face verification screen with request 0 and type 0 after a successful compare.
     */
    public static final String faceContrast = "faceContrast";
    public static final String initiatorClickOK = "initiatorClickOK";
    public static final String selectFrist = "selectFrist";
    public static final String sendMessage = "sendMessage";

    /**
     * Request codes start at 1001, apart from the 0 that faceContrast posts.
     */
    public static final int SelectReferrer = 1001;
    public static final int MessageAddFriden = 1002;
    public static final int MessageNormal = 1003;
}
