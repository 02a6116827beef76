/*
 * Pairs an amount and a people count, both Strings. Its only constructor needs both, and the
 * setters can replace either afterwards.
 */
package com.nornenix.im.ui.chat.bean;

public class RedEnvelopeBean {

    private String amount;
    private String peopleNum;

    public RedEnvelopeBean(String amount, String peopleNum) {
        this.amount = amount;
        this.peopleNum = peopleNum;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(String peopleNum) {
        this.peopleNum = peopleNum;
    }
}
