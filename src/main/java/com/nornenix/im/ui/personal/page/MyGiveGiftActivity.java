/*
 * Lists the gifts the user has sent, with paging handled by RefreshActivity. The base class calls
 * loadData with its PageIndex and PageSize. The presenter answers through giftsGivenSuccess, which
 * hands the rows and the total page count back to setLoadMore. A header shows the int passed in
 * under "Data".
 */
package com.nornenix.im.ui.personal.page;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nornenix.baselibrary.utils.RecyclerViewUtil;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.base.RefreshActivity;
import com.nornenix.im.ui.personal.adapter.GiveGiftAdapter;
import com.nornenix.im.ui.personal.bean.SendGiftBean;
import com.nornenix.im.ui.personal.presenter.MyGiveGiftPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tt.qd.tim.qiqi.R;

import java.util.ArrayList;

public class MyGiveGiftActivity extends RefreshActivity<MyGiveGiftPresenter> implements MyGiveGiftPresenter.CallBack {

    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.my_give_gift_tv)
    TextView tv;
    private int giveGift;
    private GiveGiftAdapter adapter;
    private SendGiftBean giftBean;
    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle("我送出的礼物");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_give_gift;
    }

    @Override
    protected void initParam(Bundle bundle) {
        // getInt gives 0 when "Data" is absent, but the bundle itself must not be null.
        giveGift = bundle.getInt("Data");

    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this,false);
        // Concatenating with "" turns the number into text; setText with a bare int would treat it
        // as a string resource id.
        tv.setText(giveGift+"");
        adapter = new GiveGiftAdapter(new ArrayList<>());
        initRecyclerView();
        initRefreshLayout();
        setEnableLoadMore(true);
        setEnableRefresh(true);
        mRecyclerView.setAdapter(adapter);
        RecyclerViewUtil.setVerticalLayout(mRecyclerView,getContext(), RecyclerView.VERTICAL,R.color.color_EEE,true);
    }

    @Override
    protected void initListener() {
        getPresenter().onCallBack(this);
    }

    @Override
    protected void initData() {
        // Starts the first load through the base refresh, which calls loadData.
        autoRefresh();
    }

    @Override
    public void giftsGivenSuccess(SendGiftBean bean) {
        // getPages gives the total number of pages, which lets setLoadMore know when to stop
        // offering load-more.
        setLoadMore(adapter,bean.getData(), bean.getData1().getPages());
    }

    @Override
    public void loadData() {
        getPresenter().giftsGiven(PageIndex,PageSize);
    }
}
