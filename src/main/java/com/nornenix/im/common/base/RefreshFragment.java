/*
 * Adds pull-to-refresh and paged load-more to a fragment that holds a RecyclerView. A refresh
 * resets PageIndex to 1 and calls the subclass's loadData. Load more raises PageIndex while it is
 * below TotalPageCount and calls loadData again. The subclass passes each result to setLoadMore,
 * which replaces the adapter data after a refresh and appends it after a load more, using the
 * isRefresh flag set by whichever path started the request. isLoadingMore ties a load-more request
 * to its answer, so onRequestFinish can undo the page step when no result arrived.
 * initRefreshLayout and initRecyclerView call getView(), so they must run after the view exists.
 */
package com.nornenix.im.common.base;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nornenix.baselibrary.base.IBasePresenter;
import com.nornenix.baselibrary.utils.DisplayUtil;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.L;
import com.nornenix.baselibrary.widget.ColorDividerDecoration;
import com.nornenix.baselibrary.widget.GridDividerDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.base.ToolbarTimFragment;

import java.util.List;

/**
 * 带 RecyclerView 的 Fragment
 */

public abstract class RefreshFragment<P extends IBasePresenter> extends ToolbarTimFragment<P> implements BaseQuickAdapter.RequestLoadMoreListener{
    protected SmartRefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerView;
    // 分页加载页面大小
    public int PageSize = 10;
    /**
     * Page to request next. Paging starts at 1, and onRefresh resets it to 1.
     */
    protected int PageIndex = 1;
    /**
     * Total pages reported by the last setLoadMore, and load more stops once PageIndex reaches it.
     * Starting at 1 means no load-more request is made until a response reports more pages.
     */
    protected int TotalPageCount = 1;
    /**
     * Selects the empty-view content. -1 matches no case in setEmptyView, so the default image and
     * text are used.
     */
    protected int emptyType = -1;
    private boolean enableEmptyView = false;

    protected boolean isLoadEnd = false;
    /**
     * Stays true until a load-more request, so the first load before any pull counts as a refresh.
     * setLoadMore reads it to decide whether to replace the list or append to it.
     */
    private boolean isRefresh = true;
    // A load-more request is running and setLoadMore has not yet handled its page.
    private boolean isLoadingMore = false;
    //是否加载了全部，用于展示不同的底部
    private TextView tvBottom;

    protected void initRefreshLayout() {
        mRefreshLayout = ((SmartRefreshLayout) getView().findViewById(R.id.mRefreshLayout));
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableRefresh(true);
            // Load more stays off until a subclass calls setEnableLoadMore(true). Both listeners
            // lead into the same methods that the adapter's load-more callback uses.
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setEnableAutoLoadMore(false);
            mRefreshLayout.setDisableContentWhenLoading(true);
            mRefreshLayout.setDisableContentWhenRefresh(true);
            mRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh());
            mRefreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMoreRequested());
        }
    }

    protected void addLinearLayoutManager(int orientation){
        if (mRecyclerView != null){
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(orientation);
            mRecyclerView.setLayoutManager(layoutManager);
        }
    }

    protected void addGridLayoutManager(int spanCount, int decorationSize, int color){
        if (mRecyclerView != null){
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, spanCount);
            mRecyclerView.setLayoutManager(layoutManager);
            // color is a color resource id and is resolved here, not a color value.
            mRecyclerView.addItemDecoration(new GridDividerDecoration(decorationSize, getResources().getColor(color)));
        }
    }

    public void setEnableRefresh(boolean enable){
        if (mRefreshLayout != null){
            mRefreshLayout.setEnableRefresh(enable);
        }
    }

    public void setEnableLoadMore(boolean enable){
        if (mRefreshLayout != null){
            mRefreshLayout.setEnableLoadMore(enable);
        }
    }

    protected void initRecyclerView() {
        mRecyclerView = ((RecyclerView) getView().findViewById(R.id.mRecyclerView));
    }

    public void setPageCount(int pageCount) {
        PageSize = pageCount;
    }

    public void setPageStart(int pageStart) {
        PageIndex = pageStart;
    }

    protected void addItemDecoration(@ColorRes int colorId) {
        if (mRecyclerView != null) {
            mRecyclerView.addItemDecoration(new ColorDividerDecoration(ContextCompat.getColor(getContext(), colorId)));
        }
    }

    protected void addItemDecoration(@ColorRes int colorId, int dpValue) {
        if (mRecyclerView != null) {
            mRecyclerView.addItemDecoration(new ColorDividerDecoration(
                    ContextCompat.getColor(getActivity(), colorId),
                    DisplayUtil.dip2px(getActivity(), dpValue)));
        }
    }

    protected void addItemDecoration() {
        if (mRecyclerView != null) {
            mRecyclerView.addItemDecoration(new ColorDividerDecoration(Color.parseColor("#CCCCCC")));
        }
    }


    public void autoRefresh() {
        if (mRefreshLayout != null) {
            // There is no delay, and the refresh listener set in initRefreshLayout then runs
            // onRefresh.
            mRefreshLayout.autoRefresh(0);
        }
    }

    public void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(0);
        }
    }

    public void finishLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(0);
        }
    }

    /**
     * 设置无数据时显示的页面
     * @param enableEmpty
     */
    public void setEnableEmptyView(boolean enableEmpty) {
        this.enableEmptyView = enableEmpty;
    }

    public abstract void loadData();

    /**
     * 设置无数据时显示的页面
     * @param enableEmpty
     */
    public void setEnableEmptyView(boolean enableEmpty, int emptyType) {
        this.enableEmptyView = enableEmpty;
        this.emptyType = emptyType;
    }

    /**
     * 刷新加载的数据，包含空数据的显示
     * @param mAdapter
     * @param newData
     */
    public void setLoadData(BaseQuickAdapter mAdapter, List<? extends Object> newData) {
        setLoadData(mAdapter, newData, emptyType);
    }

    /**
     * 刷新加载的数据，包含空数据的显示
     * @param mAdapter
     * @param newData
     * @param emptyType
     */
    public void setLoadData(BaseQuickAdapter mAdapter, List<? extends Object> newData,int emptyType) {
        this.emptyType = emptyType;
        // Lets headers and footers stay visible alongside the empty view.
        mAdapter.setHeaderFooterEmpty(true, true);
        finishRefresh();
        mAdapter.setNewData(newData);
        // The empty view is attached after the data is set, so it is added only when the new list
        // is empty.
        if (EmptyUtil.isEmpty(newData)) {
            setEmptyView(mAdapter);
        }
    }

    /**
     * 刷新加载的数据，包含空数据的显示和加载更多的显示
     * @param mAdapter
     * @param newData
     * @param totalPage 总页数，初始为1
     */
    public void setLoadMore(BaseQuickAdapter mAdapter, List<? extends Object> newData, int totalPage){
        setLoadMore(mAdapter, newData, emptyType, totalPage);
    }

    /**
     * 刷新加载的数据，包含空数据的显示和加载更多的显示
     * @param mAdapter
     * @param newData
     * @param totalPage 总页数，初始为1
     */
    public void setLoadMore(BaseQuickAdapter mAdapter, List<? extends Object> newData,int emptyType, int totalPage){
        if (mRecyclerView != null) {
            setLoadMore(mRecyclerView, mAdapter, newData, emptyType, totalPage);
        }
    }

    public void setLoadMore(RecyclerView recyclerView, BaseQuickAdapter mAdapter, List<? extends Object> newData,int emptyType, int totalPage) {
        // Clearing this first tells onRequestFinish that the page arrived, so PageIndex is kept.
        isLoadingMore = false;
        TotalPageCount = totalPage;
        this.emptyType = emptyType;
        mAdapter.setHeaderFooterEmpty(true, true);
        if (isRefresh) {
            finishRefresh();
            //没有数据异常时处理
            if (newData == null || newData.isEmpty()) {
                setEmptyView(mAdapter);
            }
            //首次刷新及加载首页
            mAdapter.setNewData(newData);
        } else {
            finishLoadMore();
            // Ends paging when the page is empty or past the total, for example PageIndex 4 with
            // totalPage 3. Otherwise the page is appended to the list.
            if (newData == null || newData.isEmpty() || PageIndex > totalPage) {
                isLoadEnd = true;
                mAdapter.loadMoreEnd();
                //加载下一页时，没有数据或数据加载完了
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {

                //加载下一页
                mAdapter.addData(newData);
                mRefreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * 无数据设置
     * @param mAdapter
     */
    public void setEmptyView(BaseQuickAdapter mAdapter) {
        // This is off by default, so nothing is set unless setEnableEmptyView(true) was called.
        if (enableEmptyView) {
            View emptyView = View.inflate(mContext, R.layout._item_empty_layout, null);
            ImageView empty_iv = (ImageView)emptyView.findViewById(R.id.empty_iv);
            TextView empty_tv = (TextView)emptyView.findViewById(R.id.empty_tv);
            int imageId = com.baidu.ocr.ui.R.mipmap.ic_launcher;
            L.e("加载空布局");
            String intreduce = "亲，暂未查找到相关数据哦~";
            // Only EmptyConfig.GRADE (9) swaps in another image and message. Every other type
            // keeps the defaults set above.
            switch (emptyType) {
                default:break;
                case EmptyConfig.GRADE: {
                    imageId = R.mipmap.common_problem_no_data;
                    intreduce = "VIP5级以上开通HC大咖秀功能";
                    break;
                }

            }
            empty_iv.setImageResource(imageId);
            empty_tv.setText(intreduce);
            mAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * Ends the refresh animation whether or not the request succeeded. A load-more request that
     * ended without setLoadMore is finished and its page index is restored for a retry.
     */
    @Override
    public void onRequestFinish() {
        super.onRequestFinish();
        finishRefresh();
        // A true value means setLoadMore never handled this request's page, for example on a
        // failed request. With TotalPageCount 3 and PageIndex 2, load more moves to 3. If the
        // request then ends without a result, PageIndex falls back to 2, so the next pull asks for
        // page 3 again.
        if (isLoadingMore) {
            isLoadingMore = false;
            PageIndex--;
            finishLoadMore();
        }
    }

    public void onRefresh() {
        if (tvBottom != null) {
            tvBottom.setVisibility(View.GONE);
        }
        // Resetting the flags and the page index before loadData makes the response replace the
        // list starting from page 1.
        isRefresh = true;
        isLoadingMore = false;
        isLoadEnd = false;
        PageIndex = 1;
        // Clears the no-more-data state left when paging ended, so pull-up loading works again.
        mRefreshLayout.setNoMoreData(false);
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        // With PageIndex 3 and TotalPageCount 3, nothing is requested. Instead the layout is told
        // there is no more data and the bottom text is shown.
        if (PageIndex < TotalPageCount) {
            PageIndex++;
            isLoadingMore = true;
            loadData();
            isLoadEnd = false;
        } else {
            isLoadEnd = true;
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            setTvBottom();
        }
    }

    private void setTvBottom() {
        if (tvBottom != null) {
            tvBottom.setVisibility(isLoadEnd ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Optional. Without it, the steps that show and hide the bottom text are skipped.
     */
    public void initTvBottom(TextView tvBottom) {
        this.tvBottom = tvBottom;
    }
}
