/*
 * Response model for one page of posts: status and message, a list of DataBean posts, and a
 * Data1Bean carrying the page count apart from the rows. FourthFragment passes the rows, together
 * with data1's page count, to its load-more handling.
 */
package com.nornenix.im.ui.main.bean;

import java.util.List;

/**
 * A page of dynamics (rider feed, friends' circle, a member's dynamics); data1 holds the page count.
 */
public class RidersDynamicListBean {

    private int status;
    private String message;
    private List<DataBean> data;
    /**
     * FourthFragment calls getData1().getPages() without a check, so every answer must carry
     * data1.
     */
    private Data1Bean data1;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public Data1Bean getData1() {
        return data1;
    }

    public static class DataBean {

        /**
         * FourthFragment turns this id into text both to open the detail screen and to delete the
         * post.
         */
        private int id;
        private int memerId;
        private String memberHead;
        private String memberNickName;
        private int memberSex;
        private int memberAge;
        private String city;
        /**
         * context is a plain String and has nothing to do with android.content.Context.
         */
        private String context;
        private String addTimeStr;
        private int likeSize;
        private int commentSize;
        /**
         * images and video are single Strings; each is null when absent.
         */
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

    /**
     * Paging info: the number of pages.
     */
    public static class Data1Bean {

        /**
         * Total number of pages; it reads as 0 when absent.
         */
        private int pages;

        public int getPages() {
            return pages;
        }
    }
}
