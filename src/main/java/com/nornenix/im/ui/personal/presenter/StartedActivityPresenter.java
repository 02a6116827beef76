/*
 * Fetches one page of the activities the current member has initiated, filtered by a type, through
 * an authenticated GET. The stored token is sent as a Lock-Token header, and the member id is read
 * from SPManager while the query map is filled. The view's progress dialog is shown before the
 * request and hidden in both callbacks. A status of 200 delivers the ActivityListBean to
 * InitiatedSuccess, and other statuses become an ApiException for onApiException.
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
import com.nornenix.im.ui.personal.bean.ActivityListBean;

import java.util.Map;

public class StartedActivityPresenter extends BasePresenter {

    private CallBack callBack;

    public void onCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * The account id is not a parameter here but comes from SPManager; pageNumStr, pageSizeStr and
     * typeStr are forwarded unchanged, so ("1", "20", "0") sends pageNum=1, pageSize=20 and
     * type=0.
     */
    public void Initiated(String pageNumStr, String pageSizeStr, String typeStr) {

        Map<String, String> headerMap = new ArrayMap<>();
        headerMap.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(headerMap)
                .build("https://backend.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), ActivityListBean.class, "jiaoyou_app/sendOfflineActivities/Initiated", new OnRetrofit.OnQueryMapListener<ActivityListBean>() {
                    @Override
                    public void onMap(Map<String, String> params) {
                        params.put("id", SPManager.getAccountId());
                        params.put("pageNum", pageNumStr);
                        params.put("pageSize", pageSizeStr);
                        params.put("type", typeStr);
                    }

                    @Override
                    public void onSuccess(ActivityListBean bean) {
                        mView.hideProgressDialog();
                        // Non-200 statuses carry the server message into ApiException; for example
                        // status 500 with a message never reaches InitiatedSuccess, and callBack
                        // must be set before this line runs.
                        if (bean.getStatus() == 200) {
                            callBack.InitiatedSuccess(bean);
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
        void InitiatedSuccess(ActivityListBean bean);
    }
}
