/*
 * Shows a paged, pull-to-refresh list of friends' posts. initEventAndData wires up the adapter and
 * the presenter callback and then starts a refresh. loadData asks the presenter for the page given
 * by PageIndex and PageSize, and the presenter answers through FriendsOfFriendsListSuccess, which
 * hands the rows and the page count to setLoadMore. Deletes also go through the presenter, and
 * delSuccess refreshes the whole list instead of removing the row in place.
 */
package com.nornenix.im.ui.main.pages;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.nornenix.baselibrary.common.router.MyRouter;
import com.nornenix.baselibrary.utils.ToastUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.base.RefreshFragment;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.main.adapter.DynamicListAdapter;
import com.nornenix.im.ui.main.bean.RidersDynamicListBean;
import com.nornenix.im.ui.main.presenters.FourthPresenter;
import com.nornenix.im.ui.personal.page.DynamicDetailActiviy;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.tt.qd.tim.qiqi.R;

import java.util.ArrayList;

/**
 * Tab 4, the friends' circle: friends' posts, refreshed and paged, with one's own posts deletable.
 */
public class FourthFragment extends RefreshFragment<FourthPresenter> implements FourthPresenter.CallBack {

    private DynamicListAdapter adapter;

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle("朋友圈");
    }

    @Override
    protected int getLayoutId() {
        return R.layout._fragment_second;
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void initEventAndData() {
        initRefreshLayout();
        initRecyclerView();
        setEnableLoadMore(true);
        setEnableRefresh(true);
        adapter = new DynamicListAdapter(new ArrayList<>(), 0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        // Registers this fragment as the presenter's callback before the refresh below, so the
        // answers have a receiver.
        getPresenter().onCallBack(this);
        adapter.setOnItemClickListener((a, view, position) -> MyRouter.getInstance().withInt("type", 1).withString("Data", "" + adapter.getData().get(position).getId()).navigation(getActivity(), DynamicDetailActiviy.class, false));
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // Only the delete view acts; clicks on any other child view are ignored.
            if (view.getId() == R.id.dynamic_comment_delete) {
                getPresenter().del("" + adapter.getData().get(position).getId());
            }
        });
        setEnableEmptyView(false);
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void loadData() {
        // The account id and the page numbers are sent as strings, and the refresh layout is
        // passed along with them.
        getPresenter().FriendsOfFriendsList(SPManager.getAccountId(), PageIndex + "", PageSize + "", mRefreshLayout);
    }

    @Override
    public void FriendsOfFriendsListSuccess(RidersDynamicListBean bean) {
        // The rows and the server's page count go to setLoadMore together, which is why data1 must
        // be present.
        setLoadMore(adapter, bean.getData(), bean.getData1().getPages());
    }

    @Override
    public void delSuccess(BaseBean bean) {
        ToastUtil.s(bean.getMessage());
        // Refreshes from the server instead of editing the adapter, so the list shown is always
        // what the server returns after the delete.
        mRefreshLayout.autoRefresh();
    }
}
