package com.nornenix.im.ui.personal.bean;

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

        public static class CircleOfFriendsListBean {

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
        }
    }
}
