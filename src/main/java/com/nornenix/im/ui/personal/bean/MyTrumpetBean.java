/*
 * Holds the member's asset counts as plain ints: horns; gift and red diamonds; gold, black and
 * silver diamonds. oldMemberDiamondsizeOfSilver and oldMemberDiamondsizeOfBlack sit beside the
 * current silver and black counts.
 */
package com.nornenix.im.ui.personal.bean;

/**
 * The member's assets (memberAssets/myTrumpet): horns and diamonds.
 */
public class MyTrumpetBean {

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
         * Every count is an int, so an absent field reads as 0, which cannot be told apart from a
         * real zero.
         */
        private int memberhornSize;
        private int giftDiamondsSize;
        private int redDiamondsSize;
        private int memberDiamondsizeOfGold;
        private int memberDiamondsizeOfBlack;
        private int memberDiamondsizeOfSilver;
        /**
         * Only silver and black have an old counterpart; there is none for gold.
         */
        private int oldMemberDiamondsizeOfSilver;
        private int oldMemberDiamondsizeOfBlack;

        public int getMemberhornSize() {
            return memberhornSize;
        }

        public int getGiftDiamondsSize() {
            return giftDiamondsSize;
        }

        public int getRedDiamondsSize() {
            return redDiamondsSize;
        }

        public int getMemberDiamondsizeOfGold() {
            return memberDiamondsizeOfGold;
        }

        public int getMemberDiamondsizeOfBlack() {
            return memberDiamondsizeOfBlack;
        }

        public int getMemberDiamondsizeOfSilver() {
            return memberDiamondsizeOfSilver;
        }

        public int getOldMemberDiamondsizeOfSilver() {
            return oldMemberDiamondsizeOfSilver;
        }

        public int getOldMemberDiamondsizeOfBlack() {
            return oldMemberDiamondsizeOfBlack;
        }
    }
}
