/*
 * Plain holder for the platform settings answer: status and message wrap a data object whose two
 * strings are the launch page and login image paths. There are no setters, so only reflection,
 * such as a JSON parser, fills it.
 */
package com.nornenix.im.common.ui.bean;

/**
 * Answer of platformParameterSetting/mapAndVersion: the home and login video paths.
 */
public class UpdateBean {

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

        private String launchPage;
        private String loginImage;

        public String getLaunchPage() {
            return launchPage;
        }

        public String getLoginImage() {
            return loginImage;
        }
    }
}
