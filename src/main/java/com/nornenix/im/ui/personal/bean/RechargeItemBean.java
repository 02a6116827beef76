package com.nornenix.im.ui.personal.bean;

/**
 * An exchange or recharge choice: num is the silver (or count) side, num1 the listed amount.
 */
public class RechargeItemBean {

    private int num;
    private int num1;

    public RechargeItemBean(int num, int num1) {
        this.num = num;
        this.num1 = num1;
    }

    public int getNum() {
        return num;
    }

    public int getNum1() {
        return num1;
    }
}
