/*
 * Lists the red envelopes the user has sent, with paging handled by RefreshActivity. The base
 * class calls loadData, the presenter answers through giftsRedSuccess, and setLoadMore merges the
 * rows using the total page count. A header shows the int passed in under "Data". Tapping a row
 * opens RedEnvelopeDetailActivity for that envelope.
 */
package com.nornenix.im.ui.personal.page;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nornenix.baselibrary.common.router.MyRouter;
import com.nornenix.baselibrary.utils.RecyclerViewUtil;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.base.RefreshActivity;
import com.nornenix.im.ui.personal.adapter.GiveRedEnvelopeAdapter;
import com.nornenix.im.ui.personal.bean.GiveRedEnvelopBean;
import com.nornenix.im.ui.personal.presenter.MyGiveRedPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tt.qd.tim.qiqi.R;

import java.util.ArrayList;

public class MyGiveRedEnvelopeActivity extends RefreshActivity<MyGiveRedPresenter> implements MyGiveRedPresenter.CallBack{

    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.my_give_red_envelope_tv)
    TextView tv;
    private int GiveRed;
    private GiveRedEnvelopeAdapter adapter;

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle("我送出的红包");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_give_red_envelope;
    }

    @Override
    protected void initParam(Bundle bundle) {
        // getInt gives 0 when "Data" is absent; the bundle must not be null.
        GiveRed = bundle.getInt("Data");

    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this,false);
        // The number is turned into text first, since setText with an int would look it up as a
        // resource id.
        tv.setText(GiveRed+"");
        adapter = new GiveRedEnvelopeAdapter(new ArrayList<>());
        initRecyclerView();
        initRefreshLayout();
        setEnableLoadMore(true);
        setEnableRefresh(true);
        mRecyclerView.setAdapter(adapter);
        RecyclerViewUtil.setVerticalLayout(mRecyclerView,getContext(), RecyclerView.VERTICAL,R.color.color_EEE,true);
    }

    @Override
    protected void initListener() {
        // The lambda's own adapter parameter hides the field, so this.adapter is used to read the
        // tapped row.
        adapter.setOnItemClickListener((adapter, view, position) -> {
                MyRouter.getInstance()
                .withString("Data",this.adapter.getData().get(position).getRedLogId()+"")
                .navigation(getContext(), RedEnvelopeDetailActivity.class,false);
        });
        getPresenter().onCallBack(this);
    }

    @Override
    protected void initData() {
        // The first page is loaded through the base refresh, which calls loadData.
        autoRefresh();
    }

    @Override
    public void loadData() {
        getPresenter().giftsRed(PageIndex,PageSize);
    }

    @Override
    public void giftsRedSuccess(GiveRedEnvelopBean bean) {
        // getData1().getPages() gives the total page count, which setLoadMore uses to decide
        // whether more pages remain.
        setLoadMore(adapter,bean.getData(), bean.getData1().getPages());
    }
}
