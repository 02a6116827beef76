/*
 * Gift list screen: initData requests the gift list, giftListSuccess appends it to the adapter,
 * and tapping an item's send button opens a bottom popup where the user picks a quantity and
 * sends. The chosen item and its unit price are held in dataBean and price, which the popup's
 * listener reads for the total and the send request. sendGiftSuccess closes the popup, toasts the
 * server message and finishes the screen. When the screen was opened with request flag 1, it first
 * posts a SendGift event carrying pos on RxBus.
 */
package com.nornenix.im.ui.personal.page;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.zhouwei.library.CustomPopWindow;
import com.nornenix.baselibrary.common.rxbus.EventMsg;
import com.nornenix.baselibrary.common.rxbus.RxBusContants;
import com.nornenix.baselibrary.common.rxbus.RxBusHelper;
import com.nornenix.baselibrary.utils.DisplayUtil;
import com.nornenix.baselibrary.utils.RecyclerViewUtil;
import com.nornenix.baselibrary.utils.ScreenUtil;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.ui.personal.adapter.GiftListAdapter;
import com.nornenix.im.ui.personal.bean.GiftListBean;
import com.nornenix.im.ui.personal.presenter.GiftListPresenter;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;

import java.util.ArrayList;

/**
 * 礼物列表
 */
public class GiftListActivity extends ToolbarTimActivity<GiftListPresenter> implements GiftListPresenter.CallBack {


    @BindView(R.id.mRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private CustomPopWindow popSendGift;

    private GiftListAdapter listAdapter;
    /**
     * flag, pos and id come from initParam. flag 1 means a SendGift event is posted after a send,
     * pos rides along in that event, and id is the third argument of SendGiftData.
     */
    private int flag;
    private int pos;
    private int id;
    /**
     * Quantity and total views of the popup currently shown; handleLogic reassigns them each time
     * a popup is built.
     */
    private TextView tv;
    private TextView tvPrice;
    private int price;
    private GiftListBean.DataBean dataBean;


    @Override
    protected void initData() {

        // Refresh and load-more are off, so the list is filled once by giftList. listAdapter must
        // already exist from initView.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);
        RecyclerViewUtil.setVerticalLayout(recyclerView, getContext(), 1, R.color.color_EEE, true);
        recyclerView.setAdapter(listAdapter);
        getPresenter().giftList();
    }

    @Override
    protected void initParam(Bundle savedInstanceState) {
        // type is only read when request is 1, leaving pos at 0 otherwise.
        flag = savedInstanceState.getInt("request");
        if (flag == 1) {
            pos = savedInstanceState.getInt("type");
        }
        id = savedInstanceState.getInt("Data");
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder
                .setTitle("礼物列表");
    }


    @Override
    protected void initView() {
        listAdapter = new GiftListAdapter(new ArrayList<>());
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this, false);
    }

    @Override
    protected void initListener() {
        getPresenter().onCallBack(this);

        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.send_gift_rtv) {
                // Captures the tapped gift before building the popup, because handleLogic computes
                // the starting total from price.
                price = listAdapter.getData().get(position).getPrice();
                dataBean = listAdapter.getData().get(position);
                initpopSendGift();
            }
        });
    }

    @Override
    public void giftListSuccess(GiftListBean data) {
        // Appends the returned gifts to the initially empty list.
        listAdapter.addData(data.getData());
    }

    @Override
    public void sendGiftSuccess(BaseBean data) {
        popSendGift.dissmiss();
        //type：发送礼物成功 flag：1
        if (flag == 1) {
            RxBusHelper.post(new EventMsg<>(0, pos, RxBusContants.SendGift));
        }
        ToastUtil.toastLongMessage(data.getMessage());
        finish();
    }

    private void initpopSendGift() {
        /**
         * 创建 view
         */
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_gift1, null);
        handleLogic(view);
        // The popup spans the full screen width and 208dp of height, anchored at the bottom centre
        // of the content view.
        popSendGift = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(view)
                .setAnimationStyle(R.style.popwin_anim_style)
                .size(ScreenUtil.getScreenWidth(getContext()), DisplayUtil.dip2px(getContext(), 208))
                .enableBackgroundDark(true)
                .create();
        if (popSendGift != null) {
            popSendGift.showAtLocation(((Activity) getContext()).findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void handleLogic(View view) {
        View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.pop_close:


                    popSendGift.dissmiss();
                    break;
                case R.id.pop_send:

                    // Sends the gift's id, the displayed quantity text and the id from initParam,
                    // all as strings.
                    getPresenter().SendGiftData(dataBean.getId() + "", tv.getText().toString(), id + "");
                    break;
                case R.id.pop_num_cut:

                    // Decrement stops at 1. With price 5 and a count of 3, this shows 2 and 10.
                    Integer integer = Integer.parseInt(tv.getText().toString());
                    if (integer > 1) {
                        int i = integer - 1;
                        tv.setText(i + "");
                        tvPrice.setText(i * price + "");
                    }
                    break;
                case R.id.pop_num_add:

                    // Increment has no upper bound. From 2 at price 5, it shows 3 and 15.
                    Integer integer1 = Integer.valueOf(Integer.parseInt(tv.getText().toString()));
                    ++integer1;
                    tv.setText(integer1 + "");
                    tvPrice.setText(integer1 * price + "");
                    break;
            }
        };
        view.findViewById(R.id.pop_close).setOnClickListener(listener);
        view.findViewById(R.id.pop_send).setOnClickListener(listener);
        view.findViewById(R.id.pop_num_cut).setOnClickListener(listener);
        view.findViewById(R.id.pop_num_add).setOnClickListener(listener);
        tv = view.findViewById(R.id.pop_tv_num);
        tvPrice = view.findViewById(R.id.pop_num);
        // The initial total is the layout's starting count times price, so price must be set
        // before handleLogic runs.
        Integer integer = Integer.parseInt(tv.getText().toString());
        tvPrice.setText(integer * price + "");

    }
}
