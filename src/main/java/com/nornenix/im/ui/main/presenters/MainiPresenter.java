/*
 * Sends the device's push id for the signed-in account to the server as a POST rather than a GET,
 * with the stored token in a "Lock-Token" header. A progress dialog is shown while the request
 * runs. Status 200 is reported to CallBack.pushIdSuccess, other statuses go to onApiException, and
 * transport errors go to mView.showError.
 */
package com.nornenix.im.ui.main.presenters;

import androidx.collection.ArrayMap;

import com.nornenix.baselibrary.base.BasePresenter;
import com.nornenix.baselibrary.network.MyRetrofit;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.network.model.ApiException;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.start.bean.BaseBean;

import java.util.Map;

public class MainiPresenter extends BasePresenter {

    /**
     * Listener set by onCallBack. It is required before a status 200 response, which calls it
     * directly.
     */
    private CallBack callBack;

    public void onCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    //这么往服务器上传pushId
    public void pushId(String  pushId) {
        // The fields "id" (the account id from SPManager) and "pushId" are sent through onMap. The
        // progress dialog is shown before the request and hidden in both callbacks.
        Map<String, String> header = new ArrayMap<>();
        header.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(header)
                .build("http://api.example/")
                .isShowDialog(false)
                .doPost(getBaseActivity(), BaseBean.class, "jiaoyou_app/member/pushId", new OnRetrofit.OnQueryMapListener<BaseBean>() {

                    @Override
                    public void onMap(Map<String, String> map) {
                        map.put("id", SPManager.getAccountId());
                        map.put("pushId", pushId);

                    }

                    @Override
                    public void onSuccess(BaseBean bean) {

                        // Hidden ahead of the status check, so every response closes the dialog.
                        mView.hideProgressDialog();
                        if (bean.getStatus() == 200) {

                            callBack.pushIdSuccess(bean);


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

    public interface CallBack {

        //这么往服务器上传pushId
        void pushIdSuccess(BaseBean bean);

    }
}
