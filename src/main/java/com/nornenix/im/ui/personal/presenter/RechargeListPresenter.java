/*
 * Fetches one page of the member's recharge records and passes the parsed page to the registered
 * CallBack when the server reports status 200. The progress dialog is shown before the request and
 * hidden on success or error. Other statuses go to onApiException and transport errors go to
 * showError, so the CallBack only ever receives successful pages.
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
import com.nornenix.im.ui.personal.bean.RechargeListBean;

import java.util.Map;

public class RechargeListPresenter extends BasePresenter {
    /**
     * Must be set through onCallBack before a response arrives, because the success handler calls
     * it without a null check.
     */
    private CallBack callBack;

    public void onCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void rechargeLogSuccess(RechargeListBean result);
    }

    /**
     * 充值记录
     */
    public void rechargeLog(String pageNum, String pageSize) {
        Map<String, String> headMap = new ArrayMap<>();
        // The stored token is sent as Lock-Token; if none is stored, the header's value is the
        // empty-string default.
        headMap.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();
        MyRetrofit.create().addHeard(headMap).build("http://app.backend.example/").isShowDialog(false)
                .doGet(getBaseActivity(), RechargeListBean.class, "jiaoyou_app/rechargeRecord/rechargeLog", new OnRetrofit.OnQueryMapListener<RechargeListBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        // The account id is read from the app-level SPManager. Page number and
                        // size are passed through as strings, for example "1" and "10".
                        map.put("id", SPManager.getAccountId());
                        map.put("pageNum", pageNum);
                        map.put("pageSize", pageSize);
                    }

                    @Override
                    public void onSuccess(RechargeListBean result) {
                        mView.hideProgressDialog();
                        // Any status other than 200, such as 500, never reaches rechargeLogSuccess
                        // and is raised as an ApiException instead.
                        if (result.getStatus() == 200) {
                            callBack.rechargeLogSuccess(result);
                        } else {
                            onApiException(new ApiException(result.getStatus(), result.getMessage()));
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
