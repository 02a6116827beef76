/*
 * Sends a one-to-one red envelope request and reports the parsed SendRedBean back through a
 * CallBack registered with onCallBack. sendARedEnvelopeOneToOne shows the progress dialog and
 * POSTs a form built from its arguments, the stored account id and a Lock-Token header. When the
 * reply or an error arrives, the dialog is hidden first. Status 200 then goes to the callback, and
 * other statuses or transport errors go to the shared error handlers.
 */
package com.nornenix.im.ui.chat.presenter;

import androidx.collection.ArrayMap;

import com.nornenix.baselibrary.base.BasePresenter;
import com.nornenix.baselibrary.network.MyRetrofit;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.network.model.ApiException;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.chat.bean.SendRedBean;

import java.util.Map;

public class GiveRedEnvelopePresenter extends BasePresenter {
    /**
     * Set through onCallBack, and it must be set before a status-200 reply arrives, because
     * onSuccess calls it without a null check.
     */
    private GiveRedEnvelopePresenter.CallBack callBack;

    public void onCallBack(GiveRedEnvelopePresenter.CallBack callBack) {
        this.callBack = callBack;
    }

    public void sendARedEnvelopeOneToOne(
            final String redLogGoldSize
            ,final String redLogRedSize
            ,final String redLogRemarks
            ,final String redLogSex
            ,final String type
    ) {
        Map<String, String> headers = new ArrayMap<>();
        // The token is fetched with an empty-string default, so when no token is stored the header
        // is still sent, with an empty value.
        headers.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();
        MyRetrofit.create().addHeard(headers).build("http://server.example/")
                .isShowDialog(false)
                .doPost(getBaseActivity(), SendRedBean.class, "jiaoyou_app/redLog/sendARedEnvelopeOneToOne", new OnRetrofit.OnQueryMapListener<SendRedBean>() {
                    @Override
                    public void onMap(Map<String, String> maps) {
                        maps.put("redLogGoldSize", redLogGoldSize);
                        // The sender is always the locally stored account id, never a
                        // caller-supplied value.
                        maps.put("redLogMemberId", SPManager.getAccountId());
                        // Optional field: when EmptyUtil reports redLogRedSize empty, for example
                        // "", the key is left out of the request entirely instead of being sent
                        // blank.
                        if (!EmptyUtil.isEmpty(redLogRedSize)){
                            maps.put("redLogRedSize", redLogRedSize);
                        }
                        maps.put("redLogRemarks", redLogRemarks);
                        maps.put("redLogSex", redLogSex);
                        maps.put("type", type);
                    }

                    @Override
                    public void onSuccess(SendRedBean bean) {
                        mView.hideProgressDialog();
                        if (bean.getStatus() == 200) {
                            callBack.sendARedEnvelopeOneToOneSuccess(bean);
                        } else {
                            // A non-200 status becomes an ApiException carrying the server's
                            // status and message, and it is handled by the inherited
                            // onApiException instead of the callback.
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
        void sendARedEnvelopeOneToOneSuccess(SendRedBean bean);
    }
}
