package com.nornenix.im.common.base;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nornenix.baselibrary.base.IBasePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;

import java.util.List;

/**
 * Toolbar activity with a pull-to-refresh list, the activity twin of RefreshFragment: the layout
 * holds R.id.mRefreshLayout and R.id.mRecyclerView, and loadData requests page PageIndex.
 */
public abstract class RefreshActivity<P extends IBasePresenter> extends ToolbarTimActivity<P> implements BaseQuickAdapter.RequestLoadMoreListener {
    protected SmartRefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerView;
    public int PageSize = 10;
    /**
     * Pages are 1-based; onRefresh resets this to 1 and onLoadMoreRequested raises it.
     */
    protected int PageIndex = 1;
    protected int TotalPageCount = 1;
    private boolean isRefresh = true;
    // A load-more request is running and setLoadMore has not yet handled its page.
    private boolean isLoadingMore = false;

    /**
     * Load-more starts disabled; a subclass turns it on with setEnableLoadMore.
     */
    protected void initRefreshLayout() {
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableRefresh(true);
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setEnableAutoLoadMore(false);
            mRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh());
            mRefreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMoreRequested());
        }
    }

    protected void initRecyclerView() {
        mRecyclerView = findViewById(R.id.mRecyclerView);
    }

    public void setEnableRefresh(boolean enable) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableRefresh(enable);
        }
    }

    public void setEnableLoadMore(boolean enable) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadMore(enable);
        }
    }

    /**
     * Runs the same path as a pull-to-refresh, so the first page is loaded through onRefresh.
     */
    public void autoRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh(0);
        } else {
            onRefresh();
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

    public abstract void loadData();

    /**
     * Replaces the list with newData (no paging).
     */
    public void setLoadData(BaseQuickAdapter mAdapter, List<? extends Object> newData) {
        setLoadData(mAdapter, newData, 0);
    }

    /**
     * emptyType picks the empty view in RefreshFragment; no activity enables one, so it is unused.
     */
    public void setLoadData(BaseQuickAdapter mAdapter, List<? extends Object> newData, int emptyType) {
        mAdapter.setHeaderFooterEmpty(true, true);
        finishRefresh();
        mAdapter.setNewData(newData);
    }

    /**
     * The first page replaces the list, a later page is appended. An empty page or one past
     * totalPage ends paging.
     */
    public void setLoadMore(BaseQuickAdapter mAdapter, List<? extends Object> newData, int totalPage) {
        isLoadingMore = false;
        TotalPageCount = totalPage;
        mAdapter.setHeaderFooterEmpty(true, true);
        if (isRefresh) {
            finishRefresh();
            mAdapter.setNewData(newData);
        } else if (newData == null || newData.isEmpty() || PageIndex > totalPage) {
            mAdapter.loadMoreEnd();
            if (mRefreshLayout != null) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            mAdapter.addData(newData);
            finishLoadMore();
        }
    }

    public void onRefresh() {
        isRefresh = true;
        isLoadingMore = false;
        PageIndex = 1;
        if (mRefreshLayout != null) {
            mRefreshLayout.setNoMoreData(false);
        }
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        if (PageIndex < TotalPageCount) {
            PageIndex++;
            isLoadingMore = true;
            loadData();
        } else if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * A failed request ends the refresh; a load-more request that ended without setLoadMore is
     * finished and its page index is restored for a retry.
     */
    @Override
    public void showError(Throwable e) {
        super.showError(e);
        finishRefresh();
        if (isLoadingMore) {
            isLoadingMore = false;
            PageIndex--;
            finishLoadMore();
        }
    }
}
