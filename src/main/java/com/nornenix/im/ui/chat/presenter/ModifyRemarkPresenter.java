/*
 * Calls the enterFor endpoint of sendOfflineActivities with an id and reports the BaseBean reply
 * to a CallBack registered with onCallBack. The method shows the progress dialog and sends a GET
 * carrying the stored token in a Lock-Token header. It hides the dialog on reply or error, then
 * passes status 200 to the callback.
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

public class ModifyRemarkPresenter extends BasePresenter {
    private ModifyRemarkPresenter.CallBack callBack;

    public void onCallBack(ModifyRemarkPresenter.CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Shows the progress dialog before the request. Both onSuccess and onError hide it, so a
     * completed call closes the dialog once.
     */
    public void enterFor(final String id){
        Map<String, String> headers = new ArrayMap<>();
        headers.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));

        mView.showProgressDialog();
        MyRetrofit.create().addHeard(headers).build("http://server.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), BaseBean.class, "jiaoyou_app/sendOfflineActivities/enterFor", new OnRetrofit.OnQueryMapListener<BaseBean>() {

                    @Override
                    public void onMap(Map<String, String> maps) {
                        // The id is the only query parameter. The token travels in the Lock-Token
                        // header, not in the query.
                        maps.put("id", id);
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        mView.hideProgressDialog();
                        // Status 200 goes to enterForSuccess. Any other status is wrapped with its
                        // message in an ApiException and handled by the inherited onApiException,
                        // so the callback only sees successful beans.
                        if (bean.getStatus() == 200) {
                            callBack.enterForSuccess(bean);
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
        void enterForSuccess(BaseBean bean);
    }
}
