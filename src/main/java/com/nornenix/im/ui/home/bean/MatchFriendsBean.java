/*
 * Response model for member match and recommendation lists: status and message around a list of
 * DataBean members. Both levels implement Serializable, so the whole bean, list included, can
 * travel in an Intent, provided the List implementation is serializable too.
 */
package com.nornenix.im.ui.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Members found by member/ridersMatch, member/soulMatch and member/recommendAFriend; travels in
 * Intents, so it is Serializable.
 */
public class MatchFriendsBean implements Serializable {

    private int status;
    private String message;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int id;
        private String head;
        private String nickName;
        private int sex;
        private int age;
        private String city;
        /**
         * distance is text, so it cannot be sorted numerically without parsing.
         */
        private String distance;

        public int getId() {
            return id;
        }

        public String getHead() {
            return head;
        }

        public String getNickName() {
            return nickName;
        }

        public int getSex() {
            return sex;
        }

        public int getAge() {
            return age;
        }

        public String getCity() {
            return city;
        }

        public String getDistance() {
            return distance;
        }
    }
}
