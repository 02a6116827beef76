package com.nornenix.im.ui.personal.bean;

import com.nornenix.im.ui.main.bean.RidersDynamicListBean;

import java.util.List;

/**
 * The member's own dynamics (circleOfFriends/myCircleOfFriendsList).
 */
public class DynamicListBean {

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

        private List<CircleOfFriendsListBean> circleOfFriendsList;

        public List<CircleOfFriendsListBean> getCircleOfFriendsList() {
            return circleOfFriendsList;
        }

        /** A dynamic of the friends' circle, the same shape as a feed row. */
        public static class CircleOfFriendsListBean extends RidersDynamicListBean.DataBean {
        }
    }
}
