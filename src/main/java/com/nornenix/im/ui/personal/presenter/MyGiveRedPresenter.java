/*
 * Fetches one page of the red envelopes the current account has given and delivers the parsed
 * GiveRedEnvelopBean to a registered CallBack. The view calls onCallBack first and then giftsRed.
 * The stored token goes out as the Lock-Token header, and the account id and paging values go into
 * the parameter map filled in onMap. The result comes back on onSuccess or onError.
 */
package com.nornenix.im.ui.personal.presenter;

import androidx.collection.ArrayMap;

import com.nornenix.baselibrary.base.BasePresenter;
import com.nornenix.baselibrary.network.MyRetrofit;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.network.model.ApiException;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.personal.bean.GiveRedEnvelopBean;

import java.util.Map;

public class MyGiveRedPresenter extends BasePresenter {

    /**
     * Assigned only through onCallBack and dereferenced directly in onSuccess, so it must be
     * registered before any giftsRed response comes back.
     */
    private MyGiveRedPresenter.CallBack callBack;
    public interface CallBack {
        void giftsRedSuccess(GiveRedEnvelopBean bean);
    }

    public void onCallBack(MyGiveRedPresenter.CallBack callBack) {
        this.callBack = callBack;
    }

    public void giftsRed(int pageNum, int pageSize){
        // The header map is local to this call and the token is looked up now, so each request
        // carries whatever token is stored at the moment of the call.
        Map<String, String> map = new ArrayMap<>();
        map.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        // The progress dialog opened here is hidden in both listener outcomes, never by giftsRed
        // itself.
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(map)
                .build("https://api.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), GiveRedEnvelopBean.class, "jiaoyou_app/redLog/giftsRed", new OnRetrofit.OnQueryMapListener<GiveRedEnvelopBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        map.put("id",SPManager.getAccountId());
                        // String concatenation turns the paging ints into text, e.g. pageNum 1
                        // becomes "1".
                        map.put("pageNum",pageNum+"");
                        map.put("pageSize",pageSize+"");
                    }

                    @Override
                    public void onSuccess(GiveRedEnvelopBean bean) {
                        mView.hideProgressDialog();
                        // Status 200 is the only value treated as success; every other status is
                        // wrapped in an ApiException and handed to the base class.
                        if (bean.getStatus() == 200) {
                            callBack.giftsRedSuccess(bean);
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
