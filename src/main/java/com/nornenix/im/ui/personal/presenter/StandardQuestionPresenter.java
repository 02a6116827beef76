/*
 * Loads one page of the standard question list with an authenticated GET and hands the parsed
 * StandardQuestionBean to the registered CallBack when the body status is 200. The stored token
 * goes into a Lock-Token header, and the view's progress dialog is shown before the request and
 * hidden in both callbacks. A non-200 status is wrapped in an ApiException for onApiException, and
 * transport errors go to mView.showError.
 */
package com.nornenix.im.ui.personal.presenter;

import androidx.collection.ArrayMap;

import com.nornenix.baselibrary.base.BasePresenter;
import com.nornenix.baselibrary.network.MyRetrofit;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.network.model.ApiException;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.ui.personal.bean.StandardQuestionBean;

import java.util.Map;

public class StandardQuestionPresenter extends BasePresenter {

    private CallBack callBack;

    public void onCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Page number and size are strings forwarded verbatim as pageNum and pageSize; for example
     * ("1", "10") sends pageNum=1 and pageSize=10, and nothing here parses or range-checks them.
     */
    public void StandardQuestion(String pageNumStr, String pageSizeStr) {

        Map<String, String> headerMap = new ArrayMap<>();
        headerMap.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(headerMap)
                .build("https://backend.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), StandardQuestionBean.class, "jiaoyou_app/problem/problemList", new OnRetrofit.OnQueryMapListener<StandardQuestionBean>() {
                    @Override
                    public void onMap(Map<String, String> params) {
                        params.put("pageNum", pageNumStr);
                        params.put("pageSize", pageSizeStr);
                    }

                    @Override
                    public void onSuccess(StandardQuestionBean bean) {
                        mView.hideProgressDialog();
                        // callBack must already be set through onCallBack, since it is
                        // dereferenced here without a null check.
                        if (bean.getStatus() == 200) {
                            callBack.StandardQuestionSuccess(bean);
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
        void StandardQuestionSuccess(StandardQuestionBean bean);
    }
}
