/*
 * Handles the first step of changing the account's phone number: it shows the current number, asks
 * the presenter to send a verification code, and submits the typed code from the keyboard action.
 * The presenter reports back through the CallBack methods. A successful check opens
 * EditMobileDetailActivity while this screen stays open, and that activity closes this one later.
 */
package com.nornenix.im.ui.personal.page;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornenix.baselibrary.common.router.MyRouter;
import com.nornenix.baselibrary.utils.BaseSPManager;
import com.nornenix.baselibrary.utils.CommonUtil;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.utils.ToastUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.personal.presenter.EditMobilePresenter;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;

public class EditMobileActivity extends ToolbarTimActivity<EditMobilePresenter>
implements EditMobilePresenter.CallBack {

  @BindView(R.id.personal_editmobile_tv)
  TextView tvMobile;
  @BindView(R.id.personal_editmobile_code_et)
  EditText etMobileCode;

  @Override
  protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
    return builder.setTitle("修改手机号");
  }

  @Override
  protected void initView() {
    StatusBarUtil.setStatusBarLightModeWithNoSupport(this, false);

    // Shows the stored number only after passing it through CommonUtil.strReplace with the
    // arguments 3, 7 and "*", not as the raw value.
    tvMobile.setText(CommonUtil.strReplace(BaseSPManager.getMobile(), 3, 7, "*"));
  }

  @Override
  protected void initListener() {
    // Registers this activity as the presenter's callback target, so sendCodeSuccess and
    // verificationCodeSuccess can be delivered to it.
    getPresenter().onCallBack(this);

    // Submits for IME_ACTION_SEARCH, or for IME_NULL with a non-null key event. Other editor
    // actions are ignored.
    etMobileCode.setOnEditorActionListener((view, i, keyEvent) -> {
      if (i == EditorInfo.IME_ACTION_SEARCH ||
          (i == EditorInfo.IME_NULL && keyEvent != null)) {
        if (!EmptyUtil.isEmpty(etMobileCode.getText().toString())) {
          getPresenter().verificationCode(etMobileCode.getText().toString());
          // Clears the field after submitting, so a failed check needs a fresh entry.
          etMobileCode.setText("");
        } else {
          ToastUtil.s(etMobileCode.getHint().toString());
        }
      }
      // Returning false leaves the action unconsumed, so the editor's default handling still runs.
      return false;
    });
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initParam(Bundle bundle) {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.personal_editmobile;
  }

  @OnClick({R.id.personal_editmobile_send_code})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.personal_editmobile_send_code:
        // The code is requested for SPManager.getMobile(), which is read separately from the
        // BaseSPManager value shown in initView.
        getPresenter().sendCode(SPManager.getMobile());
        break;
    }
  }

  @Override
  public void sendCodeSuccess(BaseBean baseBean) {
    ToastUtil.s(baseBean.getMessage());
  }

  @Override
  public void verificationCodeSuccess(BaseBean bean) {
    MyRouter.getInstance().navigation(getContext(), EditMobileDetailActivity.class, false);
  }

}
