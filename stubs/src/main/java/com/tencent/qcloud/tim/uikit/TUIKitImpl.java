package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

/**
 * Stand-in for Tencent TUIKit (not served here): the kit's state, the application context, and
 * the start-up and login of the in-memory IM service (com.tencent.imsdk stand-in).
 */
public class TUIKitImpl {
    private static Context sAppContext;

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        sAppContext = app != null ? app : context;
        TIMManager.getInstance().init();
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    /**
     * Logs userId in (replacing any earlier user). The IM account exists for every id; the sig is
     * the one the app's server hands out and must not be empty.
     */
    public static void login(String userId, String userSig, IUIKitCallBack callBack) {
        TIMManager manager = TIMManager.getInstance();
        final int code;
        final String desc;
        if (!manager.isInited()) {
            code = TIMManager.ERR_SDK_NOT_INIT;
            desc = "sdk not init";
        } else if (userId == null || userId.trim().isEmpty() || userSig == null || userSig.isEmpty()) {
            code = TIMManager.ERR_INVALID_PARAMETERS;
            desc = "invalid userId or userSig";
        } else {
            code = 0;
            desc = null;
            manager.setLoginUser(userId);
            TIMFriendshipManager.getInstance().queryUserProfile(userId);
        }
        manager.post(() -> {
            if (callBack == null) {
                return;
            }
            if (code == 0) {
                callBack.onSuccess(null);
            } else {
                callBack.onError("TUIKit", code, desc);
            }
        });
    }
}
