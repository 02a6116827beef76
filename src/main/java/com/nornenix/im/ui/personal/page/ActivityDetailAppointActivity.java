/*
 * Shows a party the user takes part in, with actions that depend on a status code from the caller.
 * initView sets the status label and shows or hides the sure button and the ll container using the
 * Bundle's "Content" value alone. The detail request fills the header text and stores the
 * response. The sure button picks its action from the response's state, not from the Bundle
 * status, and does nothing until the details have loaded. Each action sends the account id from
 * SPManager together with the party id. Each success posts the clickOK bus event, shows the server
 * message and closes.
 */
package com.nornenix.im.ui.personal.page;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.nornenix.baselibrary.common.rxbus.EventMsg;
import com.nornenix.baselibrary.common.rxbus.RxBusContants;
import com.nornenix.baselibrary.common.rxbus.RxBusHelper;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.utils.ToastUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.chat.presenter.ActivityDetailAppointPresenter;
import com.nornenix.im.ui.personal.adapter.ActivityDetailItemAdapter;
import com.nornenix.im.ui.personal.bean.ActivityDetailItemBean;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;

public class ActivityDetailAppointActivity extends ToolbarTimActivity<ActivityDetailAppointPresenter> implements ActivityDetailAppointPresenter.CallBack {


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
    @BindView(R.id.my_activity_detail_appoint_status)
    TextView tvStatus;
    @BindView(R.id.activity_item_people_num)
    TextView tvPeopleNum;
    @BindView(R.id.my_activity_detail_sure)
    RoundTextView rtvSure;
    @BindView(R.id.ll)
    LinearLayout ll;
    private ActivityDetailItemAdapter itemAdapter;
    private String id;
    /**
     * Status from the Bundle's "Content" key; it is read only by initView, to set up the label and
     * buttons.
     */
    private int status;
    /**
     * Null until partyDetailsSuccess runs; onClick checks it before reading the state.
     */
    private ActivityDetailItemBean listBean;
    private int flag;

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle("聚会详情");
    }

    @Override
    protected void initParam(Bundle bundle) {
        // As in the other detail screen, a missing "Data" key yields the id "0".
        id = bundle.getInt("Data") + "";
        flag = bundle.getInt("type");
        status = bundle.getInt("Content");
    }

    @Override
    protected void initView() {

        // Example: status 2 shows the sure button and ll; status 1 shows the button relabelled and
        // hides ll; statuses 3 to 5 hide both. Any other value, including 0 when "Content" is
        // absent, leaves the label and visibility as the layout declares them.
        switch (status) {
            case 1:
                //已报名
                tvStatus.setText("已报名");
                rtvSure.setVisibility(View.VISIBLE);
                rtvSure.setText("取消报名");
                ll.setVisibility(View.GONE);
                break;
            case 2:
                //待自己确认
                tvStatus.setText("待自己确认");
                // Status 2 keeps the button's text from the layout; only status 1 replaces it.
                rtvSure.setVisibility(View.VISIBLE);
                ll.setVisibility(View.VISIBLE);
                break;
            case 3:
                //待对方确认
                tvStatus.setText("待对方确认");
                rtvSure.setVisibility(View.GONE);
                ll.setVisibility(View.GONE);
                break;
            case 4:
                //审核中
                tvStatus.setText("审核中");
                rtvSure.setVisibility(View.GONE);
                ll.setVisibility(View.GONE);
                break;
            case 5:
                tvStatus.setText("已取消");
                rtvSure.setVisibility(View.GONE);
                ll.setVisibility(View.GONE);
                break;
        }


        StatusBarUtil.setStatusBarLightModeWithNoSupport(this, false);
        // Pull-to-refresh and load-more are both off; this screen loads its details once, through
        // initData.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initListener() {
        getPresenter().onCallBack(this);
    }

    @Override
    protected void initData() {
        getPresenter().partyDetails(id);
    }

    @OnClick({R.id.my_activity_detail_sure, R.id.my_activity_sqqxcj, R.id.my_activity_qzqxcj})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_activity_detail_sure:
                //取消报名或者同意
                if (listBean == null) {
                    // Before the details arrive a click is ignored instead of failing on a null
                    // response.
                    break;
                }
                // Example: state 1 calls compulsoryCancellation, the same call the qzqxcj view
                // makes; any other state, including the state shown as status 2, calls clickOK.
                if (listBean.getData().getState() == 1) {
                    //取消报名
                    getPresenter().compulsoryCancellation(SPManager.getAccountId(), id);
                } else {
                    //待自己确认 点去同意
                    getPresenter().clickOK(SPManager.getAccountId(), id);
                }
                break;
            case R.id.my_activity_sqqxcj:
                //申请撤销聚会
                getPresenter().submitCancellationApplication(SPManager.getAccountId(), id);
                break;
            case R.id.my_activity_qzqxcj:
                getPresenter().compulsoryCancellation(SPManager.getAccountId(), id);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_detail_appoint;
    }

    @Override
    public void partyDetailsSuccess(ActivityDetailItemBean listBean) {
        // Stored so onClick can read the server-side state.
        this.listBean = listBean;
        // The status label is not touched here; it keeps the text initView set from the Bundle.
        tvName.setText(listBean.getData().getActivityTheme());
        tvPrice.setText(listBean.getData().getAverageDiamondsSize() + "");
        tvTime.setText("开始时间：" + listBean.getData().getStartTimeStr());
        tvPlace.setText("聚会地点：" + listBean.getData().getAddress());
        tvPeopleNum.setText("邀请" + listBean.getData().getPerSize() + "人");
    }

    @Override
    public void clickOKSuccess(BaseBean baseBean) {
        // All three success callbacks post the same clickOK tag, so listeners see one event
        // whatever action succeeded.
        RxBusHelper.post(new EventMsg<>(0,0,RxBusContants.clickOK));
        ToastUtil.s(baseBean.getMessage());
        finish();
    }

    @Override
    public void compulsoryCancellationSuccess(BaseBean baseBean) {
        RxBusHelper.post(new EventMsg<>(0,0,RxBusContants.clickOK));
        ToastUtil.s(baseBean.getMessage());
        finish();
    }

    @Override
    public void submitCancellationApplicationSuccess(BaseBean baseBean) {
        RxBusHelper.post(new EventMsg<>(0,0,RxBusContants.clickOK));
        ToastUtil.s(baseBean.getMessage());
        finish();
    }


}
