/*
 * Requests the customer-service contact list and passes it to the registered CallBack when the
 * response status is 200. The progress dialog is shown before the request and hidden on either
 * outcome. Other statuses become an ApiException, and transport errors are shown by the view.
 */
package com.nornenix.im.ui.personal.presenter;

import androidx.collection.ArrayMap;

import com.nornenix.baselibrary.base.BasePresenter;
import com.nornenix.baselibrary.network.MyRetrofit;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.network.model.ApiException;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.ui.personal.bean.SelectContactBean;

import java.util.Map;

public class SelectContactServicePresenter extends BasePresenter {
    /**
     * Set through onCallBack before the request completes, since the success path uses it without
     * a null check.
     */
    private CallBack callBack;

    public void onCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void messageListSuccess(SelectContactBean result);
    }

    /**
     * 客服列表
     */
    public void customerList() {
        Map<String, String> headMap = new ArrayMap<>();
        // The only per-user data in this request is the stored token header, which falls back to
        // an empty string.
        headMap.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();
        MyRetrofit.create().addHeard(headMap).build("http://app.backend.example/").isShowDialog(false)
                .doGet(getBaseActivity(), SelectContactBean.class, "jiaoyou_app/member/customerList", new OnRetrofit.OnQueryMapListener<SelectContactBean>() {
                    // No query parameters are sent, so the map is left empty and the result does
                    // not depend on any account id.
                    @Override
                    public void onMap(Map<String, String> map) {

                    }

                    @Override
                    public void onSuccess(SelectContactBean result) {
                        mView.hideProgressDialog();
                        if (result.getStatus() == 200) {
                            callBack.messageListSuccess(result);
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
