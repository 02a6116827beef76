package com.nornenix.baselibrary.common.rxbus;

/**
 * An event on the RxBus: msg names it (an RxBusContants value), request and type are ints the
 * listeners test, data is an optional payload.
 */
public class EventMsg<T> {

    private final int request;
    private int type;
    private final String msg;
    private T data;

    public EventMsg(int request, int type, String msg) {
        this.request = request;
        this.type = type;
        this.msg = msg;
    }

    public EventMsg(String msg, T data, int request) {
        this.msg = msg;
        this.data = data;
        this.request = request;
    }

    public String getMsg() {
        return msg;
    }

    public int getType() {
        return type;
    }

    public int getRequest() {
        return request;
    }

    /**
     * The payload, as the type the listener expects.
     */
    @SuppressWarnings("unchecked")
    public <D> D getData() {
        return (D) data;
    }
}
