/*
 * Uploads the device position for the logged-in account with one POST. uploadAddress shows the
 * view's progress dialog and sends the token header, the account id from SPManager and the two
 * coordinates as strings. It then hides the dialog in either callback. Status 200 goes to the
 * CallBack set by onCallBack; any other status becomes an ApiException, and Throwable failures go
 * to mView.showError.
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
import com.nornenix.im.ui.start.bean.BaseBean;

import java.util.Map;

public class ChatPresenter extends BasePresenter {
    private CallBack callBack;

    /**
     * Call this before uploadAddress can succeed; a null callBack would throw on a status-200
     * reply.
     */
    public void onCallBack(CallBack callBack){
        this.callBack = callBack;
    }

    /*
        设置位置坐标
     */
    public void uploadAddress(String latitude, String longitude){
        Map<String, String> mHeader = new ArrayMap<>();
        mHeader.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();


        MyRetrofit.create()
                .addHeard(mHeader)
                .build("http://server.example/")
                .isShowDialog(false)
                .doPost(getBaseActivity(), BaseBean.class, "jiaoyou_app/member/uploadAddress", new OnRetrofit.OnQueryMapListener<BaseBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        // The id is not a parameter; it is taken from SPManager, so only the
                        // current account's position is uploaded.
                        map.put("id", SPManager.getAccountId());
                        // Coordinates are sent exactly as given, with no parsing or range check
                        // here.
                        map.put("latitude",latitude);
                        map.put("longitude",longitude);
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        mView.hideProgressDialog();

                        if(bean.getStatus()==200){
                            callBack.uploadAddressSuccess(bean);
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
        void uploadAddressSuccess(BaseBean bean);
    }
}
