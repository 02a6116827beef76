/*
 * Loads one page of withdrawal records with an authenticated GET and passes the WithDrawBean to
 * the registered CallBack when the body status is 200. The stored token is sent as a Lock-Token
 * header, and the view's progress dialog is shown before the request and hidden in both onSuccess
 * and onError. Non-200 statuses become an ApiException for onApiException, and transport failures
 * go to mView.showError.
 */
package com.nornenix.im.ui.personal.presenter;

import androidx.collection.ArrayMap;

import com.nornenix.baselibrary.base.BasePresenter;
import com.nornenix.baselibrary.network.MyRetrofit;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.network.model.ApiException;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.ui.personal.bean.WithDrawBean;

import java.util.Map;

public class WithDrawListPresenter extends BasePresenter {

    private CallBack callBack;

    public void onCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Unlike the other list requests, the account id comes from the caller as idStr rather than
     * from stored preferences; all three strings are forwarded unchanged, so ("7", "2", "20")
     * sends id=7, pageNum=2, pageSize=20.
     */
    public void withdrawLog(String idStr, String pageNumStr, String pageSizeStr) {

        Map<String, String> headerMap = new ArrayMap<>();
        headerMap.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(headerMap)
                .build("https://backend.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), WithDrawBean.class, "jiaoyou_app/withdraw/withdrawLog", new OnRetrofit.OnQueryMapListener<WithDrawBean>() {
                    @Override
                    public void onMap(Map<String, String> params) {
                        params.put("id", idStr);
                        params.put("pageNum", pageNumStr);
                        params.put("pageSize", pageSizeStr);
                    }

                    @Override
                    public void onSuccess(WithDrawBean bean) {
                        mView.hideProgressDialog();
                        // callBack is dereferenced without a null check, so onCallBack has to be
                        // called before a status-200 response can arrive.
                        if (bean.getStatus() == 200) {
                            callBack.withdrawLogSuccess(bean);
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

    public interface CallBack {
        void withdrawLogSuccess(WithDrawBean bean);
    }
}
