/*
 * Resets a password by phone number. The image captcha loads on start and reloads when tapped.
 * Sending a code checks the account, asks the presenter to send the code and starts a 60-step
 * countdown that locks the button. Submitting checks each field in order, then passes code,
 * confirmation, password and account to editPassword. The presenter answers through the two
 * callbacks at the end, and a successful edit closes the screen.
 */
package com.nornenix.im.ui.start.page;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.nornenix.baselibrary.common.rxTimer.RxCountDown;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.RegularUtil;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.utils.ToastUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.base.ToolbarActivity;
import com.nornenix.im.common.utils.GlideUtil;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.nornenix.im.ui.start.presenter.ForgetPwPresenter;
import com.tt.qd.tim.qiqi.R;

public class ForgetPwActivity extends ToolbarActivity<ForgetPwPresenter> implements ForgetPwPresenter.CallBack {
    @BindView(R.id.forget_pw_image_code_iv)
    ImageView ivCode;
    @BindView(R.id.forget_account)
    EditText etAccount;
    @BindView(R.id.forget_pw_image_code)
    EditText etImageCode;
    @BindView(R.id.forget_code)
    EditText etCode;
    @BindView(R.id.forget_pw)
    EditText etPw;
    @BindView(R.id.forget_pw_sure)
    EditText etSurePw;
    @BindView(R.id.forget_bt)
    RoundTextView rtvSubmit;
    @BindView(R.id.forget_send_code)
    RoundTextView rtvSendCode;
    /**
     * Countdown length handed to RxCountDown for the send-code button.
     */
    private int timeMin = 60;

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle(getRes().getString(R.string.forget_pw));
    }

    @Override
    protected int getLayoutId() {
        return R.layout._activity_forget_pw;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this, false);
        GlideUtil.load(ivCode, "http://app.sample-host.example/captcha", true);
    }

    @Override
    protected void initListener() {
        getPresenter().onCallBack(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initParam(Bundle bundle) {

    }

    @OnClick({R.id.forget_pw_image_code_iv, R.id.forget_bt, R.id.forget_send_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forget_pw_image_code_iv:
                GlideUtil.load(ivCode, "http://app.sample-host.example/captcha", true);
                break;
            case R.id.forget_send_code:
                // The countdown starts only when the number passes, and it starts right after the
                // request is issued rather than when sendCodeSuccess replies.
                if (VerityEmail()) {
                    getPresenter().sendCode(etAccount.getText().toString());
                    // Each tick shows the remaining value with an "s" suffix and keeps the button
                    // unclickable. The completion callback restores the resend label and makes the
                    // button clickable again.
                    RxCountDown.CountDown(getActivity(), timeMin, t -> {
                        rtvSendCode.setText(getRes().getString(R.string.count_down) + String.valueOf(t) + "s");
                        rtvSendCode.setClickable(false);
                    }, () -> {
                        rtvSendCode.setText(getRes().getString(R.string.regain_code));
                        rtvSendCode.setClickable(true);
                    });
                }
                break;
            case R.id.forget_bt:
                if (Verity()) {
                    getPresenter().editPassword(etCode.getText().toString(), etSurePw.getText().toString(), etPw.getText().toString(), etAccount.getText().toString());
                }
                break;
        }
    }

    /**
     * Checks only the account field. An empty field toasts the field's hint, and a number failing
     * RegularUtil.isMobileSimple toasts the format message.
     */
    private boolean VerityEmail() {
        if (EmptyUtil.isEmpty(etAccount.getText().toString())) {
            ToastUtil.s(etAccount.getHint().toString());
            return false;
        } else if (!RegularUtil.isMobileSimple(etAccount.getText().toString())) {
            ToastUtil.s(getRes().getString(R.string.verity_login_account));
            return false;
        }
        return true;
    }

    /**
     * Stops at the first failing check, in this order: account empty, account format, code,
     * password, confirmation, match. For example, password abc1 with confirmation abc2 passes
     * every empty check and fails only the last one.
     */
    private boolean Verity() {
        if (EmptyUtil.isEmpty(etAccount.getText().toString())) {
            ToastUtil.s(etAccount.getHint().toString());
            return false;
        } else if (!RegularUtil.isMobileSimple(etAccount.getText().toString())) {
            ToastUtil.s(getRes().getString(R.string.verity_login_account));
            return false;
        } else if (EmptyUtil.isEmpty(etCode.getText().toString())) {
            ToastUtil.s(etCode.getHint().toString());
            return false;
        } else if (EmptyUtil.isEmpty(etPw.getText().toString())) {
            ToastUtil.s(etPw.getHint().toString());
            return false;
        } else if (EmptyUtil.isEmpty(etSurePw.getText().toString())) {
            ToastUtil.s(etSurePw.getHint().toString());
            return false;
        } else if (!etSurePw.getText().toString().equals(etPw.getText().toString())) {
            ToastUtil.s(getRes().getString(R.string.verity_register_pw_sure));
            return false;
        }
        return true;
    }

    @Override
    public void editPasswordSuccess(BaseBean bean) {
        // Shows the server's message and closes the screen, returning to whichever screen opened
        // it.
        ToastUtil.s(bean.getMessage());
        finish();
    }

    @Override
    public void sendCodeSuccess(BaseBean bean) {
        // Only shows the server message, because the countdown already started at the tap.
        ToastUtil.s(bean.getMessage());

    }
}
