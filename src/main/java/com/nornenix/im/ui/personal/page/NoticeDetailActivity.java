/*
 * Screen showing one notice, chosen by the id passed in as "Data". The id goes to the presenter's
 * messageDetail request. Its result arrives in messageDetailSuccess, which fills the views and
 * keeps the bean. The agree button sends that bean's shenqingId through beInFor, and a successful
 * reply toasts the server message and closes the screen. On startup the screen also posts an RxBus
 * event that NoticeListActivity listens for.
 */
package com.nornenix.im.ui.personal.page;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.roundview.RoundTextView;
import com.nornenix.baselibrary.common.rxbus.EventMsg;
import com.nornenix.baselibrary.common.rxbus.RxBusContants;
import com.nornenix.baselibrary.common.rxbus.RxBusHelper;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.utils.ToastUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.utils.GlideUtil;
import com.nornenix.im.ui.personal.bean.NoticeDetailBean;
import com.nornenix.im.ui.personal.presenter.NoticeDetailPresenter;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class NoticeDetailActivity extends ToolbarTimActivity<NoticeDetailPresenter> implements NoticeDetailPresenter.CallBack {
    @BindView(R.id.notice_detail_civ)
    CircleImageView civHead;
    @BindView(R.id.notice_detail_niname)
    TextView tvNiname;
    @BindView(R.id.notice_detail_sex)
    ImageView ivSex;
    @BindView(R.id.notice_detail_sqsj)
    TextView tvSqsj;
    @BindView(R.id.notice_detail_dcsj)
    TextView tvDcsj;
    @BindView(R.id.notice_detail_jhzt)
    TextView tvJhzt;
    @BindView(R.id.notice_detail_kssj)
    TextView tvKssj;
    @BindView(R.id.notice_detail_jhdd)
    TextView tvJhdd;
    @BindView(R.id.notice_detail_agree)
    RoundTextView rtvAgree;

    private String activityId;
    /**
     * Null until messageDetailSuccess runs; the agree click reads it, so that click relies on the
     * detail having loaded.
     */
    private NoticeDetailBean bean;

    @Override
    protected void initParam(Bundle paramsBundle) {
        // A saved bundle holding "Data" takes precedence. Otherwise the launching intent's extras
        // are read, and these must be present.
        if (paramsBundle != null && paramsBundle.containsKey("Data")) {
            activityId = paramsBundle.getString("Data");
        } else {
            activityId = getIntent().getExtras().getString("Data");
        }
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this, false);
        getPresenter().messageDetail(activityId);
    }

    @Override
    protected void initListener() {
        getPresenter().onCallBack(this);
        rtvAgree.setOnClickListener(v -> {
            // The id is sent as a string together with the fixed value "2".
            getPresenter().beInFor(bean.getData().getShenqingId() + "", "2");
        });
    }

    @Override
    protected void initData() {
        // NoticeListActivity calls autoRefresh when it receives a type-0 event carrying
        // RxBusContants.Message, so opening a detail reloads the list.
        RxBusHelper.post(new EventMsg<>(0, 0, RxBusContants.Message));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_notice_detail;
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle("消息详情");
    }

    @Override
    public void messageDetailSuccess(NoticeDetailBean detailBean) {
        bean = detailBean;
        GlideUtil.load(civHead, detailBean.getData().getHead());
        // Sex 1 selects the boy icon; any other value, such as 0 or 2, selects the girl icon.
        GlideUtil.loadSrc(ivSex, detailBean.getData().getSex() == 1 ? R.mipmap.user_sex_boy : R.mipmap.user_sex_girl);
        tvNiname.setText(detailBean.getData().getNickName());
        tvSqsj.setText(detailBean.getData().getShenqingTime());
        tvDcsj.setText(detailBean.getData().getDaochangTime());
        tvJhzt.setText(detailBean.getData().getTitle());
        tvKssj.setText(detailBean.getData().getStartTime());
        tvJhdd.setText(detailBean.getData().getAddress());
        // The agree button is shown only when state is 1, and hidden for every other state.
        if (detailBean.getData().getState() == 1) {
            rtvAgree.setVisibility(View.VISIBLE);
        } else {
            rtvAgree.setVisibility(View.GONE);
        }
    }

    @Override
    public void beInForSuccess(BaseBean baseBean) {
        ToastUtil.s(baseBean.getMessage());
        finish();
    }
}
