/*
 * Sends one POST that signs the user up for an offline activity and reports the outcome. enterFor
 * shows the view's progress dialog, builds a request with the stored token header and three form
 * fields, and hides the dialog again when the reply arrives. A status of 200 goes to the
 * registered CallBack, any other status is turned into an ApiException for the base presenter, and
 * a Throwable failure goes to the view's showError.
 */
package com.nornenix.im.ui.chat.presenter;

import androidx.collection.ArrayMap;

import com.nornenix.baselibrary.base.BasePresenter;
import com.nornenix.baselibrary.network.MyRetrofit;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.network.model.ApiException;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.ui.start.bean.BaseBean;

import java.util.Map;

public class ActivityApplyPresenter extends BasePresenter {

    private CallBack callBack;

    /**
     * Must be called before a request returns status 200, because onSuccess calls callBack without
     * a null check.
     */
    public void onCallBack(CallBack callBack){
        this.callBack = callBack;
    }

    /*
        报名参加活动
     */
    public void enterFor(String acceptMemberId, String keepAnAppointmentTimeStr, String sendOfflineActivities){
        Map<String, String> mHeader = new ArrayMap<>();
        // The token is read from SPUtil on each call, so a token stored after this presenter was
        // created is still sent.
        mHeader.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();


        MyRetrofit.create()
                .addHeard(mHeader)
                .build("http://server.example/")
                .isShowDialog(false)
                .doPost(getBaseActivity(), BaseBean.class, "jiaoyou_app/sendOfflineActivities/enterFor", new OnRetrofit.OnQueryMapListener<BaseBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        map.put("acceptMemberId",acceptMemberId);
                        map.put("keepAnAppointmentTimeStr",keepAnAppointmentTimeStr);
                        map.put("sendOfflineActivities",sendOfflineActivities);
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        mView.hideProgressDialog();

                        // Only 200 counts as success; a reply with status 401 and its message, for
                        // example, becomes ApiException(401, message).
                        if(bean.getStatus()==200){
                            callBack.enterForSuccess(bean);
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

    public interface CallBack {
        void enterForSuccess(BaseBean bean);
    }
}
