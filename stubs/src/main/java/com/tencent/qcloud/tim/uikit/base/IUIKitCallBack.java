package com.tencent.qcloud.tim.uikit.base;

/**
 * Stand-in for Tencent TUIKit (not served here): result of a kit call, on the main thread.
 */
public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
