package com.tencent.imsdk;

/**
 * Stand-in for Tencent IMSDK 5.x: a custom element, the app's own payload as bytes (here JSON
 * written by Gson) plus a short description shown where the payload is not drawn.
 */
public class TIMCustomElem extends TIMElem {
    private byte[] data = new byte[0];
    private String desc = "";

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data == null ? new byte[0] : data;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc == null ? "" : desc;
    }
}
