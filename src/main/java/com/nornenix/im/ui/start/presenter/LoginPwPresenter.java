/*
 * Backs the password login screen: Login posts the phone and password, and five other methods
 * fetch or send account and platform data. Each method follows the same pattern as LoginPresenter:
 * one MyRetrofit request, parameters filled in onMap, status 200 routed to the single registered
 * CallBack, other statuses turned into an ApiException for onApiException, and transport errors
 * passed to mView.showError. Methods that show the view's progress dialog hide it on both
 * outcomes, while mapAndVersion and addGroup show none.
 */
package com.nornenix.im.ui.start.presenter;

import androidx.collection.ArrayMap;

import com.nornenix.baselibrary.base.BasePresenter;
import com.nornenix.baselibrary.network.MyRetrofit;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.network.model.ApiException;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.common.ui.bean.UpdateBean;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.nornenix.im.ui.start.bean.LoginBean;

import java.util.Map;

/**
 * Holds one listener shared by all six requests; nothing here tracks requests in flight, so
 * overlapping calls each report on their own.
 */
public class LoginPwPresenter  extends BasePresenter {



    /**
     * The same as LoginPresenter.CallBack without sendCodeSuccess, since this presenter makes no
     * code request; each method fires only for status 200.
     */
    public interface CallBack {

        void loginSuccess(LoginBean info);

        void consumerHotlineSuccess(BaseBean info);

        void addGroupSuccess(BaseBean info);

        void pushIdSuccess(BaseBean info);

        void uploadAddressSuccess(BaseBean info);

        void mapAndVersionSuccess(UpdateBean info);
    }

    /**
     * Must be set through onCallBack before any request completes, because every onSuccess
     * dereferences it directly.
     */
    private CallBack callBack;

    public void onCallBack(CallBack listener) {

        this.callBack = listener;

    }
    /**
     * Request and handling match LoginPresenter.mapAndVersion: a GET with the stored token header,
     * no query parameters and no dialog.
     */
    public void mapAndVersion(){
        Map<String, String> heards = new ArrayMap<>();
        // Read from SPUtil when the method is called, with "" as the default argument.
        heards.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        MyRetrofit.create()
                .addHeard(heards)
                .build("http://api.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), UpdateBean.class, "jiaoyou_app/platformParameterSetting/mapAndVersion", new OnRetrofit.OnQueryMapListener<UpdateBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {

                    }

                    @Override
                    public void onSuccess(UpdateBean info) {
                        if (info.getStatus() == 200){
                            callBack.mapAndVersionSuccess(info);
                        }else {
                            // A non-200 reply only reaches onApiException; there is no dialog to
                            // clear here.
                            onApiException(new ApiException(info.getStatus(), info.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        mView.showError(error);
                    }
                });
    }

    /**
     * Sends the password as a form field next to the phone, with no Lock-Token header; the
     * response is parsed as LoginBean for loginSuccess.
     */
    public void Login(final String password,final String phone){
        mView.showProgressDialog();
        MyRetrofit.create()
                .build("http://api.example/")
                .isShowDialog(false)
                .doPost(getBaseActivity(), LoginBean.class, "jiaoyou_app/member/login", new OnRetrofit.OnQueryMapListener<LoginBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        map.put("password",password);
                        map.put("phone",phone);
                    }

                    @Override
                    public void onSuccess(LoginBean info) {
                        mView.hideProgressDialog();
                        // Example: status 200 hands the LoginBean to loginSuccess; status 403 with
                        // message m produces ApiException(403, m) and leaves the callback unused.
                        if (info.getStatus() == 200){
                            callBack.loginSuccess(info);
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


    /**
     * Runs without a dialog, like mapAndVersion; the account id goes under memberId, unlike pushId
     * and uploadAddress, which use id.
     */
    public void addGroup(){
        Map<String, String> heards = new ArrayMap<>();
        heards.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        MyRetrofit.create()
                .addHeard(heards)
                .build("http://api.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), BaseBean.class, "jiaoyou_app/member/addGroup", new OnRetrofit.OnQueryMapListener<BaseBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        map.put("memberId", SPManager.getAccountId());
                    }

                    @Override
                    public void onSuccess(BaseBean info) {
                        if (info.getStatus() == 200){
                            callBack.addGroupSuccess(info);
                        }else {
                            onApiException(new ApiException(info.getStatus(), info.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Nothing is hidden because this request never showed a dialog.
                        mView.showError(error);
                    }
                });
    }

    /**
     * Posts the given push id together with the account id; the dialog shown first is cleared in
     * both onSuccess and onError.
     */
    public void pushId(String pushId){
        Map<String, String> heards = new ArrayMap<>();
        heards.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(heards)
                .build("http://api.example/")
                .isShowDialog(false)
                .doPost(getBaseActivity(), BaseBean.class, "jiaoyou_app/member/pushId", new OnRetrofit.OnQueryMapListener<BaseBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        map.put("id",SPManager.getAccountId());
                        map.put("pushId",pushId);

                    }

                    @Override
                    public void onSuccess(BaseBean info) {
                        mView.hideProgressDialog();
                        if (info.getStatus() == 200){
                            callBack.pushIdSuccess(info);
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

    /**
     * The coordinates are forwarded as strings exactly as passed; no parsing or range check
     * happens in this presenter.
     */
    public void uploadAddress(String latitude,String longitude){
        Map<String, String> heards = new ArrayMap<>();
        heards.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(heards)
                .build("http://api.example/")
                .isShowDialog(false)
                .doPost(getBaseActivity(), BaseBean.class, "jiaoyou_app/member/uploadAddress", new OnRetrofit.OnQueryMapListener<BaseBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        map.put("id",SPManager.getAccountId());
                        map.put("latitude",latitude);
                        map.put("longitude",longitude);
                    }

                    @Override
                    public void onSuccess(BaseBean info) {
                        // The dialog is hidden before the status is checked, so a non-200 reply
                        // also clears it before onApiException runs.
                        mView.hideProgressDialog();
                        if (info.getStatus() == 200){
                            callBack.uploadAddressSuccess(info);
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

    public void consumerHotline(){
        Map<String, String> heards = new ArrayMap<>();
        // The fixed header value "1" replaces the stored token for this call only.
        heards.put("Lock-Token", "1");
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(heards)
                .build("http://api.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), BaseBean.class, "jiaoyou_app/platformParameterSetting/consumerHotline", new OnRetrofit.OnQueryMapListener<BaseBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {

                    }

                    @Override
                    public void onSuccess(BaseBean info) {
                        mView.hideProgressDialog();
                        if (info.getStatus() == 200){
                            callBack.consumerHotlineSuccess(info);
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
