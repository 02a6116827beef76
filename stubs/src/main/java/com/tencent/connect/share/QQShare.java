package com.tencent.connect.share;

/**
 * Stand-in for the QQ Open SDK's QQShare (QQ sign-in and share service, not served here): the
 * keys and type of an image share, as PosterActivity puts them in the share Bundle.
 */
public class QQShare {
    public static final String SHARE_TO_QQ_KEY_TYPE = "req_type";
    public static final int SHARE_TO_QQ_TYPE_IMAGE = 5;
    public static final String SHARE_TO_QQ_IMAGE_LOCAL_URL = "imageLocalUrl";
}
