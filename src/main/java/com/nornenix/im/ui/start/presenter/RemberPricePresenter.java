/*
 * Requests price data and payment orders, each authenticated by the stored token in a Lock-Token
 * header. Every method opens the progress dialog and sends a GET through MyRetrofit with its
 * arguments as query parameters. The listener closes the dialog again in both onSuccess and
 * onError. Status 200 passes the parsed bean to the matching CallBack method, any other status
 * goes to the inherited onApiException, and transport errors go to mView.showError. The CallBack
 * must be registered with onCallBack before a response arrives.
 */
package com.nornenix.im.ui.start.presenter;

import androidx.collection.ArrayMap;

import com.nornenix.baselibrary.base.BasePresenter;
import com.nornenix.baselibrary.network.MyRetrofit;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.network.model.ApiException;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.nornenix.im.ui.start.bean.PriceBean;
import com.nornenix.im.ui.start.bean.WXpayBean;

import java.util.Map;

public class RemberPricePresenter extends BasePresenter {
    /**
     * Set through onCallBack and called in each success handler with no null check.
     */
    private CallBack callBack;

    public void onCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Fetches prices for the given terminal and type, both sent unchanged as query parameters, and
     * delivers the reply as a PriceBean.
     */
    public void diamondsBindingVehicle(final String terminal, final String type){
        Map<String, String> headers = new ArrayMap<String, String>();
        // The token is read when the request is built, so a token saved after an earlier login is
        // used on the next call.
        headers.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(headers)
                .build("http://api.service.example/")
                .isShowDialog(false)
                .doGet(this.getBaseActivity(), PriceBean.class, "jiaoyou_app/diamonds/bindingVehicle", new OnRetrofit.OnQueryMapListener<PriceBean>() {
                    @Override
                    public void onMap(Map<String, String> params) {
                        params.put("type",type);
                        params.put("terminal",terminal);
                    }

                    @Override
                    public void onSuccess(PriceBean bean) {
                        mView.hideProgressDialog();
                        if (bean.getStatus() == 200){
                            callBack.diamondsBindingVehicleSuccess(bean);
                        }else {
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
     * Requests a WXpay order for the given body, price and type; the reply is parsed as a
     * WXpayBean and passed to WXpaySuccess.
     */
    public void WXpay(final String body,final String price,final String type){
        Map<String, String> headers = new ArrayMap<String, String>();
        headers.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(headers)
                .build("http://api.service.example/")
                .isShowDialog(false)
                .doGet(this.getBaseActivity(), WXpayBean.class, "jiaoyou_app/WXpay", new OnRetrofit.OnQueryMapListener<WXpayBean>() {
                    @Override
                    public void onMap(Map<String, String> params) {
                        params.put("body",body);
                        params.put("price",price);
                        // memberId is not an argument: it is read from SPManager.getAccountId
                        // while the parameters are filled, so the account id must already be
                        // stored.
                        params.put("memberId", SPManager.getAccountId());
                        params.put("type",type);
                    }

                    @Override
                    public void onSuccess(WXpayBean bean) {
                        mView.hideProgressDialog();
                        if (bean.getStatus() == 200){
                            callBack.WXpaySuccess(bean);
                        }else {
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
     * Sends the same four parameters as WXpay to the alipay path, but parses the reply only as a
     * BaseBean.
     */
    public void alipay(final String body,final String price,final String type){
        Map<String, String> headers = new ArrayMap<String, String>();
        headers.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(headers)
                .build("http://api.service.example/")
                .isShowDialog(false)
                .doGet(this.getBaseActivity(), BaseBean.class, "jiaoyou_app/alipay", new OnRetrofit.OnQueryMapListener<BaseBean>() {
                    @Override
                    public void onMap(Map<String, String> params) {
                        params.put("body",body);
                        params.put("price",price);
                        params.put("memberId", SPManager.getAccountId());
                        params.put("type",type);
                    }
                    @Override
                    public void onSuccess(BaseBean bean) {
                        mView.hideProgressDialog();
                        if (bean.getStatus() == 200){
                            callBack.AlipaySuccess(bean);
                        }else {
                            // Status and message are forwarded together, so the handler sees the
                            // server's code.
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
     * One success method per request; failures never reach this interface and are reported through
     * the view or onApiException.
     */
    public interface  CallBack{
        void diamondsBindingVehicleSuccess(PriceBean bean);

        void WXpaySuccess(WXpayBean bean);

        void AlipaySuccess(BaseBean bean);
    }
}
