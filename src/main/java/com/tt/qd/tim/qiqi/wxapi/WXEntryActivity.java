/*
 * Receives WeChat login and share results. The launch intent is handed to WechatHelper's shared
 * API, which calls back onResp. On success, the static handler gets the response type, and then
 * the login code is exchanged for an access token or a share toast is shown. Cancel, denial and
 * any other error all send the same confirmation message to WechatHelper. Every response closes
 * the activity.
 */
package com.tt.qd.tim.qiqi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.nornenix.baselibrary.utils.L;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tt.qd.tim.qiqi.wxapi.utils.SucceedAndFailedHandler;
import com.tt.qd.tim.qiqi.wxapi.utils.WechatHelper;

/**
 * 微信登录 微信分享
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Static, so it is shared across all instances. It is only read here, and when it is null the
     * success is not forwarded.
     */
    private static SucceedAndFailedHandler mWXHandler;

    public WXEntryActivity() {
    }

    /**
     * 设置微信登陆的回调
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent dispatches the result back to this activity's onResp or onReq.
        WechatHelper.getInstance().getApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp resp) {
        L.e("微信回调：" + resp.errCode);
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_USER_CANCEL: //取消
                // Cancel, denial and the default branch all pass the same value, 167, to
                // WechatHelper.
                WechatHelper.getInstance().sendUserConfirmMessage(167);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED: //拒绝
                WechatHelper.getInstance().sendUserConfirmMessage(167);
                break;
            case BaseResp.ErrCode.ERR_OK: //成功
                int type = resp.getType();
                // The handler sees every successful type before the login or share branch runs.
                if (mWXHandler != null)
                    mWXHandler.onSuccess(type);
                if (type == ConstantsAPI.COMMAND_SENDAUTH) {  //登录
                    //获取Code
                    String code = ((SendAuth.Resp) resp).code;
                    // The cast above holds because COMMAND_SENDAUTH responses are SendAuth.Resp;
                    // the code goes on to checkAccessToken.
                    WechatHelper.getInstance().checkAccessToken(code);
                } else if (type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) { //分享
                    Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                WechatHelper.getInstance().sendUserConfirmMessage(167);
                break;
        }
        // Runs after every branch, so the activity closes once any response is handled.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        WechatHelper.getInstance().getApi().handleIntent(intent, this);
        // Unlike onCreate, this path finishes right away, so the activity also closes when the
        // intent leads only to onReq, which does nothing.
        finish();
    }
}
