/*
 * Holds the parsed reply for one dynamic's detail page as an envelope of status, message and data.
 * The data reuses the feed row's fields by inheriting from RidersDynamicListBean.DataBean, and
 * adds a like flag, the likers' head pictures and one flat list of comments. Comments at both
 * levels share that list, so a screen that nests replies under their comments has to group them
 * itself by level and dynamicIdOrCommentId.
 */
package com.nornenix.im.ui.personal.bean;

import com.nornenix.im.ui.main.bean.RidersDynamicListBean;

import java.util.List;

/**
 * A dynamic with its likers' heads (list) and its comments (circleOfFriends or riderDynamics
 * dynamicDetails).
 */
public class DynamicDetailBean {

    private int status;
    private String message;
    /**
     * Null when the reply carries no data, since an unset object field stays null; check getData()
     * before reading further.
     */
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

    /** A feed row's dynamic with whether I like it, its likers' heads and its comments. */
    public static class DataBean extends RidersDynamicListBean.DataBean {

        /**
         * An int flag rather than a boolean, so callers compare it with a number.
         */
        private int isLike;
        private List<String> list;
        /**
         * Replies to comments sit in this same list; an entry with level 2 and
         * dynamicIdOrCommentId 42 answers the comment whose id is 42.
         */
        private List<DynamicReviewOfFriendsCircleListBean> dynamicReviewOfFriendsCircleList;

        public int getIsLike() {
            return isLike;
        }

        public List<String> getList() {
            return list;
        }

        public List<DynamicReviewOfFriendsCircleListBean> getDynamicReviewOfFriendsCircleList() {
            return dynamicReviewOfFriendsCircleList;
        }

        /**
         * A comment: level 1 answers the dynamic, level 2 the comment dynamicIdOrCommentId.
         */
        public static class DynamicReviewOfFriendsCircleListBean {

            private int id;
            private int dynamicIdOrCommentId;
            private int level;
            private String memberHead;
            private String memberNickName;
            private String context;
            private String addTime;

            public int getId() {
                return id;
            }

            public int getDynamicIdOrCommentId() {
                return dynamicIdOrCommentId;
            }

            public int getLevel() {
                return level;
            }

            public String getMemberHead() {
                return memberHead;
            }

            public String getMemberNickName() {
                return memberNickName;
            }

            public String getContext() {
                return context;
            }

            public String getAddTime() {
                return addTime;
            }
        }
    }
}
