/*
 * Shows the account's recharge history in a list that supports pull-to-refresh only, with
 * load-more turned off. initData starts a refresh, and the base class calls loadData, which asks
 * the presenter for rechargeLog at the current page. The reply comes back through
 * rechargeLogSuccess into setLoadMore.
 */
package com.nornenix.im.ui.personal.page;

import android.os.Bundle;

import com.nornenix.baselibrary.utils.RecyclerViewUtil;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.base.RefreshActivity;
import com.nornenix.im.ui.personal.adapter.RechargeListAdapter;
import com.nornenix.im.ui.personal.bean.RechargeListBean;
import com.nornenix.im.ui.personal.presenter.RechargeListPresenter;
import com.tt.qd.tim.qiqi.R;

import java.util.ArrayList;

public class RechargeListActivity extends RefreshActivity<RechargeListPresenter> implements RechargeListPresenter.CallBack {

    private RechargeListAdapter rechargeListAdapter;
    private RechargeListBean rechargeListBeans;

    @Override
    protected int getLayoutId() {
        return R.layout.recharge_list;
    }

    @Override
    protected void initParam(Bundle bundle) {


    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle("充值明细");
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this, false);
        initRecyclerView();
        initRefreshLayout();
        //设置下拉刷新
        setEnableRefresh(true);
        //设置上拉加载
        setEnableLoadMore(false);
        rechargeListAdapter = new RechargeListAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(rechargeListAdapter);

        RecyclerViewUtil.setVerticalLayout(mRecyclerView, getContext(), 1, R.color.color_EEE,true);

    }

    @Override
    protected void initListener() {
        // The presenter callback has to be set before the first autoRefresh, so that
        // rechargeLogSuccess can be delivered.
        getPresenter().onCallBack(this);
    }

    @Override
    protected void initData() {
        autoRefresh();
    }

    @Override
    public void loadData() {
        // Page index and size are turned into strings by concatenating them with an empty string.
        getPresenter().rechargeLog(PageIndex + "", PageSize + "");
    }

    @Override
    public void rechargeLogSuccess(RechargeListBean rechargeListBeans) {
        // Passes this page's items and the total page count from getData1 to setLoadMore.
        setLoadMore(rechargeListAdapter, rechargeListBeans.getData(), rechargeListBeans.getData1().getPages());
    }
}
