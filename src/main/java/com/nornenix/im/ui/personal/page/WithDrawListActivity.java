/*
 * Shows a paged list of the user's past withdrawals, with pull-to-refresh and load-more handled by
 * the RefreshActivity base. initData starts autoRefresh. loadData asks the presenter for page
 * PageIndex of size PageSize for the stored account id. withdrawLogSuccess hands the rows and the
 * total page count to setLoadMore, which fills the adapter. The presenter answers through the
 * CallBack registered in initListener.
 */
package com.nornenix.im.ui.personal.page;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nornenix.baselibrary.utils.RecyclerViewUtil;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.base.RefreshActivity;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.personal.adapter.WithDrawListAdapter;
import com.nornenix.im.ui.personal.bean.WithDrawBean;
import com.nornenix.im.ui.personal.presenter.WithDrawListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tt.qd.tim.qiqi.R;

import java.util.ArrayList;

public class WithDrawListActivity extends RefreshActivity<WithDrawListPresenter> implements WithDrawListPresenter.CallBack {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private WithDrawListAdapter withDrawListAdapter;

    /**
     * Holds the most recent page response exactly as received.
     */
    private WithDrawBean withDrawBeans;

    @Override
    protected int getLayoutId() {
        return R.layout.my_withdraw_list;
    }

    @Override
    protected void initParam(Bundle bundle) {

    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder
                .setTitle("提现记录");
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this, false);
        initRecyclerView();
        initRefreshLayout();
        // Both gestures are enabled, so loadData serves both the first page and later pages.
        setEnableLoadMore(true);
        setEnableRefresh(true);
        // The adapter starts with an empty list. Rows are supplied later through setLoadMore.
        withDrawListAdapter = new WithDrawListAdapter(new ArrayList<>());
        mRefreshLayout.setBackgroundResource(R.color.color_EEE);
        mRecyclerView.setAdapter(withDrawListAdapter);
        RecyclerViewUtil.setVerticalLayout(mRecyclerView, getContext(), 1, R.color.color_EEE, true);
    }

    @Override
    protected void initListener() {
        getPresenter().onCallBack(this);
    }

    @Override
    protected void initData() {
        autoRefresh();
    }

    /**
     * 提现记录
     *
     * @param bean
     */
    @Override
    public void withdrawLogSuccess(WithDrawBean bean) {
        withDrawBeans = bean;
        // The total page count from data1 is passed along with this page's rows so setLoadMore can
        // tell when no more pages remain.
        setLoadMore(withDrawListAdapter, bean.getData(), bean.getData1().getPages());
    }


    @Override
    public void loadData() {
        // Paging values are sent as strings. For example, PageIndex 2 and PageSize 10 become "2"
        // and "10".
        getPresenter().withdrawLog(SPManager.getAccountId(), PageIndex + "", PageSize + "");
    }
}
