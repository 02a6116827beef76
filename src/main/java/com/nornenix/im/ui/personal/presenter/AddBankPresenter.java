/*
 * Sends a new bank card for a member to the server and reports success to a registered CallBack.
 * addBankcard attaches the stored token as the Lock-Token header, shows a progress dialog and
 * posts the four given values plus a fixed weight. Every reply or error hides the dialog. Status
 * 200 forwards the bean to addBankcardSuccess, any other status goes to onApiException, and
 * transport errors go to showError. The success path calls callBack directly, so onCallBack must
 * run before addBankcard.
 */
package com.nornenix.im.ui.personal.presenter;

import androidx.collection.ArrayMap;

import com.nornenix.baselibrary.base.BasePresenter;
import com.nornenix.baselibrary.network.MyRetrofit;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.network.model.ApiException;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.ui.start.bean.BaseBean;

import java.util.Map;

public class AddBankPresenter extends BasePresenter {
    private CallBack callBack;

    public void onCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void addBankcardSuccess(BaseBean bean);
    }

    public void addBankcard(final String bankMemberName, final String bankNumber, final String memberId, final String openingBank) {
        Map<String, String> heads = new ArrayMap<>();
        // The token is read from SPUtil with an empty default, so the header is sent empty when no
        // token is stored.
        heads.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();
        // The library's own dialog is turned off; this presenter shows and hides one through mView
        // itself.
        MyRetrofit.create().addHeard(heads).build("http://app.example/").isShowDialog(false)
                .doPost(getBaseActivity(), BaseBean.class, "jiaoyou_app/bankcard/addBankcard", new OnRetrofit.OnQueryMapListener<BaseBean>() {

                    @Override
                    public void onMap(Map<String, String> paramsMap) {
                        paramsMap.put("bankMemberName", bankMemberName);
                        paramsMap.put("bankNumber", bankNumber);
                        paramsMap.put("memberId", memberId);
                        paramsMap.put("openingBank", openingBank);
                        // Every card added here is sent with weight "0".
                        paramsMap.put("weight", "0");
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        mView.hideProgressDialog();
                        if (bean.getStatus() == 200) {
                            callBack.addBankcardSuccess(bean);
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
