/*
 * Completes the friend check that the gift popup's send button starts, taking the profile lookup
 * for the single peer id. When exactly one profile arrives, a language value of 1 sends the gift
 * at once; otherwise the stored friend flag decides between sending and closing the popup with a
 * notice. Any other list size does nothing, and an error only logs and shows a toast, leaving the
 * popup open.
 */
package com.tt.qd.tim.qiqi.helper;

import com.nornenix.baselibrary.utils.BaseSPManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.List;

/**
 * 为了验证是否是好友
 */
class FriendCheckCallback implements TIMValueCallBack<List<TIMUserProfile>> {
    /**
     * Gives access to the helper's package-private popup and SendGiftData.
     */
    final  ChatLayoutHelper helper;
    FriendCheckCallback(ChatLayoutHelper   helper) {

        this.helper = helper;
    }
    @Override
    public void onError(int code, String desc) {
        TUIKitLog.e("获取好友信息", "loadUserProfile err code = " + code + ", desc = " + desc);
        ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + desc);

    }
    @Override
    public void onSuccess(List<TIMUserProfile> TIMUserProfiles) {
        if (TIMUserProfiles != null && TIMUserProfiles.size() == 1) {
            if (TIMUserProfiles.get(0).getLanguage() == 1){
                helper.SendGiftData();
            }else {
                if (!BaseSPManager.IsFriend()){
                    ToastUtil.toastLongMessage("对方不是你的好友!");
                    helper.popSendGift.dissmiss();
                }else {
                    if (!BaseSPManager.IsFriend()){
                        ToastUtil.toastLongMessage("对方不是你的好友!");
                        helper.popSendGift.dissmiss();
                    }else {
                        helper.SendGiftData();
                    }
                }
            }


        }
    }
}
