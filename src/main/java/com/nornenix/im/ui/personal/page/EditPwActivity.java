/*
 * Password-change screen: the user types the current and the new password, and the confirm button
 * sends both to EditPwPresenter.updatePassWord. initListener registers the activity as the
 * presenter's callback, which is how updatePassWordSuccess is reached. That method shows the
 * server's message and closes the screen, and nothing else is loaded or kept between calls.
 */
package com.nornenix.im.ui.personal.page;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.utils.ToastUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.ui.personal.presenter.EditPwPresenter;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;

/**
 * 修改密码
 */
public class EditPwActivity extends ToolbarTimActivity<EditPwPresenter> implements EditPwPresenter.CallBack {

    @BindView(R.id.personal_editpw_original)
    EditText etOriginal;

    @BindView(R.id.personal_editpw_new_et)
    EditText etNew;

    @Override
    protected void initData() {

    }

    @Override
    protected void initParam(Bundle savedInstanceState) {

    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder
                .setTitle("修改密码");
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this,false);
    }

    @Override
    protected void initListener() {
        // Registers this activity as the receiver for updatePassWordSuccess.
        getPresenter().onCallBack(this);
    }


    @OnClick({R.id.personal_editpw_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.personal_editpw_sure:
                // Each empty field stops the request and toasts that field's hint, so the hint
                // text doubles as the error message. The original password is checked before the
                // new one.
                if (EmptyUtil.isEmpty(etOriginal.getText().toString())) {
                    ToastUtil.s(etOriginal.getHint().toString());
                    return;
                }
                if (EmptyUtil.isEmpty(etNew.getText().toString())) {
                    ToastUtil.s(etNew.getHint().toString());
                    return;
                }
                getPresenter().updatePassWord(etOriginal.getText().toString(),etNew.getText().toString());
            break;
        }
    }



    @Override
    public void updatePassWordSuccess(BaseBean data) {
        ToastUtil.s(data.getMessage());
        finish();
    }



    @Override
    protected int getLayoutId() {
        return R.layout.personal_edit_pw;
    }
}
