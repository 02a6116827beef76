/*
 * Loads the details of a red envelope and claims one, both as POST requests that carry the stored
 * Lock-Token header. The two requests share the same progress-dialog handling and one CallBack.
 * Status-200 results go to redPacketDetailsSuccess or grabARedEnvelopeSuccess, other statuses
 * become an ApiException, and transport errors are shown through the view. Neither method depends
 * on state left by the other; they share only the callBack field.
 */
package com.nornenix.im.ui.personal.presenter;

import androidx.collection.ArrayMap;

import com.nornenix.baselibrary.base.BasePresenter;
import com.nornenix.baselibrary.network.MyRetrofit;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.network.model.ApiException;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.ui.personal.bean.RedEnvelopeDetailBean;
import com.nornenix.im.ui.start.bean.BaseBean;

import java.util.Map;

public class RedEnvelopeDetailPresenter extends BasePresenter {

    /**
     * Shared by both requests. It must be set before either response arrives, since both handlers
     * use it without a null check.
     */
    private CallBack callBack;

    public void onCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void redPacketDetailsSuccess(RedEnvelopeDetailBean result);

        void grabARedEnvelopeSuccess(BaseBean result);
    }


    /**
     * 红包详情
     */
    public void redPacketDetails(String redLogId) {
        Map<String, String> headMap = new ArrayMap<>();
        headMap.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();
        MyRetrofit.create().addHeard(headMap).build("http://app.backend.example/").isShowDialog(false)
                .doPost(getBaseActivity(), RedEnvelopeDetailBean.class, "jiaoyou_app/redLog/redPacketDetails", new OnRetrofit.OnQueryMapListener<RedEnvelopeDetailBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        // The envelope is identified only by the caller's redLogId; no account id
                        // is added to this request.
                        map.put("redLogId", redLogId);
                    }

                    @Override
                    public void onSuccess(RedEnvelopeDetailBean result) {
                        mView.hideProgressDialog();
                        if (result.getStatus() == 200) {
                            callBack.redPacketDetailsSuccess(result);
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


    //领取红包
    public void grabARedEnvelope(String redReceiveLogMemberId, String redReceiveLogRedId) {
        Map<String, String> headMap = new ArrayMap<>();
        headMap.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();
        // The claim response is parsed as the generic BaseBean rather than as a detail bean.
        MyRetrofit.create().addHeard(headMap).build("http://app.backend.example/").isShowDialog(false)
                .doPost(getBaseActivity(), BaseBean.class, "jiaoyou_app/redLog/grabARedEnvelope", new OnRetrofit.OnQueryMapListener<BaseBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        // Both ids come from the caller rather than from stored preferences, so
                        // the caller decides which member claims which envelope.
                        map.put("redReceiveLogMemberId", redReceiveLogMemberId);
                        map.put("redReceiveLogRedId", redReceiveLogRedId);

                    }

                    @Override
                    public void onSuccess(BaseBean result) {
                        mView.hideProgressDialog();
                        // A refused claim, meaning any status other than 200, is reported through
                        // onApiException and not through the CallBack.
                        if (result.getStatus() == 200) {
                            callBack.grabARedEnvelopeSuccess(result);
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
