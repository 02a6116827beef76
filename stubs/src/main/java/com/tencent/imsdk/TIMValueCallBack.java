package com.tencent.imsdk;

/**
 * Stand-in for Tencent IMSDK 5.x: result of a call that returns a value, answered on the main
 * thread.
 */
public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
