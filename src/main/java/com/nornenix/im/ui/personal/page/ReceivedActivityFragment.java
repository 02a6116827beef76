/*
 * Lists activities fetched with the fixed type "2" in a refreshable list that can also load more
 * pages. The presenter reports each page back through InitiatedSuccess, which passes it to the
 * base class's setLoadData along with the page count. A main-thread bus event carrying request 0
 * and the clickOK message triggers a refresh. Tapping a row opens ActivityDetailAppointActivity
 * with that row's state and id.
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

public class ReceivedActivityFragment extends RefreshFragment<StartedActivityPresenter> implements StartedActivityPresenter.CallBack {

    private ActivityListAdapter activityListAdapter;
    private ActivityListBean activityListBean;

    public static ReceivedActivityFragment newInstance() {
        final Bundle args = new Bundle();
        final ReceivedActivityFragment fragment = new ReceivedActivityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout._layout_recyclerview_refresh;
    }

    @Override
    public void loadData() {
        // Page index and size are sent as strings. The constant "2" is the same value given to the
        // adapter and to the detail screen.
        getPresenter().Initiated(PageIndex + "", PageSize + "", "2");
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void initEventAndData() {
        // The callback is registered before initData calls autoRefresh, so the first result has
        // somewhere to arrive.
        getPresenter().onCallBack(this);
        // initView has to run before initData, because initData attaches the click listener to an
        // adapter that initView creates.
        initView();
        initData();
        RxBusHelper.doOnMainThread(this, EventMsg.class, msg -> {
            // The emptiness check runs first, so equals is reached only with a non-empty message.
            // Events with any other request code or text are ignored.
            if (msg.getRequest() == 0 && !EmptyUtil.isEmpty(msg.getMsg()) && msg.getMsg().equals(RxBusContants.clickOK)) {
                autoRefresh();
            }
        });
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return null;
    }

    private void initData() {
        // The row's state and id are read from the adapter's current data at tap time, so they
        // follow whatever page contents are loaded.
        activityListAdapter.setOnItemClickListener((adapter, view, i) -> MyRouter.getInstance()
                .withInt("type", 2)
                .withInt("Content", activityListAdapter.getData().get(i).getState())
                .withInt("Data", activityListAdapter.getData().get(i).getId())
                .navigation(mContext, ActivityDetailAppointActivity.class, false)
        );
        autoRefresh();
    }


    private void initView() {
        initRecyclerView();
        initRefreshLayout();
        setEnableLoadMore(true);
        setEnableRefresh(true);
        activityListAdapter = new ActivityListAdapter(new ArrayList<>(), 2);
        mRecyclerView.setAdapter(activityListAdapter);

        RecyclerViewUtil.setVerticalLayout(mRecyclerView, getContext(), 10, R.color.color_EEE, true);
    }


    @Override
    public void InitiatedSuccess(ActivityListBean data) {
        activityListBean = data;
        // Falls back to 0 pages when getData1 is null, so setLoadData still receives this page's
        // items.
        setLoadData(activityListAdapter, data.getData(), activityListBean.getData1() != null ? activityListBean.getData1().getPages() : 0);
    }
}
