/*
 * Invite-friends screen: it shows the sharing rules as HTML, this month's invited friends as a
 * grid of faces with a count, and the golden and silver award texts. initView starts
 * invitationThisMonth and initData starts getAgreement. Their results come back through
 * invitationThisMonthSuccess and getAgreementSuccess to the callback registered in initListener.
 * The member detail read in initParam is passed unchanged to PosterActivity when the invite button
 * is tapped.
 */
package com.nornenix.im.ui.personal.page;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornenix.baselibrary.common.router.MyRouter;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.RecyclerViewUtil;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.baselibrary.widget.NoScrollWebView;
import com.nornenix.im.ui.chat.bean.MemberDetailBean;
import com.nornenix.im.ui.personal.adapter.InviteFriendFaceAdapter;
import com.nornenix.im.ui.personal.adapter.InviteFriendRuleAdapter;
import com.nornenix.im.ui.personal.bean.InviteFriendBean;
import com.nornenix.im.ui.personal.bean.getAgreementBean;
import com.nornenix.im.ui.personal.presenter.InviteFriendPresenter;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;

import java.util.ArrayList;

public class InviteFriendActivity extends ToolbarTimActivity<InviteFriendPresenter> implements InviteFriendPresenter.CallBack {


    @BindView(R.id.invite_friend_golden_award_tv)
    TextView tvGoldenAward;

    @BindView(R.id.invite_friend_silver_award_tv)
    TextView tvSilverAward;

    @BindView(R.id.invite_friend_people_num)
    TextView tvPeopleNum;

    @BindView(R.id.invite_rule_tv)
    NoScrollWebView webView;

    @BindView(R.id.invite_friend_rlv)
    RecyclerView rlvInvite;

    private InviteFriendRuleAdapter adapterRule;
    private InviteFriendFaceAdapter adapterFace;
    /**
     * Member data received under key Data in initParam and forwarded to PosterActivity under the
     * same key.
     */
    private MemberDetailBean.DataBean detailBean;
    private InviteFriendBean inviteFriendBean;

    @Override
    protected void initData() {
        getPresenter().getAgreement();//分享规则

    }

    @Override
    protected void initParam(Bundle savedInstanceState) {
        detailBean = (MemberDetailBean.DataBean) savedInstanceState.getSerializable("Data");
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder
                .setTitle("邀请好友");
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this, false);
        adapterFace = new InviteFriendFaceAdapter(new ArrayList<>());
        RecyclerViewUtil.setGridNoScrollLayout(rlvInvite, getContext(), 6, 10, 10, R.color.white);
        rlvInvite.setAdapter(adapterFace);

        getPresenter().invitationThisMonth();
    }


    @Override
    protected void initListener() {
        getPresenter().onCallBack(this);
    }


    @OnClick({R.id.invite_friend_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.invite_friend_tv:
                MyRouter.getInstance()
                        .withSerializable("Data", detailBean)
                        .navigation(getActivity(), PosterActivity.class,false);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.invite_friend;
    }


    @Override
    public void getAgreementSuccess(getAgreementBean data) {
        // Renders the rules string as HTML with no base URL. The single-column layout fits the
        // content to the view width, and a background colour of 0 is fully transparent, so the
        // page behind shows through.
        webView.loadDataWithBaseURL(null, data.getData().getSharingRules(), "text/html", "utf-8", null);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundColor(0); // 设置背景色
    }

    @Override
    public void invitationThisMonthSuccess(InviteFriendBean data) {
        // setNewData replaces the grid contents rather than appending to them.
        adapterFace.setNewData(data.getData());
        // data1 holds the golden and silver awards as one comma-separated string, so it needs at
        // least two parts. For example, "50,20" shows 50 and 20.
        String[] split = data.getData1().split(",");
        tvGoldenAward.setText(split[0] + "");
        tvSilverAward.setText(split[1] + "");
        // When EmptyUtil reports the list empty, the text shows 0 directly instead of calling
        // size. Otherwise three faces, for example, give 成功邀请3人.
        if (EmptyUtil.isEmpty(data.getData())) {
            tvPeopleNum.setText("成功邀请0人");
        } else {
            tvPeopleNum.setText("成功邀请" + data.getData().size() + "人");
        }
    }

}
