/*
 * Groups five server requests: a distance calculation to another member, the gift list, agreeing
 * to a friend request, the speakerConsumption POST and the myTrumpet lookup. Every request
 * attaches the stored token as a Lock-Token header and reports success through the single CallBack
 * registered with onCallBack. Only giftList and speakerConsumption show a progress dialog.
 * calculateTheDistance and agreeFriend drop non-200 replies without calling onApiException.
 * agreeFriend and speakerConsumption take a context and cast it to RxAppCompatActivity, while the
 * others use getBaseActivity().
 */
package com.nornenix.im.ui.chat.presenter;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;

import com.nornenix.baselibrary.base.BasePresenter;
import com.nornenix.baselibrary.network.MyRetrofit;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.network.model.ApiException;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.personal.bean.GiftListBean;
import com.nornenix.im.ui.personal.bean.MyTrumpetBean;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Map;

public class SendGiftPresenter extends BasePresenter {
    /**
     * Shared by all five requests. It must be registered before any status-200 reply, because each
     * onSuccess calls it without a null check.
     */
    private SendGiftPresenter.CallBack callBack;

    public void onCallBack(SendGiftPresenter.CallBack callBack) {
        this.callBack = callBack;
    }

    //计算距离
    public void calculateTheDistance(final String otherPartyId) {
        Map<String, String> headers = new ArrayMap<>();
        headers.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        MyRetrofit.create().addHeard(headers).build("http://server.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), BaseBean.class, "jiaoyou_app/member/calculateTheDistance", new OnRetrofit.OnQueryMapListener<BaseBean>() {
                    @Override
                    public void onMap(Map<String, String> maps) {
                        maps.put("memberId", SPManager.getAccountId());
                        maps.put("otherPartyId", otherPartyId);
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        // Non-200 replies are ignored here: no ApiException is raised and no
                        // callback fires.
                        if (bean.getStatus() == 200) {
                            callBack.calculateTheDistanceSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e);
                    }
                });
    }

    public void giftList() {
        Map<String, String> headers = new ArrayMap<>();
        headers.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();
        MyRetrofit.create().addHeard(headers).build("http://server.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), GiftListBean.class, "jiaoyou_app/gift/giftList", new OnRetrofit.OnQueryMapListener<GiftListBean>() {
                    @Override
                    public void onMap(Map<String, String> maps) {
                        // Fixed paging: page 1 with a size of 100, so only the first 100 gifts are
                        // requested.
                        maps.put("pageNum", "1");
                        maps.put("pageSize", "100");
                    }

                    @Override
                    public void onSuccess(GiftListBean bean) {
                        mView.hideProgressDialog();
                        if (bean.getStatus() == 200) {
                            callBack.giftListSuccess(bean);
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

    /**
     * The context must be an RxAppCompatActivity, because it is cast to that type when the request
     * is built. Any other Context throws ClassCastException there.
     */
    public void agreeFriend(Context context,final String newFriendId){
        Map<String, String> headers = new ArrayMap<>();
        headers.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        MyRetrofit.create().addHeard(headers).build("http://server.example/")
                .isShowDialog(false)
                .doGet((RxAppCompatActivity)context, BaseBean.class, "jiaoyou_app/newFriend/agreeFriend", new OnRetrofit.OnQueryMapListener<BaseBean>() {
                    @Override
                    public void onMap(Map<String, String> maps) {
                        maps.put("newFriendId", newFriendId);
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        mView.hideProgressDialog();
                        if (bean.getStatus() == 200) {
                            callBack.agreeFriendSuccess(bean);
                        } else if (bean.getMessage().equals("暂无打招呼记录")) {
                            SPManager.setNewFriendId(0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e);
                    }
                });
    }

    //喇叭消费
    public void speakerConsumption(final AppCompatActivity context, final String surplusSize) {
        Map<String, String> headers = new ArrayMap<>();
        headers.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        if (mView != null) {
            mView.showProgressDialog();
        }
        MyRetrofit.create().addHeard(headers).build("http://server.example/")
                .isShowDialog(false)
                .doPost((RxAppCompatActivity) context, BaseBean.class, "jiaoyou_app/gift/speakerConsumption", new OnRetrofit.OnQueryMapListener<BaseBean>() {
                    @Override
                    public void onMap(Map<String, String> maps) {
                        // POSTs the stored account id together with surplusSize, which is passed
                        // through unchanged as a string.
                        maps.put("memberId", SPManager.getAccountId());
                        maps.put("surplusSize", surplusSize);
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        if (mView != null) {
                            mView.hideProgressDialog();
                        }
                        if (bean.getStatus() == 200) {
                            callBack.speakerConsumptionSuccess(bean);
                        } else {
                            onApiException(new ApiException(bean.getStatus(), bean.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.hideProgressDialog();
                            mView.showError(e);
                        }
                    }
                });
    }

    //我的喇叭
    public void myTrumpet(){
        Map<String, String> headers = new ArrayMap<>();
        headers.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        MyRetrofit.create().addHeard(headers).build("http://server.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), MyTrumpetBean.class, "jiaoyou_app/memberAssets/myTrumpet", new OnRetrofit.OnQueryMapListener<MyTrumpetBean>() {
                    @Override
                    public void onMap(Map<String, String> maps) {
                        maps.put("id", SPManager.getAccountId());
                    }

                    @Override
                    public void onSuccess(MyTrumpetBean bean) {
                        if (bean.getStatus() == 200) {
                            callBack.myTrumpetSuccess(bean);
                        } else {
                            onApiException(new ApiException(bean.getStatus(), bean.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e);
                    }
                });
    }
    /**
     * One method per request. Every call into this interface sits inside a status-200 branch, so
     * implementers only ever receive successful beans.
     */
    public interface CallBack {
        void calculateTheDistanceSuccess(BaseBean bean);
        void giftListSuccess(GiftListBean bean);
        void agreeFriendSuccess(BaseBean bean);

        void speakerConsumptionSuccess(BaseBean bean);
        void myTrumpetSuccess(MyTrumpetBean bean);
    }
}
