/*
 * Shows the customer service contacts in a pull-to-refresh list and opens a one-to-one chat with
 * the tapped contact. Loading goes through the refresh base class: loadData asks the presenter for
 * the customer list, and messageListSuccess hands the result to setLoadData together with this
 * adapter. Refresh is on and load-more is off.
 */
package com.nornenix.im.ui.personal.page;

import android.content.Intent;
import android.os.Bundle;

import com.nornenix.baselibrary.utils.RecyclerViewUtil;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.base.RefreshActivity;
import com.nornenix.im.ui.personal.adapter.SelectContactServiceAdapter;
import com.nornenix.im.ui.personal.bean.SelectContactBean;
import com.nornenix.im.ui.personal.presenter.SelectContactServicePresenter;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tt.qd.tim.qiqi.DemoApplication;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.chat.ChatTimActivity;

import java.util.ArrayList;

public class SelectContactServiceActivity extends RefreshActivity<SelectContactServicePresenter>
       implements SelectContactServicePresenter.CallBack {

    @Override
    protected void initParam(Bundle bundle) {

    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle("选择客服");
    }

    private SelectContactServiceAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.notice_list;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this, false);
        // Both base setup calls come before mRefreshLayout and mRecyclerView are configured below.
        initRecyclerView();
        initRefreshLayout();
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mAdapter = new SelectContactServiceAdapter(new ArrayList<>());
        RecyclerViewUtil.setVerticalLayout(mRecyclerView, getContext(), 1, R.color.color_EEE, true);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void initData() {
        // Starts a refresh as soon as the screen opens instead of waiting for a pull.
        autoRefresh();
    }

    @Override
    protected void initListener() {
        getPresenter().onCallBack(this);
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            ChatInfo info = new ChatInfo();
            info.setType(TIMConversationType.C2C);
            // The numeric id is turned into a string because the chat info takes the peer id as a
            // string.
            info.setId(mAdapter.getData().get(i).getId() + "");
            info.setChatName(mAdapter.getData().get(i).getNickName());
            // The chat is started from the application context, which is why
            // FLAG_ACTIVITY_NEW_TASK is added; Android requires that flag when a non-activity
            // context starts an activity.
            Intent intent = new Intent(DemoApplication.instance(), ChatTimActivity.class);
            intent.putExtra("chatInfo", info);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            DemoApplication.instance().startActivity(intent);
        });
    }

    @Override
    public void loadData() {
        getPresenter().customerList();
    }

    @Override
    public void messageListSuccess(SelectContactBean bean) {
        setLoadData(mAdapter, bean.getData());
    }

}
