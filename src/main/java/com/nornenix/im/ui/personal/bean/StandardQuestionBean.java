/*
 * Parses the question list into rows of title and answer; unfold is the only field with a setter.
 */
package com.nornenix.im.ui.personal.bean;

import java.util.List;

/**
 * Frequently asked questions (problem/problemList); unfold is the list's own open state.
 */
public class StandardQuestionBean {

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

    public static class DataBean {

        private String title;
        private String answer;
        /**
         * False unless the reply sets it, so each question starts folded; setUnfold changes this
         * row only, so opening one question leaves the others as they were.
         */
        private boolean unfold;

        public String getTitle() {
            return title;
        }

        public String getAnswer() {
            return answer;
        }

        public boolean isUnfold() {
            return unfold;
        }

        public void setUnfold(boolean unfold) {
            this.unfold = unfold;
        }
    }
}
