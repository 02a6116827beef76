/*
 * Holds one text value, set in the constructor and only read back afterwards.
 */
package com.nornenix.im.ui.chat.bean;

/**
 * A red envelope receiver choice.
 */
public class GiveRedEnvelopeItemBean {

    private String text;

    public GiveRedEnvelopeItemBean(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
