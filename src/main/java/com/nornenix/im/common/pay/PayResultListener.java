package com.nornenix.im.common.pay;

/**
 * The outcome of a payment, told to every screen registered with PayListenerUtils.
 */
public interface PayResultListener {
    void onPaySuccess();

    void onPayError();

    void onPayCancel();
}
