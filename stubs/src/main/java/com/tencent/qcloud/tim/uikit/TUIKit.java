package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

/**
 * Stand-in for Tencent TUIKit (not served here): the kit's entry point. The application calls
 * init once in onCreate; login makes the user the logged-in user of the in-memory IM service.
 */
public class TUIKit {
    public static void init(Context context) {
        TUIKitImpl.init(context);
    }

    public static Context getAppContext() {
        return TUIKitImpl.getAppContext();
    }

    public static void login(String userId, String userSig, IUIKitCallBack callBack) {
        TUIKitImpl.login(userId, userSig, callBack);
    }
}
