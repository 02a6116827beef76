/*
 * Checks a code for the account's current phone in two requests. sendCode posts a phone number to
 * the sendCode endpoint, and verificationCode posts the entered code with the account id and
 * mobile number read from SPManager. Both send the stored token as the Lock-Token header, show a
 * progress dialog that each handler hides, and report a 200 status through the CallBack set by
 * onCallBack. Other statuses go to onApiException and transport failures to mView.showError. The
 * callback must be set before a response arrives.
 */
package com.nornenix.im.ui.personal.presenter;

import androidx.collection.ArrayMap;

import com.nornenix.baselibrary.base.BasePresenter;
import com.nornenix.baselibrary.network.MyRetrofit;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.network.model.ApiException;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.start.bean.BaseBean;

import java.util.Map;

public class EditMobilePresenter extends BasePresenter {
  /**
   * Null until onCallBack is called; both success handlers use it directly.
   */
  private CallBack callBack;

  public interface CallBack {
    void sendCodeSuccess(BaseBean baseBean);

    void verificationCodeSuccess(BaseBean baseBean);
  }

  public void onCallBack(CallBack callBack) {
    this.callBack = callBack;
  }

  /**
   * Takes the phone as an argument, while verificationCode reads the stored mobile instead, so the
   * two refer to the same number only if the caller passes the stored one here.
   */
  public void sendCode(final String phone) {
    Map<String, String> map = new ArrayMap<>();
    map.put("Lock-Token", ((String) SPUtil.get(Constants.TokenKey, "")));
    mView.showProgressDialog();
    MyRetrofit.create().addHeard(map).build("http://app.example/").isShowDialog(false)
        .doPost(getBaseActivity(), BaseBean.class, "jiaoyou_app/member/sendCode",
            new OnRetrofit.OnQueryMapListener<BaseBean>() {
              @Override
              public void onMap(Map<String, String> map) {
                map.put("phone", phone);
              }

              @Override
              public void onSuccess(BaseBean baseBean) {
                mView.hideProgressDialog();
                if (baseBean.getStatus() == 200) {
                  callBack.sendCodeSuccess(baseBean);
                } else {
                  onApiException(new ApiException(baseBean.getStatus(), baseBean.getMessage()));
                }
              }

              @Override
              public void onError(Throwable e) {
                mView.hideProgressDialog();
                mView.showError(e);
              }
            });
  }
  /**
   * Only the code comes from the caller. The id and phone are read from SPManager when the
   * parameters are filled, so they follow the stored account.
   */
  public void verificationCode(final String code ) {
    Map<String, String> map = new ArrayMap<>();
    map.put("Lock-Token", ((String) SPUtil.get(Constants.TokenKey, "")));
    mView.showProgressDialog();
    MyRetrofit.create().addHeard(map).build("http://app.example/").isShowDialog(false)
        .doPost(getBaseActivity(), BaseBean.class, "jiaoyou_app/member/verificationCode",
            new OnRetrofit.OnQueryMapListener<BaseBean>() {
              @Override
              public void onMap(Map<String, String> map) {
                map.put("code", code);
                map.put("id", SPManager.getAccountId());
                map.put("phone", SPManager.getMobile());
              }

              @Override
              public void onSuccess(BaseBean baseBean) {
                mView.hideProgressDialog();
                if (baseBean.getStatus() == 200) {
                  callBack.verificationCodeSuccess(baseBean);
                } else {
                  onApiException(new ApiException(baseBean.getStatus(), baseBean.getMessage()));
                }
              }

              @Override
              public void onError(Throwable e) {
                mView.hideProgressDialog();
                mView.showError(e);
              }
            });
  }
}
