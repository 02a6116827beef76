/*
 * Fetches the customer-service hotline from the server with the Lock-Token header and no query
 * parameters. A progress dialog is shown before the GET and hidden on every outcome. Status 200
 * passes the bean to consumerHotlineSuccess, another status goes to onApiException, and a
 * transport error goes to showError. onCallBack must be set first, because the success path calls
 * callBack directly.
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

public class ContactServicePresenter extends BasePresenter {
    private CallBack callBack;

    public void onCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void consumerHotlineSuccess(BaseBean bean);
    }

    public void consumerHotline() {
        Map<String, String> heads = new ArrayMap<>();
        heads.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();
        MyRetrofit.create().addHeard(heads).build("http://app.example/").isShowDialog(false)
                .doGet(getBaseActivity(), BaseBean.class, "jiaoyou_app/platformParameterSetting/consumerHotline", new OnRetrofit.OnQueryMapListener<BaseBean>() {

                    @Override
                    public void onMap(Map<String, String> paramsMap) {
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        mView.hideProgressDialog();
                        if (bean.getStatus() == 200) {
                            callBack.consumerHotlineSuccess(bean);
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
