/*
 * Handles the second step of changing the phone number: it takes a new number, requests a code for
 * it, and submits the code and number together through the presenter. On the success callback it
 * closes itself and then EditMobileActivity.
 */
package com.nornenix.im.ui.personal.page;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornenix.baselibrary.utils.ActivityManager;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.RegularUtil;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.utils.ToastUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.ui.personal.presenter.EditMobileDetailPresenter;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;

public class EditMobileDetailActivity extends ToolbarTimActivity<EditMobileDetailPresenter>
implements EditMobileDetailPresenter.CallBack {

  @BindView(R.id.personal_editmobile_detail_mobile)
  EditText etMobile;
  @BindView(R.id.personal_editmobile_detail_code_et)
  EditText etMobileCode;

  @Override
  protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
    return builder.setTitle("修改手机号");
  }

  @Override
  protected void initView() {
    StatusBarUtil.setStatusBarLightModeWithNoSupport(this, false);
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

  @Override
  protected int getLayoutId() {
    return R.layout.personal_editmobile_detail;
  }

  @OnClick({R.id.personal_editmobile_detail_send_code, R.id.personal_editmobile_detail_sure})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.personal_editmobile_detail_send_code:
        // An empty number shows the field's hint as the message; a non-empty one must also pass
        // RegularUtil.isMobileSimple before a code is requested.
        if (EmptyUtil.isEmpty(etMobile.getText().toString())) {
          ToastUtil.s(etMobile.getHint().toString());
          // This return and the break below end the click the same way, since no code follows the
          // switch.
          return;
        }
        else {
          if (RegularUtil.isMobileSimple(etMobile.getText().toString())) {
            getPresenter().sendCode(etMobile.getText().toString());
          } else {
            ToastUtil.s("请输入正确的手机号码");
          }
        }
        break;
      case R.id.personal_editmobile_detail_sure:
        // Only emptiness is checked on this path; the number's format is tested only before a code
        // is sent.
        if (EmptyUtil.isEmpty(etMobile.getText().toString())) {
          ToastUtil.s(etMobile.getHint().toString());
          return;
        }
        if (EmptyUtil.isEmpty(etMobileCode.getText().toString())) {
          ToastUtil.s(etMobileCode.getHint().toString());
          return;
        }
        // The code comes first and the number second in this call.
        getPresenter().updatePhone(etMobileCode.getText().toString(), etMobile.getText().toString());
        break;
    }
  }

  @Override
  public void sendCodeSuccess(BaseBean baseBean) {
    ToastUtil.s(baseBean.getMessage());
  }

  @Override
  public void updatePhoneSuccess(BaseBean baseBean) {
    ToastUtil.s(baseBean.getMessage());

    // EditMobileActivity is still open because it only navigated here, so ActivityManager closes
    // it by class.
    finish();
    ActivityManager.getInstance().finish(EditMobileActivity.class);
  }

}
