/*
 * Shows three on/off switches for notification settings and keeps each in step with a server
 * setting and a locally stored flag. A tap sends the opposite of the stored state to the presenter
 * under code 4, 5 or 6 and records that code in flag; only when updateSettingtSuccess arrives is
 * the stored flag flipped and the icon redrawn. flag also works as a lock: while it is non-zero
 * further taps are ignored, and success or showError resets it to 0.
 */
package com.nornenix.im.ui.personal.page;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornenix.baselibrary.utils.BaseSPManager;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.utils.GlideUtil;
import com.nornenix.im.ui.personal.presenter.SetNoticePresenter;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;

public class SetNoticeActivity extends ToolbarTimActivity<SetNoticePresenter> implements SetNoticePresenter.CallBack {
    @BindView(R.id.personal_notice_friends_cb)
    ImageView cbFriends;
    @BindView(R.id.personal_notice_system_cb)
    ImageView cbSystem;
    @BindView(R.id.personal_notice_dynamic_cb)
    ImageView cbDynamic;

    @Override
    protected void initParam(Bundle bundle) {
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle("消息提醒");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_setting_notice;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this, false);
        // Icons are drawn from the stored states, so what shows on open is whatever the last
        // successful change saved.
        GlideUtil.loadSrc(cbFriends, BaseSPManager.friendMessageState() ? R.mipmap.personal_switch_open : R.mipmap.personal_switch_close);
        GlideUtil.loadSrc(cbSystem , BaseSPManager.noticeState() ? R.mipmap.personal_switch_open : R.mipmap.personal_switch_close);
        GlideUtil.loadSrc(cbDynamic, BaseSPManager.dynamicResponseState() ? R.mipmap.personal_switch_open : R.mipmap.personal_switch_close);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.personal_notice_friends_cb
            , R.id.personal_notice_system_cb
            , R.id.personal_notice_dynamic_cb})
    public void onClick(View view) {
        if (flag != 0) {
            return;
        }
        switch (view.getId()) {
            case R.id.personal_notice_system_cb:
                //系统通知状态
                flag = 5;
                // Sends the target state: "2" when the setting is currently on and "1" when it is
                // off, so with notices on this calls updateSetting("5", "2").
                getPresenter().updateSetting("5", BaseSPManager.noticeState() ? "2" : "1");

                break;
            case R.id.personal_notice_friends_cb:
                flag = 4;
                //好友消息状态
                getPresenter().updateSetting("4", BaseSPManager.friendMessageState() ? "2" : "1");
                break;
            case R.id.personal_notice_dynamic_cb:
                flag = 6;
                getPresenter().updateSetting("6", BaseSPManager.dynamicResponseState() ? "2" : "1");
                break;
        }
    }

    /**
     * Pending setting code, 4, 5 or 6; it is 0 while no request is pending, and taps are ignored
     * until the pending request succeeds or fails.
     */
    private int flag;

    @Override
    protected void initListener() {
        getPresenter().onCallBack(this);
    }

    @Override
    public void updateSettingtSuccess(BaseBean bean) {
        // flag still holds the code chosen in onClick, so the matching setting is flipped; the
        // stored value is toggled rather than read from the request, which relies on the flag lock
        // letting only one request run at a time.
        switch (flag) {
            case 4:
                //好友消息状态
                BaseSPManager.setFriendMessageState(!BaseSPManager.friendMessageState());
                GlideUtil.loadSrc(cbFriends, BaseSPManager.friendMessageState() ? R.mipmap.personal_switch_open : R.mipmap.personal_switch_close);
                break;
            case 5:
                //系统通知状态
                BaseSPManager.setNoticeState(!BaseSPManager.noticeState());
                GlideUtil.loadSrc(cbSystem , BaseSPManager.noticeState() ? R.mipmap.personal_switch_open : R.mipmap.personal_switch_close);

                break;
            case 6:
                BaseSPManager.setDynamicResponseState(!BaseSPManager.dynamicResponseState());
                GlideUtil.loadSrc(cbDynamic, BaseSPManager.dynamicResponseState() ? R.mipmap.personal_switch_open : R.mipmap.personal_switch_close);
                break;
        }
        // Clearing the code after the switch re-enables taps.
        flag = 0;
    }

    @Override
    public void showError(Throwable e) {
        // Resetting before the base error handling unlocks taps even though no setting was
        // flipped.
        flag = 0;
        super.showError(e);
    }
}
