package com.nornenix.im.ui.start.bean;

/**
 * Envelope of every request whose answer carries no object: data is a plain value (a path, a phone
 * number, a balance) read as text, data1 a second value (the withdrawal proportion).
 */
public class BaseBean {

    private int status;
    private String message;
    private String data;
    private Object data1;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public Object getData1() {
        return data1;
    }
}
