/*
 * Holds the four agreement texts from one reply; each getter returns its HTML string as received,
 * or null if absent.
 */
package com.nornenix.im.ui.personal.bean;

/**
 * The agreement texts (agreement/getAgreement), HTML.
 */
public class getAgreementBean {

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

        /**
         * PersonalSettingActivity reads only this one and passes it to HtmlActivity; the other
         * three arrive in the same reply.
         */
        private String registrationAgreement;
        private String greenCard;
        private String sharingRules;
        private String memberDescription;

        public String getRegistrationAgreement() {
            return registrationAgreement;
        }

        public String getGreenCard() {
            return greenCard;
        }

        public String getSharingRules() {
            return sharingRules;
        }

        public String getMemberDescription() {
            return memberDescription;
        }
    }
}
