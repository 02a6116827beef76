/*
 * Callback for a request: onSuccess receives the typed result, and onFailure receives an integer
 * code.
 */
package com.tt.qd.tim.qiqi.wxapi.network;

/**
 * 微信登录
 */
public interface NetworkHandler<T> {
    void onSuccess(T result);
    void onFailure(int code);
}
