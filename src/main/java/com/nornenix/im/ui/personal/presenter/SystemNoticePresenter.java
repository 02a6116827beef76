/*
 * Requests the detail of one system message for the current member with an authenticated GET and
 * delivers the NoticeDetailBean to the registered CallBack. The stored token is sent as a
 * Lock-Token header, and the view's progress dialog is shown before the call and hidden in both
 * callbacks. A body status other than 200 becomes an ApiException passed to onApiException, and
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
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.personal.bean.NoticeDetailBean;

import java.util.Map;

public class SystemNoticePresenter extends BasePresenter {

    private CallBack callBack;

    public void onCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * The caller supplies only the message id; it is sent as id together with the member id read
     * from SPManager, so for example messageDetail("42") sends id=42 plus the stored memberId.
     */
    public void messageDetail(String id) {

        Map<String, String> headerMap = new ArrayMap<>();
        headerMap.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(headerMap)
                .build("https://backend.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), NoticeDetailBean.class, "jiaoyou_app/systemMessage/messageDetail", new OnRetrofit.OnQueryMapListener<NoticeDetailBean>() {
                    @Override
                    public void onMap(Map<String, String> params) {
                        params.put("id", id);
                        params.put("memberId", SPManager.getAccountId());
                    }

                    @Override
                    public void onSuccess(NoticeDetailBean bean) {
                        mView.hideProgressDialog();
                        // Only status 200 reaches messageDetailSuccess, which needs callBack to
                        // have been registered through onCallBack beforehand.
                        if (bean.getStatus() == 200) {
                            callBack.messageDetailSuccess(bean);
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
        void messageDetailSuccess(NoticeDetailBean bean);
    }
}
