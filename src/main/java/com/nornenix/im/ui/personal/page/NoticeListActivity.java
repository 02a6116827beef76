/*
 * Lists notices and opens one on tap. initData and a matching RxBus event both call autoRefresh.
 * loadData sends the messageList request, and its reply comes back through messageListSuccess and
 * goes to the adapter via setLoadData. A tap sends the notice id as "Data" to one of two screens,
 * chosen by the notice type.
 */
package com.nornenix.im.ui.personal.page;

import android.os.Bundle;

import com.nornenix.baselibrary.common.router.MyRouter;
import com.nornenix.baselibrary.common.rxbus.EventMsg;
import com.nornenix.baselibrary.common.rxbus.RxBusContants;
import com.nornenix.baselibrary.common.rxbus.RxBusHelper;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.RecyclerViewUtil;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.base.RefreshActivity;
import com.nornenix.im.common.webview.SystemNoticeActivity;
import com.nornenix.im.ui.personal.adapter.NoticeListAdapter;
import com.nornenix.im.ui.personal.bean.NoticeBean;
import com.nornenix.im.ui.personal.presenter.NoticePresenter;
import com.tt.qd.tim.qiqi.R;

import java.util.ArrayList;

/**
 * Notice list, loaded on opening and by pull-to-refresh. An event posted from the detail screen triggers a
 * refresh.
 */
public class NoticeListActivity extends RefreshActivity<NoticePresenter> implements NoticePresenter.CallBack {
    /**
     * Created empty; setLoadData fills it from each response.
     */
    private NoticeListAdapter mAdapter;

    @Override
    protected void initParam(Bundle paramsBundle) {

    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this, false);
        initRecyclerView();
        initRefreshLayout();
        // Load-more is off; opening, pull-to-refresh and the event below reload the list.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mAdapter = new NoticeListAdapter(new ArrayList<>());
        RecyclerViewUtil.setVerticalLayout(mRecyclerView, getContext(), 1, R.color.color_EEE, true);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        getPresenter().onCallBack(this);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Type 1 opens SystemNoticeActivity with a fixed title, and every other type, such as
            // 0 or 2, opens NoticeDetailActivity. Both receive the id as a string.
            if (mAdapter.getData().get(position).getType() != 1) {
                MyRouter.getInstance()
                        .withString("Data", mAdapter.getData().get(position).getId() + "")
                        .navigation(getActivity(), NoticeDetailActivity.class, false);
            } else {
                MyRouter.getInstance()
                        .withString("title", "消息详情")
                        .withString("Data", mAdapter.getData().get(position).getId() + "")
                        .navigation(getActivity(), SystemNoticeActivity.class, false);
            }

        });
        RxBusHelper.doOnMainThread(this, EventMsg.class, msg -> {
            // The checks run in order: type 0, a non-empty message, then equality with
            // RxBusContants.Message. The emptiness check keeps equals from being called on a null
            // message.
            if (msg.getType() == 0 && !EmptyUtil.isEmpty(msg.getMsg()) && msg.getMsg().equals(RxBusContants.Message)) {
                autoRefresh();
            }
        });
    }

    @Override
    protected void initData() {
        autoRefresh();
    }

    @Override
    public void loadData() {
        // Sends the current PageIndex and the fixed value "100", both as strings.
        getPresenter().messageList(PageIndex + "", "100");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.notice_list;
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle("通知");
    }

    @Override
    public void messageListSuccess(NoticeBean noticeBean) {
        // Hands the returned list and this adapter to the base class's setLoadData.
        setLoadData(mAdapter, noticeBean.getData());
    }

    @Override
    protected void onResume() {

        super.onResume();
    }
}
