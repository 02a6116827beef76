/*
 * Loads a single system message and sends a response for the item it refers to, reporting each
 * result to a registered CallBack. messageDetail and beInFor each build a Lock-Token header from
 * the stored token, show the progress dialog and issue a GET whose parameters are filled in onMap.
 * onSuccess forwards a status-200 bean to the matching CallBack method, and any other status goes
 * to onApiException. Network failures reach mView.showError. onCallBack must be called first,
 * because neither success path checks callBack for null.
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
import com.nornenix.im.ui.start.bean.BaseBean;

import java.util.Map;

public class NoticeDetailPresenter extends BasePresenter {

    /**
     * Shared by both requests and assigned only through onCallBack.
     */
    private CallBack callBack;
    public interface CallBack {
        void messageDetailSuccess(NoticeDetailBean bean);
        void beInForSuccess(BaseBean bean);
    }

    public void onCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    //消息详情
    public void messageDetail(String id){
        Map<String, String> map = new ArrayMap<>();
        // Read from preferences at call time; each request builds its own header map.
        map.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(map)
                .build("https://api.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), NoticeDetailBean.class, "jiaoyou_app/systemMessage/messageDetail", new OnRetrofit.OnQueryMapListener<NoticeDetailBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        map.put("id", id);
                        // The id passed in and the current account id are sent together, so the
                        // server receives both the message and the member reading it.
                        map.put("memberId", SPManager.getAccountId());
                    }

                    @Override
                    public void onSuccess(NoticeDetailBean bean) {
                        mView.hideProgressDialog();
                        // The detail is delivered only on status 200; other statuses become an
                        // ApiException carrying the server's status and message.
                        if (bean.getStatus() == 200) {
                            callBack.messageDetailSuccess(bean);
                        } else {
                            onApiException(new ApiException(bean.getStatus(), bean.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgressDialog();
                        mView.showError(e);
                    }
                });
    }

    //接受离线活动信息
    public void beInFor(String id, String type){
        Map<String, String> map = new ArrayMap<>();
        map.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();
        // Sent as a GET even though the server acts on it; only the listed path and parameters
        // differ from messageDetail.
        MyRetrofit.create()
                .addHeard(map)
                .build("https://api.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), BaseBean.class, "jiaoyou_app/sendOfflineActivities/beInFor", new OnRetrofit.OnQueryMapListener<BaseBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        map.put("id", id);
                        // Unlike messageDetail, no member id is added; the request carries just id
                        // and type, both passed through unchanged from the caller.
                        map.put("type", type);
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        mView.hideProgressDialog();
                        if (bean.getStatus() == 200) {
                            // beInForSuccess receives a plain BaseBean, so only the status tells
                            // the view that the server accepted the response.
                            callBack.beInForSuccess(bean);
                        } else {
                            onApiException(new ApiException(bean.getStatus(), bean.getMessage()));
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
