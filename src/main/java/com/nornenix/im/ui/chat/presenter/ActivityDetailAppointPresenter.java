/*
 * Wraps four server calls made from an activity detail screen: a GET that loads the details by id,
 * and three POSTs that act on one member's participation using the member id and the activity
 * value. Each method shows the view's progress dialog, attaches the stored token as the Lock-Token
 * header, fills the query map in onMap, and hides the dialog in both onSuccess and onError. A
 * reply with status 200 goes to the matching CallBack method. Other statuses become an
 * ApiException passed to onApiException, and Throwable failures go to mView.showError.
 */
package com.nornenix.im.ui.chat.presenter;

import androidx.collection.ArrayMap;

import com.nornenix.baselibrary.base.BasePresenter;
import com.nornenix.baselibrary.network.MyRetrofit;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.network.model.ApiException;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.ui.personal.bean.ActivityDetailItemBean;
import com.nornenix.im.ui.start.bean.BaseBean;

import java.util.Map;

public class ActivityDetailAppointPresenter extends BasePresenter {

    /**
     * Shared by all four requests; it stays null until onCallBack is called, and a status-200
     * reply would then throw a NullPointerException.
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
        // The header map is rebuilt on each call and holds only Lock-Token, whose value is read
        // from SPUtil at call time.
        mHeader.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();

        // isShowDialog(false) is passed here, and the dialog is instead driven through mView
        // before the call and in each callback.
        MyRetrofit.create()
                .addHeard(mHeader)
                .build("http://server.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), ActivityDetailItemBean.class, "jiaoyou_app/sendOfflineActivities/partyDetails", new OnRetrofit.OnQueryMapListener<ActivityDetailItemBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        // The id is sent as a query field of the GET;
                        // ActivityDetailPresenter.partyDetails uses the same key.
                        map.put("id",id);
                    }

                    @Override
                    public void onSuccess(ActivityDetailItemBean bean) {
                        // Hidden before the status check, so the dialog closes for both a success
                        // status and a server-side failure status.
                        mView.hideProgressDialog();

                        if(bean.getStatus()==200){
                            callBack.partyDetailsSuccess(bean);
                        }else{
                            // Non-200 statuses go through onApiException with the server's status
                            // and message; status 500, for example, becomes ApiException(500,
                            // message) and the CallBack is not called.
                            onApiException(new ApiException(bean.getStatus(),bean.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgressDialog();

                        // Failures delivered as a Throwable arrive here instead of onSuccess, and
                        // no CallBack method runs.
                        mView.showError(e);
                    }
                });

    }

    /*
        同意
     */
    public void clickOK(String acceptMemberId, String sendOfflineActivities){
        Map<String, String> mHeader = new ArrayMap<>();
        mHeader.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();


        // Unlike partyDetails this is a POST, and the two map entries below are the only
        // parameters added.
        MyRetrofit.create()
                .addHeard(mHeader)
                .build("http://server.example/")
                .isShowDialog(false)
                .doPost(getBaseActivity(), BaseBean.class, "jiaoyou_app/sendOfflineActivities/clickOK", new OnRetrofit.OnQueryMapListener<BaseBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        map.put("acceptMemberId",acceptMemberId);
                        // Both values are sent as given. compulsoryCancellation and
                        // submitCancellationApplication use the same two keys and differ only in
                        // the endpoint path and the CallBack method.
                        map.put("sendOfflineActivities",sendOfflineActivities);
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        mView.hideProgressDialog();

                        if(bean.getStatus()==200){
                            callBack.clickOKSuccess(bean);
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
        强制放弃
     */
    public void compulsoryCancellation(String acceptMemberId, String sendOfflineActivities){
        Map<String, String> mHeader = new ArrayMap<>();
        mHeader.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();


        MyRetrofit.create()
                .addHeard(mHeader)
                .build("http://server.example/")
                .isShowDialog(false)
                .doPost(getBaseActivity(), BaseBean.class, "jiaoyou_app/sendOfflineActivities/compulsoryCancellation", new OnRetrofit.OnQueryMapListener<BaseBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        map.put("acceptMemberId",acceptMemberId);
                        map.put("sendOfflineActivities",sendOfflineActivities);
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        mView.hideProgressDialog();

                        if(bean.getStatus()==200){
                            // Reached only for status 200; the CallBack gets the full BaseBean,
                            // including its message.
                            callBack.compulsoryCancellationSuccess(bean);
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
        申请放弃
     */
    public void submitCancellationApplication(String acceptMemberId, String sendOfflineActivities){
        Map<String, String> mHeader = new ArrayMap<>();
        mHeader.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();


        MyRetrofit.create()
                .addHeard(mHeader)
                .build("http://server.example/")
                .isShowDialog(false)
                .doPost(getBaseActivity(), BaseBean.class, "jiaoyou_app/sendOfflineActivities/submitCancellationApplication", new OnRetrofit.OnQueryMapListener<BaseBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        map.put("acceptMemberId",acceptMemberId);
                        map.put("sendOfflineActivities",sendOfflineActivities);
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        mView.hideProgressDialog();

                        if(bean.getStatus()==200){
                            // The view decides what follows a successful application; this
                            // presenter keeps no state about it.
                            callBack.submitCancellationApplicationSuccess(bean);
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

    /**
     * One method per request; each receives only replies whose status is 200.
     */
    public interface CallBack {

        void partyDetailsSuccess(ActivityDetailItemBean bean);

        void clickOKSuccess(BaseBean bean);

        void compulsoryCancellationSuccess(BaseBean bean);

        void submitCancellationApplicationSuccess(BaseBean bean);
    }
}
