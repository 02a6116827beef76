/*
 * Reads the current account's trumpet info and buys trumpets, reporting each result to a
 * registered CallBack. Both public methods follow one path: a Lock-Token header from stored
 * preferences, the progress dialog shown, parameters filled in onMap, and the response checked for
 * status 200 in onSuccess. The view must register through onCallBack before calling either method.
 * The two calls are independent, so a screen that wants a fresh count after buying has to call
 * myTrumpet again once buyASmallHornSuccess fires.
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
import com.nornenix.im.ui.personal.bean.MyTrumpetBean;
import com.nornenix.im.ui.start.bean.BaseBean;

import java.util.Map;

public class MyTrumpetPresenter extends BasePresenter {

    /**
     * Written only by onCallBack and read in each onSuccess without a null check.
     */
    private CallBack callBack;
    public interface CallBack {
        void myTrumpetSuccess(MyTrumpetBean bean);
        void buyASmallHornSuccess(BaseBean bean);
    }

    public void onCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    //查看我的喇叭数量
    public void myTrumpet(){
        Map<String, String> map = new ArrayMap<>();
        // The token is read when the request is built, so each call uses the value stored at that
        // moment.
        map.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(map)
                .build("https://api.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), MyTrumpetBean.class, "jiaoyou_app/memberAssets/myTrumpet", new OnRetrofit.OnQueryMapListener<MyTrumpetBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        // The account id is the only parameter this lookup needs.
                        map.put("id", SPManager.getAccountId());
                    }

                    @Override
                    public void onSuccess(MyTrumpetBean bean) {
                        mView.hideProgressDialog();
                        // Only status 200 reaches myTrumpetSuccess; any other status is reported
                        // through onApiException with the server's message.
                        if (bean.getStatus() == 200) {
                            callBack.myTrumpetSuccess(bean);
                        } else {
                            onApiException(new ApiException(bean.getStatus(), bean.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgressDialog();
                        // Network or parsing failures skip the callback and go straight to the
                        // view's error display after the dialog closes.
                        mView.showError(e);
                    }
                });
    }

    //购买喇叭
    public void buyASmallHorn(String memberhornSize){
        Map<String, String> map = new ArrayMap<>();
        map.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();
        // A POST, because it changes the account's holdings rather than reading them.
        MyRetrofit.create()
                .addHeard(map)
                .build("https://api.example/")
                .isShowDialog(false)
                .doPost(getBaseActivity(), BaseBean.class, "jiaoyou_app/gift/buyASmallHorn", new OnRetrofit.OnQueryMapListener<BaseBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        map.put("memberId", SPManager.getAccountId());
                        // The quantity is forwarded as the caller's string with no parsing or
                        // bounds check here, so validation lies with the caller or the server.
                        map.put("memberhornSize", memberhornSize);
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        mView.hideProgressDialog();
                        // Success returns only a BaseBean, with no new count, so the caller
                        // refreshes the count separately.
                        if (bean.getStatus() == 200) {
                            callBack.buyASmallHornSuccess(bean);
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
