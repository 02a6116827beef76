package com.tencent.tauth;

/**
 * Stand-in for the QQ Open SDK's IUiListener (QQ sign-in and share service, not served here):
 * only the three callbacks the app implements (com.qq.BaseUiListener).
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
