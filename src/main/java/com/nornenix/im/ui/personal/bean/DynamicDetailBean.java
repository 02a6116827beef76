package com.nornenix.im.ui.personal.bean;

import java.util.List;

/**
 * A dynamic with its likers' heads (list) and its comments (circleOfFriends or riderDynamics
 * dynamicDetails).
 */
public class DynamicDetailBean {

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

        private int id;
        private int memerId;
        private String memberHead;
        private String memberNickName;
        private int memberSex;
        private int memberAge;
        private String city;
        private String context;
        private String addTimeStr;
        private int likeSize;
        private int commentSize;
        private String images;
        private String video;
        private int isLike;
        private List<String> list;
        private List<DynamicReviewOfFriendsCircleListBean> dynamicReviewOfFriendsCircleList;

        public int getId() {
            return id;
        }

        public int getMemerId() {
            return memerId;
        }

        public String getMemberHead() {
            return memberHead;
        }

        public String getMemberNickName() {
            return memberNickName;
        }

        public int getMemberSex() {
            return memberSex;
        }

        public int getMemberAge() {
            return memberAge;
        }

        public String getCity() {
            return city;
        }

        public String getContext() {
            return context;
        }

        public String getAddTimeStr() {
            return addTimeStr;
        }

        public int getLikeSize() {
            return likeSize;
        }

        public int getCommentSize() {
            return commentSize;
        }

        public String getImages() {
            return images;
        }

        public String getVideo() {
            return video;
        }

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
