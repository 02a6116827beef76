package com.tencent.imsdk;

/**
 * Stand-in for Tencent IMSDK 5.x (its native library and cloud are not available here): result of
 * a call that returns no value, answered on the main thread.
 */
public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
