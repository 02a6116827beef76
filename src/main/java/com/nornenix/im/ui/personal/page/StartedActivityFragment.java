/*
 * Lists the activities the user started in a paged list that supports refresh and load-more.
 * initEventAndData registers the presenter callback, builds the list, makes item taps open
 * ActivityDetailActivity with type 1 and the item's id, starts the first refresh, and refreshes
 * again when a matching bus event arrives. loadData requests the current page, and
 * InitiatedSuccess passes the page's items and the total page count to setLoadData.
 */
package com.nornenix.im.ui.personal.page;

import android.os.Bundle;

import com.nornenix.baselibrary.common.router.MyRouter;
import com.nornenix.baselibrary.common.rxbus.EventMsg;
import com.nornenix.baselibrary.common.rxbus.RxBusContants;
import com.nornenix.baselibrary.common.rxbus.RxBusHelper;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.RecyclerViewUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.base.RefreshFragment;
import com.nornenix.im.ui.personal.adapter.ActivityListAdapter;
import com.nornenix.im.ui.personal.bean.ActivityListBean;
import com.nornenix.im.ui.personal.presenter.StartedActivityPresenter;
import com.tt.qd.tim.qiqi.R;

import java.util.ArrayList;

/**
 * @instructions  我发起的活动
 */
public class StartedActivityFragment extends RefreshFragment<StartedActivityPresenter>implements StartedActivityPresenter.CallBack{
    private ActivityListBean activityListBean;
    private ActivityListAdapter activityListAdapter;

    public static StartedActivityFragment newInstance() {
        Bundle args = new Bundle();
        StartedActivityFragment fragment = new StartedActivityFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout._layout_recyclerview_refresh;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void loadData() {
        // PageIndex and PageSize are sent as strings, with a fixed third argument "1".
        getPresenter().Initiated(PageIndex+"",PageSize+"","1");
    }

    @Override
    protected void initEventAndData() {
        getPresenter().onCallBack(this);
        // initView must run first because it creates the adapter that initData sets the click
        // listener on.
        initView();
        initData();
        RxBusHelper.doOnMainThread(this, EventMsg.class, msg -> {
            // Refreshes only for a request of 0 whose message equals initiatorClickOK; the empty
            // check keeps equals from being called on a null message.
            if (msg.getRequest()==0&&!EmptyUtil.isEmpty(msg.getMsg()) && msg.getMsg().equals(RxBusContants.initiatorClickOK)) {
                autoRefresh();
            }
        });
    }

    private void initData() {
        activityListAdapter.setOnItemClickListener((adapter, view, position) -> {
            MyRouter.getInstance().withInt("type",1)
                    .withInt("Data",activityListAdapter.getData().get(position).getId())
                    .navigation(mContext, ActivityDetailActivity.class, false);
        });
        // The first load starts here, since lazyLoad does nothing.
        autoRefresh();
    }

    private void initView() {
        initRecyclerView();
        initRefreshLayout();
        setEnableLoadMore(true);
        setEnableRefresh(true);
        activityListAdapter=new ActivityListAdapter(new ArrayList<>(),1);
        mRecyclerView.setAdapter(activityListAdapter);
        RecyclerViewUtil.setVerticalLayout(mRecyclerView, getContext(),10,R.color.color_EEE,true);
    }

    @Override
    public void InitiatedSuccess(ActivityListBean data) {
        activityListBean=data;
        // The page count comes from getData1(), separate from the item list in getData().
        setLoadData(activityListAdapter,activityListBean.getData(),activityListBean.getData1().getPages());
    }
}
