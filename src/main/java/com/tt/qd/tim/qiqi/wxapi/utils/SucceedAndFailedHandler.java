package com.tt.qd.tim.qiqi.wxapi.utils;

/**
 * The outcome of a WeChat request: onFailure gets WeChat's error code (or 167 when the user
 * cancelled or refused).
 */
public interface SucceedAndFailedHandler {
    void onSuccess(Object success);

    void onFailure(int failureCode);
}
