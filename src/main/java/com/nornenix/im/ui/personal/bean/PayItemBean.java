/*
 * Built in code rather than parsed; both the int icon id and the name are fixed by the
 * constructor, since there are no setters.
 */
package com.nornenix.im.ui.personal.bean;

/**
 * A payment way: icon and name.
 */
public class PayItemBean {

    private int ivId;
    private String name;

    public PayItemBean(int ivId, String name) {
        this.ivId = ivId;
        this.name = name;
    }

    public int getIvId() {
        return ivId;
    }

    public String getName() {
        return name;
    }
}
