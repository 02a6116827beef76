package com.nornenix.im.ui.personal.page;

import android.os.Bundle;
import android.widget.ImageView;

import com.nornenix.baselibrary.common.router.MyRouter;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.utils.GlideUtil;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.common.webview.HtmlActivity;
import com.nornenix.im.ui.personal.bean.getAgreementBean;
import com.nornenix.im.ui.personal.presenter.SettingPresenter;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;
import com.tt.qd.tim.qiqi.login.LoginForDevActivity;

/**
 * Settings, opened from the "我的" tab: the ways to edit the profile, password and mobile number,
 * the notification switches, the FAQ, feedback and the user agreement; two privacy switches
 * (information secrecy, type 3, and world messages, type 7; state "1" on, "2" off) kept as the
 * stored flags FifthFragment fills in; and log out, which goes back to LoginForDevActivity with
 * the LOGOUT type so it clears the stored login.
 */
public class PersonalSettingActivity extends ToolbarTimActivity<SettingPresenter> implements SettingPresenter.CallBack {

    private static final String TYPE_SECRECY = "3";
    private static final String TYPE_WORLD = "7";

    private ImageView ivSecrecy;
    private ImageView ivWorld;
    /**
     * The switch whose change is waiting for the server.
     */
    private String pendingType;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_setting;
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle("设置");
    }

    @Override
    protected void initParam(Bundle bundle) {
    }

    @Override
    protected void initView() {
        super.initView();
        ivSecrecy = findViewById(R.id.setting_secrecy_iv);
        ivWorld = findViewById(R.id.setting_world_iv);
        showSwitches();
    }

    @Override
    protected void initListener() {
        getPresenter().onCallBack(this);
        open(R.id.setting_edit_info, EditInfoActivity.class);
        open(R.id.setting_edit_pw, EditPwActivity.class);
        open(R.id.setting_edit_mobile, EditMobileActivity.class);
        open(R.id.setting_notice, SetNoticeActivity.class);
        open(R.id.setting_question, StandardQuestionActivity.class);
        open(R.id.setting_feedback, PersonalFeedbackActivity.class);
        findViewById(R.id.setting_agreement).setOnClickListener(v -> getPresenter().getAgreement());
        findViewById(R.id.setting_logout).setOnClickListener(v -> getPresenter().logout());
        ivSecrecy.setOnClickListener(v -> {
            if (pendingType != null) return;
            pendingType = TYPE_SECRECY;
            getPresenter().updateSetting(TYPE_SECRECY, SPManager.confidentialityOfInformationState() ? "2" : "1");
        });
        ivWorld.setOnClickListener(v -> {
            if (pendingType != null) return;
            pendingType = TYPE_WORLD;
            getPresenter().updateSetting(TYPE_WORLD, SPManager.worldInformation() ? "2" : "1");
        });
    }

    private void open(int id, Class<?> target) {
        findViewById(id).setOnClickListener(v -> MyRouter.getInstance().navigation(getActivity(), target, false));
    }

    private void showSwitches() {
        GlideUtil.loadSrc(ivSecrecy, SPManager.confidentialityOfInformationState() ? R.mipmap.personal_switch_open : R.mipmap.personal_switch_close);
        GlideUtil.loadSrc(ivWorld, SPManager.worldInformation() ? R.mipmap.personal_switch_open : R.mipmap.personal_switch_close);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void updateSettingtSuccess(BaseBean bean) {
        if (TYPE_SECRECY.equals(pendingType)) {
            SPManager.setConfidentialityOfInformationState(!SPManager.confidentialityOfInformationState());
        } else if (TYPE_WORLD.equals(pendingType)) {
            SPManager.setWorldInformation(!SPManager.worldInformation());
        }
        pendingType = null;
        showSwitches();
    }

    @Override
    public void getAgreementSuccess(getAgreementBean bean) {
        MyRouter.getInstance().withString("title", "用户协议")
                .withString("Data", bean.getData().getRegistrationAgreement())
                .navigation(getActivity(), HtmlActivity.class, false);
    }

    @Override
    public void logoutSuccess(BaseBean bean) {
        MyRouter.getInstance().withString("type", LoginForDevActivity.LOGOUT)
                .navigation(getActivity(), LoginForDevActivity.class, true);
    }

    /**
     * A failed change reaches this screen only here; clearing the pending type lets the switches
     * be tapped again.
     */
    @Override
    public void showError(Throwable e) {
        pendingType = null;
        super.showError(e);
    }
}
