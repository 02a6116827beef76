/*
 * Response model for one party's details: status and message around a DataBean holding the party
 * fields and a list of ListBean applicants. With no setters, every value comes from whatever
 * writes the private fields; absent numbers stay 0, and absent text or lists stay null.
 */
package com.nornenix.im.ui.personal.bean;

import java.util.List;

/**
 * Answer of sendOfflineActivities/partyDetails: the party and the members who applied.
 */
public class ActivityDetailItemBean {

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

        private String activityTheme;
        private int averageDiamondsSize;
        private String startTimeStr;
        private String address;
        /**
         * perSize and cumulativeNumberOfPeople are independent counts, and neither is derived here
         * from the other or from the size of list.
         */
        private int perSize;
        /**
         * state is an int code with no named values in this class; it reads as 0 when absent.
         */
        private int state;
        private int cumulativeNumberOfPeople;
        /**
         * Null when no applicant list is sent; check it before iterating.
         */
        private List<ListBean> list;

        public String getActivityTheme() {
            return activityTheme;
        }

        public int getAverageDiamondsSize() {
            return averageDiamondsSize;
        }

        public String getStartTimeStr() {
            return startTimeStr;
        }

        public String getAddress() {
            return address;
        }

        public int getPerSize() {
            return perSize;
        }

        public int getState() {
            return state;
        }

        public int getCumulativeNumberOfPeople() {
            return cumulativeNumberOfPeople;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String acceptMemberHead;
            private String acceptMemberNickName;
            private int acceptMemberSex;
            /**
             * Appointment time kept as text, not parsed.
             */
            private String keepAnAppointmentTime;

            public String getAcceptMemberHead() {
                return acceptMemberHead;
            }

            public String getAcceptMemberNickName() {
                return acceptMemberNickName;
            }

            public int getAcceptMemberSex() {
                return acceptMemberSex;
            }

            public String getKeepAnAppointmentTime() {
                return keepAnAppointmentTime;
            }
        }
    }
}
