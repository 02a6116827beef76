/*
 * Updates a single personal setting for the logged-in member, sending the type and state given by
 * the caller along with the stored account id to the updateSetting endpoint. The progress dialog
 * is shown before the request and hidden on success or error. Only status-200 responses reach
 * updateSettingtSuccess; any other status is passed to onApiException, and transport errors go to
 * showError.
 */
package com.nornenix.im.ui.personal.presenter;

import androidx.collection.ArrayMap;

import com.nornenix.baselibrary.base.BasePresenter;
import com.nornenix.baselibrary.network.MyRetrofit;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.network.model.ApiException;
import com.nornenix.baselibrary.utils.BaseSPManager;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.ui.start.bean.BaseBean;

import java.util.Map;

public class SetOperationPresenter extends BasePresenter {

    /**
     * Stays null until onCallBack is called, and the success path dereferences it without
     * checking.
     */
    private CallBack callBack;

    public void onCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void updateSettingtSuccess(BaseBean result);
    }

    /**
     * 修改个人设置接口
     */
    public void updateSetting(String type, String state) {
        Map<String, String> headMap = new ArrayMap<>();
        // If no token has been stored, the header is sent with the empty-string default.
        headMap.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();
        MyRetrofit.create().addHeard(headMap).build("http://app.backend.example/").isShowDialog(false)
                .doGet(getBaseActivity(), BaseBean.class, "jiaoyou_app/membershipSettings/updateSetting", new OnRetrofit.OnQueryMapListener<BaseBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        // The member id is read from preferences, not passed in, so a caller can
                        // change only the logged-in member's own settings.
                        map.put("id", BaseSPManager.getAccountId());
                        map.put("state", state);
                        map.put("type", type);
                    }

                    @Override
                    public void onSuccess(BaseBean result) {
                        mView.hideProgressDialog();
                        // A non-200 status, such as 500, bypasses updateSettingtSuccess and is
                        // raised as an ApiException carrying the server's message.
                        if (result.getStatus() == 200) {
                            callBack.updateSettingtSuccess(result);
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
