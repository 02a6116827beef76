/*
 * Creates an offline party by posting the nine values the caller supplies, then reports the
 * server's answer to the registered CallBack. The progress dialog is shown first and hidden on
 * success or error. Only status-200 responses are forwarded to startAPartySuccess; any other
 * status is raised as an ApiException, and transport errors are shown through the view.
 */
package com.nornenix.im.ui.personal.presenter;

import androidx.collection.ArrayMap;

import com.nornenix.baselibrary.base.BasePresenter;
import com.nornenix.baselibrary.network.MyRetrofit;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.network.model.ApiException;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.ui.personal.bean.SendActivityBean;

import java.util.Map;

public class SendActivityPresenter extends BasePresenter {
    /**
     * Set through onCallBack before the response arrives, because the success handler calls it
     * without a null check.
     */
    private CallBack callBack;

    public void onCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void startAPartySuccess(SendActivityBean result);
    }


    /**
     * 发起聚会
     */
    public void startAParty(String activityTheme,
                            String address,
                            String averageDiamondsSize,
                            String lable,
                            String latitude,
                            String longitude,
                            String perSize,
                            String sendMemberId,
                            String startTimeStr) {
        Map<String, String> headMap = new ArrayMap<>();
        headMap.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();
        MyRetrofit.create().addHeard(headMap).build("http://app.backend.example/").isShowDialog(false)
                .doPost(getBaseActivity(), SendActivityBean.class, "jiaoyou_app/sendOfflineActivities/startAParty", new OnRetrofit.OnQueryMapListener<SendActivityBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        // Every value is sent exactly as passed, with no empty checks or
                        // formatting. The caller must therefore supply each one, including the
                        // coordinates and startTimeStr, in the form the server accepts.
                        map.put("activityTheme", activityTheme);
                        map.put("address", address);
                        map.put("averageDiamondsSize", averageDiamondsSize);
                        map.put("lable", lable);
                        map.put("latitude", latitude);
                        map.put("longitude", longitude);
                        map.put("perSize", perSize);
                        // The sending member's id comes from the caller rather than from stored
                        // preferences.
                        map.put("sendMemberId", sendMemberId);
                        map.put("startTimeStr", startTimeStr);

                    }

                    @Override
                    public void onSuccess(SendActivityBean result) {
                        mView.hideProgressDialog();
                        // A non-200 status, for example 400, skips startAPartySuccess and reaches
                        // onApiException with the server's message.
                        if (result.getStatus() == 200) {
                            callBack.startAPartySuccess(result);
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
