/*
 * Fetches one page of a member's bank cards with a GET request and passes the result to the
 * registered CallBack. The stored token goes into the Lock-Token header, and id, pageNum and
 * pageSize are sent as string query parameters. A progress dialog is shown before the request and
 * hidden on every outcome. Status 200 calls bankCardListSuccess, another status goes to
 * onApiException, and a transport error goes to showError.
 */
package com.nornenix.im.ui.personal.presenter;

import androidx.collection.ArrayMap;

import com.nornenix.baselibrary.base.BasePresenter;
import com.nornenix.baselibrary.network.MyRetrofit;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.network.model.ApiException;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.ui.personal.bean.BankBean;

import java.util.Map;

public class BankListPresenter extends BasePresenter {
    private CallBack callBack;

    public void onCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void bankCardListSuccess(BankBean bean);
    }

    public void bankCardList(final String id, final String pageNum, final String pageSize) {
        Map<String, String> heads = new ArrayMap<>();
        heads.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();
        // The request runs asynchronously, and the method returns as soon as it is queued.
        MyRetrofit.create().addHeard(heads).build("http://app.example/").isShowDialog(false)
                .doGet(getBaseActivity(), BankBean.class, "jiaoyou_app/bankcard/bankCardList", new OnRetrofit.OnQueryMapListener<BankBean>() {

                    @Override
                    public void onMap(Map<String, String> paramsMap) {
                        paramsMap.put("id", id);
                        paramsMap.put("pageNum", pageNum);
                        paramsMap.put("pageSize", pageSize);
                    }

                    @Override
                    public void onSuccess(BankBean bean) {
                        mView.hideProgressDialog();
                        if (bean.getStatus() == 200) {
                            callBack.bankCardListSuccess(bean);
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
