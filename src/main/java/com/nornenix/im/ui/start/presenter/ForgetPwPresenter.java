/*
 * Drives the forgotten-password screen's two server calls: sendCode asks for a code for a phone
 * number, and editPassword posts that code with the old and new passwords. Each call shows the
 * view's progress dialog, fills its form fields in onMap, and hides the dialog when a reply or
 * error arrives. A body with status 200 goes to the registered CallBack, any other status becomes
 * an ApiException for onApiException, and transport failures go to mView.showError.
 */
package com.nornenix.im.ui.start.presenter;

import androidx.collection.ArrayMap;

import com.nornenix.baselibrary.base.BasePresenter;
import com.nornenix.baselibrary.network.MyRetrofit;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.network.model.ApiException;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.ui.start.bean.BaseBean;

import java.util.Map;

public class ForgetPwPresenter  extends BasePresenter {


    /**
     * Receives only status-200 responses; failed calls never reach it and are reported through the
     * view instead.
     */
    public interface CallBack {
        void sendCodeSuccess(BaseBean info);

        void editPasswordSuccess(BaseBean info);
    }

    /**
     * Set by onCallBack and dereferenced without a null check, so it must be registered before
     * either request can complete.
     */
    private CallBack callBack;

    public void onCallBack(CallBack listener) {

        this.callBack = listener;

    }

    /**
     * Sends no Lock-Token header, unlike sendCode, so the request carries only the four form
     * fields.
     */
    public void editPassword(final String code,final String oldPassword,final String password,final String phone){
        mView.showProgressDialog();
        MyRetrofit.create()
                .build("http://api.example/")
                .isShowDialog(false)
                .doPost(getBaseActivity(), BaseBean.class, "jiaoyou_app/member/editPassword", new OnRetrofit.OnQueryMapListener<BaseBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        map.put("code",code);
                        map.put("oldPassword",oldPassword);
                        map.put("password",password);
                        map.put("phone",phone);
                    }

                    @Override
                    public void onSuccess(BaseBean info) {
                        mView.hideProgressDialog();
                        // Example: a body with status 400 and message m builds ApiException(400,
                        // m) for onApiException, and editPasswordSuccess is not called.
                        if (info.getStatus() == 200){
                            callBack.editPasswordSuccess(info);
                        }else {
                            onApiException(new ApiException(info.getStatus(), info.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        mView.hideProgressDialog();
                        mView.showError(error);
                    }
                });
    }

    public void sendCode(final String phone){
        Map<String, String> heards = new ArrayMap<>();
        // The stored token is read on every call, with "" passed to SPUtil as the default.
        heards.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(heards)
                .build("http://api.example/")
                .isShowDialog(false)
                .doPost(getBaseActivity(), BaseBean.class, "jiaoyou_app/member/sendCode", new OnRetrofit.OnQueryMapListener<BaseBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        map.put("phone",phone);
                    }

                    @Override
                    public void onSuccess(BaseBean info) {
                        mView.hideProgressDialog();
                        if (info.getStatus() == 200){
                            callBack.sendCodeSuccess(info);
                        }else {
                            onApiException(new ApiException(info.getStatus(), info.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        mView.hideProgressDialog();
                        mView.showError(error);
                    }
                });
    }


}
