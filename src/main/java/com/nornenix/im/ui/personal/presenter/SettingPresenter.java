/*
 * Sends three authenticated GET requests for the settings screen: change one membership setting,
 * fetch the agreement, and log out. Each method puts the stored token into a Lock-Token header and
 * shows the view's progress dialog. It then builds a request against the shared base URL, whose
 * listener fills the query parameters and hides the dialog on either outcome. A body status of 200
 * goes to the matching CallBack method, any other status becomes an ApiException passed to
 * onApiException, and transport errors go to mView.showError. onCallBack has to run before any
 * request succeeds.
 */
package com.nornenix.im.ui.personal.presenter;

import androidx.collection.ArrayMap;

import com.nornenix.baselibrary.base.BasePresenter;
import com.nornenix.baselibrary.network.MyRetrofit;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.network.model.ApiException;
import com.nornenix.baselibrary.utils.BaseSPManager;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.personal.bean.getAgreementBean;
import com.nornenix.im.ui.start.bean.BaseBean;

import java.util.Map;

public class SettingPresenter extends BasePresenter {

    /**
     * Receiver for successful results, set by onCallBack and dereferenced without a null check in
     * each status-200 branch below, so it must be non-null by the time a response arrives.
     */
    private CallBack callBack;

    public void onCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Both arguments go to the server unchanged as the type and state query parameters, next to
     * the account id from BaseSPManager as id; for example updateSetting("2", "1") sends type=2
     * and state=1, with no parsing or range check here.
     */
    public void updateSetting(String type, String state) {

        Map<String, String> headerMap = new ArrayMap<>();
        // The token is read from shared preferences on every call, so a token saved after the
        // presenter was created is still picked up; when none is stored, the given default is sent
        // instead.
        headerMap.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        // Shown before the request starts and hidden in both onSuccess and onError, so the dialog
        // is dismissed whichever way the call ends.
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(headerMap)
                .build("https://backend.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), BaseBean.class, "jiaoyou_app/membershipSettings/updateSetting", new OnRetrofit.OnQueryMapListener<BaseBean>() {
                    @Override
                    public void onMap(Map<String, String> params) {
                        params.put("id", BaseSPManager.getAccountId());
                        params.put("state", state);
                        params.put("type", type);
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        mView.hideProgressDialog();
                        // Only status 200 in the response body counts as success; for example a
                        // body with status 401 and a message becomes ApiException(401, message)
                        // and never reaches the callback.
                        if (bean.getStatus() == 200) {
                            callBack.updateSettingtSuccess(bean);
                        } else {
                            onApiException(new ApiException(bean.getStatus(), bean.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.hideProgressDialog();
                        mView.showError(throwable);
                    }
                });
    }

    /**
     * Sends no query parameters, because onMap below leaves the map empty; only the token header
     * identifies the caller, and the parsed agreement bean goes to getAgreementSuccess on status
     * 200.
     */
    public void getAgreement() {

        Map<String, String> headerMap = new ArrayMap<>();
        headerMap.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(headerMap)
                .build("https://backend.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), getAgreementBean.class, "jiaoyou_app/agreement/getAgreement", new OnRetrofit.OnQueryMapListener<getAgreementBean>() {
                    @Override
                    public void onMap(Map<String, String> params) {

                    }

                    @Override
                    public void onSuccess(getAgreementBean bean) {
                        mView.hideProgressDialog();
                        if (bean.getStatus() == 200) {
                            callBack.getAgreementSuccess(bean);
                        } else {
                            onApiException(new ApiException(bean.getStatus(), bean.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.hideProgressDialog();
                        mView.showError(throwable);
                    }
                });
    }

    /**
     * The member id here comes from SPManager, not BaseSPManager as in updateSetting;
     * logoutSuccess receives the BaseBean only when the body status is 200.
     */
    public void logout() {
        Map<String, String> headerMap = new ArrayMap<>();
        headerMap.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(headerMap)
                .build("https://backend.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), BaseBean.class, "jiaoyou_app/member/logout", new OnRetrofit.OnQueryMapListener<BaseBean>() {
                    @Override
                    public void onMap(Map<String, String> params) {
                        params.put("memberId", SPManager.getAccountId());
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        mView.hideProgressDialog();
                        if (bean.getStatus() == 200) {
                            callBack.logoutSuccess(bean);
                        } else {
                            onApiException(new ApiException(bean.getStatus(), bean.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.hideProgressDialog();
                        mView.showError(throwable);
                    }
                });
    }
    /**
     * Exactly one of these methods is called per successful request, the one matching the
     * presenter method that started it.
     */
    public interface CallBack {
        void updateSettingtSuccess(BaseBean bean);

        void getAgreementSuccess(getAgreementBean bean);

        void logoutSuccess(BaseBean bean);
    }
}
