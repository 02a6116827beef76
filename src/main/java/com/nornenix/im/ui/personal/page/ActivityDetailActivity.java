/*
 * Shows one party's details and offers two buttons that act on it. The party id comes from the
 * launch Bundle as an int and is kept as a String. That id is sent to the presenter to fetch the
 * details. partyDetailsSuccess fills the header text views and the item list, and picks which
 * buttons to show from the returned state. A click sends the same id to closeParty or
 * initiatorClickOK. Either success callback posts a bus event, shows the server's message and
 * closes the screen.
 */
package com.nornenix.im.ui.personal.page;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.nornenix.baselibrary.common.rxbus.EventMsg;
import com.nornenix.baselibrary.common.rxbus.RxBusContants;
import com.nornenix.baselibrary.common.rxbus.RxBusHelper;
import com.nornenix.baselibrary.utils.RecyclerViewUtil;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.utils.ToastUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.ui.chat.presenter.ActivityDetailPresenter;
import com.nornenix.im.ui.personal.adapter.ActivityDetailItemAdapter;
import com.nornenix.im.ui.personal.bean.ActivityDetailItemBean;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;

import java.util.ArrayList;

public class ActivityDetailActivity extends ToolbarTimActivity<ActivityDetailPresenter> implements ActivityDetailPresenter.CallBack {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.activity_item_name)
    TextView tvName;
    @BindView(R.id.activity_item_price)
    TextView tvPrice;
    @BindView(R.id.activity_item_start_time)
    TextView tvTime;
    @BindView(R.id.activity_item_meeting_place)
    TextView tvPlace;
    @BindView(R.id.activity_item_status)
    TextView tvStatus;
    @BindView(R.id.activity_item_people_num)
    TextView tvPeopleNum;
    @BindView(R.id.my_activity_detail_sure)
    RoundTextView rtvSure;
    @BindView(R.id.my_activity_detail_cancle)
    RoundTextView rtvCancle;
    /**
     * Starts with an empty list; its contents are replaced on every detail response via
     * setNewData.
     */
    private ActivityDetailItemAdapter itemAdapter;
    /**
     * Party id as a decimal string, passed unchanged to every presenter call in this class.
     */
    private String id;
    /**
     * Last detail response received, kept after partyDetailsSuccess runs.
     */
    private ActivityDetailItemBean itemBeans;

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle("聚会详情");
    }

    @Override
    protected void initParam(Bundle bundle) {
        // Bundle.getInt returns 0 when "Data" is absent, so the id then becomes "0". Appending ""
        // turns the int into its decimal text.
        id = bundle.getInt("Data") + "";
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this, false);

        // Both pull gestures are off, so the list is filled only from the detail response and
        // never by refreshing or paging.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        itemAdapter = new ActivityDetailItemAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(itemAdapter);
        RecyclerViewUtil.setVerticalNoScrollLayout(mRecyclerView, getContext(), 1, R.color.color_EEE, true);
    }

    @Override
    protected void initListener() {
        // Registers this activity as the presenter's CallBack. The success methods below are
        // reached only through that registration.
        getPresenter().onCallBack(this);
    }

    @Override
    protected void initData() {
        // Uses the id stored by initParam, so the Bundle must have been read before this request.
        getPresenter().partyDetails(id);
    }


    @OnClick({R.id.my_activity_detail_cancle, R.id.my_activity_detail_sure})
    public void onClick(View view) {
        // This local id shadows the field, which is why the presenter calls below use this.id to
        // reach the party id.
        int id = view.getId();
        if (id == R.id.my_activity_detail_cancle) {
            getPresenter().closeParty(this.id);
        } else if (id == R.id.my_activity_detail_sure) {
            getPresenter().initiatorClickOK(this.id);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_detail;
    }

    @Override
    public void partyDetailsSuccess(ActivityDetailItemBean listBean) {
        itemBeans = listBean;
        tvName.setText(listBean.getData().getActivityTheme());
        // Concatenating with "" hands setText a String, so a numeric value is shown as text.
        // Passing an int directly would be looked up as a resource id.
        tvPrice.setText(listBean.getData().getAverageDiamondsSize() + "");
        tvTime.setText("开始时间：" + listBean.getData().getStartTimeStr());
        tvPlace.setText("聚会地点：" + listBean.getData().getAddress());
        tvPeopleNum.setText("邀请" + listBean.getData().getPerSize() + "人");
        itemAdapter.setNewData(listBean.getData().getList());

        // Example: state 3 shows both buttons; state 1 or 2 shows only the cancel button; any
        // other state hides both.
        if (listBean.getData().getState() == 3) {
            rtvSure.setVisibility(View.VISIBLE);
        } else {
            rtvSure.setVisibility(View.GONE);
        }
        if (listBean.getData().getState() == 1
                || listBean.getData().getState() == 2
                || listBean.getData().getState() == 3) {
            rtvCancle.setVisibility(View.VISIBLE);
        } else {
            rtvCancle.setVisibility(View.GONE);
        }


    }

    @Override
    public void initiatorClickOKSuccess(BaseBean baseBean) {
        // Posts the event before finish(), so it is sent while this screen is still alive, then
        // shows the server message.
        RxBusHelper.post(new EventMsg<>(0,0, RxBusContants.initiatorClickOK));
        ToastUtil.s(baseBean.getMessage());
        finish();
    }

    @Override
    public void closePartySuccess(BaseBean baseBean) {
        // Closing reuses the initiatorClickOK tag, so a bus listener cannot tell a close from a
        // confirmation by the tag alone.
        RxBusHelper.post(new EventMsg<>(0,0, RxBusContants.initiatorClickOK));
        ToastUtil.s(baseBean.getMessage());
        finish();
    }


}
