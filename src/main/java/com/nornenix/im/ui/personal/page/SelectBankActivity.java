/*
 * Lists the user's bank cards and lets them pick one; the pick is posted on the event bus as a
 * SelectBank message and the screen closes. The list comes from the presenter's bankCardList
 * request, made in initData and again whenever an AddBank event arrives, so a card added on the
 * add screen (opened from the toolbar's add icon) appears on return. Results arrive in
 * bankCardListSuccess, which replaces the adapter's data.
 */
package com.nornenix.im.ui.personal.page;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornenix.baselibrary.common.router.MyRouter;
import com.nornenix.baselibrary.common.rxbus.EventMsg;
import com.nornenix.baselibrary.common.rxbus.RxBusContants;
import com.nornenix.baselibrary.common.rxbus.RxBusHelper;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.L;
import com.nornenix.baselibrary.utils.RecyclerViewUtil;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.personal.adapter.BankListAdapter;
import com.nornenix.im.ui.personal.bean.BankBean;
import com.nornenix.im.ui.personal.presenter.BankListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;

import java.util.ArrayList;

public class SelectBankActivity extends ToolbarTimActivity<BankListPresenter> implements BankListPresenter.CallBack {

    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private BankListAdapter mAdapter;
    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder
                .setTitle("选择银行卡")
                .addRightImage(R.mipmap.add, view -> MyRouter.getInstance().navigation(getActivity(), AddBankActivity.class, false))
                ;
    }

    @Override
    protected void initParam(Bundle bundle) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.select_bank;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this, false);
        // Both pull gestures are off, so the list reloads only from initData and the AddBank
        // event.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);
        mAdapter = new BankListAdapter(new ArrayList<>());
        mAdapter.setOnClickItem(-1);
        mRecyclerView.setAdapter(mAdapter);
        RecyclerViewUtil.setVerticalLayout(mRecyclerView, getContext(), 1, R.color.color_EEE, false);
    }

    @Override
    protected void initListener() {
        // Registers this activity to receive bankCardListSuccess from the presenter.
        getPresenter().onCallBack(this);
        RxBusHelper.doOnMainThread(this, EventMsg.class, msg -> {
            L.e("11111");
            // Only type 0 messages whose text is AddBank trigger a reload; the emptiness check
            // keeps a null message from reaching equals.
            if (msg.getType() == 0) {
                if (!EmptyUtil.isEmpty(msg.getMsg()) && msg.getMsg().equals(RxBusContants.AddBank)) {
                    getPresenter().bankCardList(SPManager.getAccountId(), "1", "100");
                }
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            // Posts the tapped card with type 0, matching the type this screen itself checks for
            // AddBank, and finishes right after posting.
            RxBusHelper.post(new EventMsg<BankBean.DataBean>(RxBusContants.SelectBank, mAdapter.getData().get(i), 0));
            finish();
        });
    }

    @Override
    protected void initData() {
        getPresenter().bankCardList(SPManager.getAccountId(), "1", "100");
    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void bankCardListSuccess(BankBean bean) {
        // setNewData swaps in the fresh list, so a reload after adding a card replaces the rows
        // rather than appending to them.
        mAdapter.setNewData(bean.getData());
    }

}
