/*
 * Handles withdrawals with two authenticated requests: a POST that submits a withdrawal, and a GET
 * that reads the withdrawable balance of the current member. Both put the stored token in a
 * Lock-Token header and show the view's progress dialog before the call. Each listener hides the
 * dialog on success or error. A body status of 200 goes to the matching CallBack method, and any
 * other status becomes an ApiException handed to onApiException. The two requests are independent,
 * so they can be issued in either order.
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

public class WithDrawPresenter extends BasePresenter {

    /**
     * Shared by both requests and set through onCallBack; it is dereferenced in each status-200
     * branch without a null check.
     */
    private CallBack callBack;

    public void onCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * This is the one request here sent through doPost, with all four values taken from the caller
     * as strings and put into the parameter map unchanged. No amount or ratio is checked or
     * formatted here, so for example price "100.00" and proportion "0.1" reach the server exactly
     * as written.
     */
    public void addWithdraw(String bankId, String memberId, String price, String proportion) {

        Map<String, String> headerMap = new ArrayMap<>();
        headerMap.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(headerMap)
                .build("https://backend.example/")
                .isShowDialog(false)
                .doPost(getBaseActivity(), BaseBean.class, "jiaoyou_app/withdraw/addWithdraw", new OnRetrofit.OnQueryMapListener<BaseBean>() {
                    @Override
                    public void onMap(Map<String, String> params) {
                        params.put("bankId", bankId);
                        params.put("memberId", memberId);
                        params.put("price", price);
                        params.put("proportion", proportion);
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        mView.hideProgressDialog();
                        if (bean.getStatus() == 200) {
                            callBack.addWithdrawSuccess(bean);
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
     * The member id here is read from SPManager rather than passed in, and the balance arrives as
     * a plain BaseBean in withdrawalBalanceSuccess, so the receiver reads it from that bean's
     * fields.
     */
    public void withdrawalBalance() {
        Map<String, String> headerMap = new ArrayMap<>();
        headerMap.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(headerMap)
                .build("https://backend.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), BaseBean.class, "jiaoyou_app/withdraw/withdrawalBalance", new OnRetrofit.OnQueryMapListener<BaseBean>() {
                    @Override
                    public void onMap(Map<String, String> params) {
                        params.put("memberId", SPManager.getAccountId());
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        mView.hideProgressDialog();
                        // Only status 200 counts as success; a body with any other status, for
                        // example 400 with a message, becomes ApiException(400, message) instead
                        // of reaching the callback.
                        if (bean.getStatus() == 200) {
                            callBack.withdrawalBalanceSuccess(bean);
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
     * A screen that starts only one of the two requests still has to implement both methods, since
     * the interface declares both.
     */
    public interface CallBack {
        void addWithdrawSuccess(BaseBean bean);

        void withdrawalBalanceSuccess(BaseBean bean);
    }
}
