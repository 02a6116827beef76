/*
 * Drives the diamond screen. It reads the account's trumpet assets, loads price options, and
 * starts WXpay or alipay recharge orders. Each of the four requests sets the Lock-Token header
 * from the stored token, shows the presenter's progress dialog, uses GET through MyRetrofit, and
 * hides the dialog on both success and error. A status of 200 goes to the matching CallBack
 * method, any other status goes to onApiException, and transport errors go to showError. The
 * CallBack must be registered with onCallBack before any response arrives.
 */
package com.nornenix.im.ui.personal.presenter;

import androidx.collection.ArrayMap;

import com.nornenix.baselibrary.base.BasePresenter;
import com.nornenix.baselibrary.network.MyRetrofit;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.network.model.ApiException;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.personal.bean.MyTrumpetBean;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.nornenix.im.ui.start.bean.PriceBean;
import com.nornenix.im.ui.start.bean.WXpayBean;

import java.util.Map;

public class MyDiamondPresenter extends BasePresenter {
    /**
     * Null until onCallBack is called; every success branch calls it without a check.
     */
    private CallBack callBack;

    /**
     * There is one success method per request and no failure methods, so problems reach the user
     * only through onApiException or showError.
     */
    public interface CallBack{
        void myTrumpetSuccess(MyTrumpetBean bean);
        void diamondsBindingVehicleSuccess(PriceBean bean);
        void WXpaySuccess(WXpayBean bean);
        void AlipaySuccess(BaseBean bean);

    }

    public void onCallBack(CallBack callBack){
        this.callBack=callBack;
    }

    /**
     * 我的小喇叭
     */
    public void myTrumpet() {
        Map<String, String> map = new ArrayMap<>();
        map.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey,""));
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(map)
                .build("http://api.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), MyTrumpetBean.class, "jiaoyou_app/memberAssets/myTrumpet", new OnRetrofit.OnQueryMapListener<MyTrumpetBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        // The account id is sent under the key id, not memberId as in the payment
                        // requests.
                        map.put("id", SPManager.getAccountId());
                    }

                    @Override
                    public void onSuccess(MyTrumpetBean bean) {
                        mView.hideProgressDialog();
                        if (bean.getStatus()==200){
                            callBack.myTrumpetSuccess(bean);
                        }else {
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

    /**
     * 微信充值接口
     */
    public void WXpay( String body, String price, String memberId, String type) {
        // Although it starts a payment, this is a GET. It sends body, price, type and an optional
        // memberId as query parameters, and the result is parsed as a WXpayBean.
        Map<String, String> map = new ArrayMap<>();
        map.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey,""));
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(map)
                .build("http://api.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), WXpayBean.class, "jiaoyou_app/WXpay", new OnRetrofit.OnQueryMapListener<WXpayBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        map.put("body",body);
                        map.put("price",price);
                        // memberId is optional: when EmptyUtil.isEmpty reports it empty, the key
                        // is left out entirely. For example, such a call sends only body, price
                        // and type.
                        if (!EmptyUtil.isEmpty(memberId)){
                            map.put("memberId",memberId);
                        }
                        map.put("type",type);
                    }

                    @Override
                    public void onSuccess(WXpayBean bean) {
                        mView.hideProgressDialog();
                        if (bean.getStatus()==200){
                            callBack.WXpaySuccess(bean);
                        }else {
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

    /**
     * 支付宝充值接口
     */
    public void alipay( String body, String price, String memberId, String type) {
        // The query is built the same way as in WXpay, but the response is parsed only as a
        // BaseBean and handed to AlipaySuccess.
        Map<String, String> map = new ArrayMap<>();
        map.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey,""));
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(map)
                .build("http://api.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), BaseBean.class, "jiaoyou_app/alipay", new OnRetrofit.OnQueryMapListener<BaseBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        map.put("body",body);
                        map.put("price",price);
                        // Same optional-memberId rule as in WXpay: the key is added only when
                        // EmptyUtil finds a value.
                        if (!EmptyUtil.isEmpty(memberId)){
                            map.put("memberId",memberId);
                        }
                        map.put("type",type);
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        mView.hideProgressDialog();
                        if (bean.getStatus()==200){
                            callBack.AlipaySuccess(bean);
                        }else {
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


    /**
     *  钻石和绑定车辆
     */
    public void diamondsBindingVehicle( String terminal,String type) {

        // Fetches price options for the given terminal and type, and passes both through unchanged
        // as strings.
        Map<String, String> map = new ArrayMap<>();
        map.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey,""));
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(map)
                .build("http://api.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), PriceBean.class, "jiaoyou_app/diamonds/bindingVehicle", new OnRetrofit.OnQueryMapListener<PriceBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        map.put("type",type);
                        map.put("terminal",terminal);
                    }

                    @Override
                    public void onSuccess(PriceBean bean) {
                        mView.hideProgressDialog();
                        if (bean.getStatus()==200){
                            // The PriceBean is forwarded whole; any choice among the returned
                            // options is left to the view.
                            callBack.diamondsBindingVehicleSuccess(bean);
                        }else {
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
}
