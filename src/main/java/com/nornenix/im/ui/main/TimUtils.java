/*
 * Sends the locally stored profile values to the instant-messaging SDK's self profile in one
 * modifySelfProfile call, and reports the result asynchronously.
 */
package com.nornenix.im.ui.main;

import android.text.TextUtils;

import com.nornenix.baselibrary.utils.L;
import com.nornenix.im.common.utils.SPManager;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class TimUtils {

    /**
     * 设置资料
     */
    public static void updateProfile() {
        final Map<String, Object> profileParam = new HashMap<>();
        // Image, nickname and signature are added only when non-empty, so an empty stored value
        // leaves that key out of the request.
        if (!TextUtils.isEmpty(SPManager.getHead()))
            profileParam.put("Tag_Profile_IM_Image", SPManager.getHead());  //设置头像
        if (!TextUtils.isEmpty(SPManager.getNiname()))
            profileParam.put("Tag_Profile_IM_Nick", SPManager.getNiname());   //设置昵称
        if (!TextUtils.isEmpty(SPManager.getCar()))
            profileParam.put("Tag_Profile_IM_SelfSignature", SPManager.getCar()); //设置签名
        // Level, role and language are always put, whatever their stored value. The signature key
        // above carries getCar() and the language key carries getService().
        profileParam.put("Tag_Profile_IM_Level", SPManager.getGrade());   //用户等级
        profileParam.put("Tag_Profile_IM_Role", SPManager.getAccountRole());   //账号角色
        profileParam.put("Tag_Profile_IM_Language", SPManager.getService());   // 服务
        TIMFriendshipManager.getInstance().modifySelfProfile(profileParam, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                L.e("设置资料失败", "modifySelfProfile err code = " + code + ", desc = " + desc);
                // A failure is logged and shown as a toast with the SDK code. Success is only
                // logged.
                ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess() {
                L.e("设置资料成功", "modifySelfProfile success");

            }
        });
    }

}
