package com.tt.qd.tim.qiqi.chat;

import android.os.Bundle;

import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.chat.presenter.ChatPresenter;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;

/**
 * Hosts ChatFragment for the "chatInfo" extra, which it hands on as the fragment's argument. On
 * entry it stores the partner's id (getOtherId) and, for a one-to-one chat, whether the partner is
 * a friend (IsFriend), which the gift, red-envelope and friend checks read. Without a chat info
 * it closes at once.
 */
public class ChatTimActivity extends ToolbarTimActivity<ChatPresenter> implements ChatPresenter.CallBack {

    private ChatInfo chatInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.chat_tim_activity;
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        // The title bar comes from the chat layout.
        return null;
    }

    @Override
    protected void initParam(Bundle bundle) {
        chatInfo = bundle == null ? null : (ChatInfo) bundle.getSerializable("chatInfo");
    }

    @Override
    protected void initView() {
        super.initView();
        if (chatInfo == null) {
            finish();
            return;
        }
        SPManager.setOtherId(chatInfo.getId());
        if (chatInfo.getType() == TIMConversationType.C2C) {
            SPManager.setIsFriend(TIMFriendshipManager.getInstance().queryFriend(chatInfo.getId()) != null);
        }
        // After a re-creation the fragment manager brings the fragment back by itself.
        if (getSupportFragmentManager().findFragmentById(R.id.chat_container) == null) {
            ChatFragment fragment = new ChatFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.chat_container, fragment).commit();
        }
    }

    @Override
    protected void initListener() {
        getPresenter().onCallBack(this);
    }

    @Override
    protected void initData() {
        // The partner's distance in the title bar is worked out from the stored positions, so the
        // own position is sent first when one is known.
        if (chatInfo != null && !EmptyUtil.isEmpty(SPManager.latitude()) && !EmptyUtil.isEmpty(SPManager.lontitude())) {
            getPresenter().uploadAddress(SPManager.latitude(), SPManager.lontitude());
        }
    }

    @Override
    public void uploadAddressSuccess(BaseBean bean) {
    }
}
