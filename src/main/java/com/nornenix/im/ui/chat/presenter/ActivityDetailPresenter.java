/*
 * Loads an offline activity by id and lets its initiator approve or close it, each through one
 * request to the server. partyDetails uses GET, while initiatorClickOK and closeParty use POST.
 * Each method shows the view's progress dialog, adds the stored Lock-Token header, fills its
 * parameters in onMap, and hides the dialog in both callbacks. Replies with status 200 go to the
 * CallBack set by onCallBack; other statuses become an ApiException for onApiException, and
 * Throwable failures go to mView.showError.
 */
package com.nornenix.im.ui.chat.presenter;

import androidx.collection.ArrayMap;

import com.nornenix.baselibrary.base.BasePresenter;
import com.nornenix.baselibrary.network.MyRetrofit;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.network.model.ApiException;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.personal.bean.ActivityDetailItemBean;
import com.nornenix.im.ui.start.bean.BaseBean;

import java.util.Map;

public class ActivityDetailPresenter extends BasePresenter {

    /**
     * Must be set through onCallBack before any of the three requests succeeds, since it is used
     * without a null check.
     */
    private CallBack callBack;

    public void onCallBack(CallBack callBack){
        this.callBack = callBack;
    }

    /*
        活动详情
     */
    public void partyDetails(String id){
        Map<String, String> mHeader = new ArrayMap<>();
        // The token is looked up on every call rather than cached, so each request carries the
        // value currently stored.
        mHeader.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();

        MyRetrofit.create()
                .addHeard(mHeader)
                .build("http://server.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), ActivityDetailItemBean.class, "jiaoyou_app/sendOfflineActivities/partyDetails", new OnRetrofit.OnQueryMapListener<ActivityDetailItemBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        map.put("id",id);
                    }

                    @Override
                    public void onSuccess(ActivityDetailItemBean bean) {
                        mView.hideProgressDialog();

                        if(bean.getStatus()==200){
                            // The whole ActivityDetailItemBean is handed over; no field of this
                            // presenter keeps it.
                            callBack.partyDetailsSuccess(bean);
                        }else{
                            onApiException(new ApiException(bean.getStatus(),bean.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgressDialog();

                        mView.showError(e);
                    }
                });

    }

    /*
        活动详情  -- 发起人同意
     */
    public void initiatorClickOK(String id){
        Map<String, String> mHeader = new ArrayMap<>();
        mHeader.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();


        MyRetrofit.create()
                .addHeard(mHeader)
                .build("http://server.example/")
                .isShowDialog(false)
                .doPost(getBaseActivity(), BaseBean.class, "jiaoyou_app/sendOfflineActivities/initiatorClickOK", new OnRetrofit.OnQueryMapListener<BaseBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        // Only the activity id is sent here, whereas closeParty also adds the
                        // current account id.
                        map.put("id",id);
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        mView.hideProgressDialog();

                        if(bean.getStatus()==200){
                            // A non-200 status skips this call and goes to onApiException instead;
                            // status 403, for example, becomes ApiException(403, message).
                            callBack.initiatorClickOKSuccess(bean);
                        }else{
                            onApiException(new ApiException(bean.getStatus(),bean.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgressDialog();

                        mView.showError(e);
                    }
                });

    }

    /*
        关闭聚会
     */
    public void closeParty(String id){
        Map<String, String> mHeader = new ArrayMap<>();
        mHeader.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();


        MyRetrofit.create()
                .addHeard(mHeader)
                .build("http://server.example/")
                .isShowDialog(false)
                .doPost(getBaseActivity(), BaseBean.class, "jiaoyou_app/sendOfflineActivities/closeParty", new OnRetrofit.OnQueryMapListener<BaseBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        map.put("id",id);
                        // sendMemberId is read from SPManager when onMap runs, so it reflects the
                        // account stored at the time of the request.
                        map.put("sendMemberId", SPManager.getAccountId());
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        // Hidden first, so the dialog is closed before either branch runs.
                        mView.hideProgressDialog();

                        if(bean.getStatus()==200){
                            callBack.closePartySuccess(bean);
                        }else{
                            onApiException(new ApiException(bean.getStatus(),bean.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgressDialog();

                        // On failure none of the CallBack methods is called; the view only
                        // receives the Throwable.
                        mView.showError(e);
                    }
                });

    }

    /**
     * Each method matches one request above and is called only for status 200.
     */
    public interface CallBack {

        void partyDetailsSuccess(ActivityDetailItemBean bean);

        void initiatorClickOKSuccess(BaseBean bean);

        void closePartySuccess(BaseBean bean);
    }
}
