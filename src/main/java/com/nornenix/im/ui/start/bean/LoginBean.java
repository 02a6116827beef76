/*
 * Read-only holder of a sign-in answer: a status code and message, the signed-in member in data,
 * and a second string in data1. There are no setters, so the values come only from whatever fills
 * the object when the answer is read.
 */
package com.nornenix.im.ui.start.bean;

/**
 * Answer of member/login and member/codeLogin; data1 is the IM user signature.
 */
public class LoginBean {

    /**
     * An int, so an answer without a status reads as 0.
     */
    private int status;
    private String message;
    private DataBean data;
    /**
     * Typed String here, while the general envelope keeps its second value as Object.
     */
    private String data1;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public String getData1() {
        return data1;
    }

    /**
     * The member who signed in.
     */
    public static class DataBean {

        private int id;
        /**
         * A string returned with the member record, kept as text exactly as received.
         */
        private String token;
        private int registrationChannel;
        private int loginSize;
        private int sex;
        /**
         * Kept as an int flag, like sex, isCustomer and level; a missing value reads as 0.
         */
        private int isvip;
        private String head;
        private String nickName;
        private int isCustomer;
        private int level;
        /**
         * Kept under its own spelling, which must match the key in the answer.
         */
        private String carLable;

        public int getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public int getRegistrationChannel() {
            return registrationChannel;
        }

        public int getLoginSize() {
            return loginSize;
        }

        public int getSex() {
            return sex;
        }

        public int getIsvip() {
            return isvip;
        }

        public String getHead() {
            return head;
        }

        public String getNickName() {
            return nickName;
        }

        public int getIsCustomer() {
            return isCustomer;
        }

        public int getLevel() {
            return level;
        }

        public String getCarLable() {
            return carLable;
        }
    }
}
