/*
 * Response model holding the platform parameters in one DataBean, behind the usual status and
 * message fields.
 */
package com.nornenix.im.ui.home.bean;

/**
 * Answer of platformParameterSetting/otherParameters: exchange rates and the comma lists of
 * exchange amounts.
 */
public class ParameterBean {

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
         * The rates are doubles and read as 0.0 when absent, so any amount multiplied by a missing
         * rate comes out as 0.
         */
        private double exchangeRateForBlackDiamonds;
        private double exchangeRateOfGoldDiamond;
        /**
         * Both size lists are single raw Strings; splitting them on commas and parsing each amount
         * is left to the caller.
         */
        private String sixBlackSize;
        private String sixGoldSize;

        public double getExchangeRateForBlackDiamonds() {
            return exchangeRateForBlackDiamonds;
        }

        public double getExchangeRateOfGoldDiamond() {
            return exchangeRateOfGoldDiamond;
        }

        public String getSixBlackSize() {
            return sixBlackSize;
        }

        public String getSixGoldSize() {
            return sixGoldSize;
        }
    }
}
