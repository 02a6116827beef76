/*
 * Read-only holder of a payment answer: the status/message envelope and, in data, the fields a pay
 * request is built from, each kept as text.
 */
package com.nornenix.im.ui.start.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of WXpay: the WeChat pay request that MyPayUtil.WxPay sends.
 */
public class WXpayBean {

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

        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword and can't name a field, so the field has another name and
         * SerializedName maps the JSON key "package" onto it; without the annotation, packageValue
         * would stay null.
         */
        @SerializedName("package")
        private String packageValue;
        private String noncestr;
        /**
         * Kept as a String, so it is passed on exactly as received.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
