/*
 * Sends the network requests behind the registration detail screen: the agreement fetch, a price
 * lookup, two payment requests and the registration form submission. Each public method follows
 * the same path. It reads the stored token into a Lock-Token header, shows the view's progress
 * dialog, sends the request through MyRetrofit, and hides the dialog when the reply arrives. A
 * reply whose status field is 200 goes to the matching CallBack method; any other status becomes
 * an ApiException for the base presenter, and transport errors go to mView.showError. All requests
 * share the single callBack field, so onCallBack must be called before any reply arrives.
 */
package com.nornenix.im.ui.start.presenter;

import androidx.collection.ArrayMap;

import com.nornenix.baselibrary.base.BasePresenter;
import com.nornenix.baselibrary.network.MyRetrofit;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.network.model.ApiException;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.ui.personal.bean.getAgreementBean;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.nornenix.im.ui.start.bean.PriceBean;
import com.nornenix.im.ui.start.bean.WXpayBean;

import java.util.Map;

public class RegisterBlackDetailPresenter extends BasePresenter {

    /**
     * Receives every successful reply. It stays null until onCallBack sets it, and a 200 reply
     * arriving before then throws a NullPointerException when the handler calls it.
     */
    private CallBack callBack;

    public void onCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Implemented by the screen. Each method receives the parsed bean of one request, and is
     * called only when that bean's status is 200.
     */
    public interface CallBack {
        void getAgreementSuccess(getAgreementBean basebean);

        void diamondsBindingVehicleSuccess(PriceBean basebean);

        void WXpaySuccess(WXpayBean basebean);

        void AlipaySuccess(BaseBean basebean);

        void registrationBlackSuccess(BaseBean basebean);
    }



    public void getAgreement() {
        // The header map is rebuilt on every call, so a token saved after this presenter was
        // created is still picked up by the next request.
        Map<String, String> heard = new ArrayMap<>();
        // The token is read through SPUtil under Constants.TokenKey with "" as the default, which
        // is the value passed when nothing is stored.
        heard.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey,""));
        // The dialog is shown here and hidden first thing in both onSuccess and onError, so either
        // reply path closes it. isShowDialog(false) is passed to the builder alongside this manual
        // pair.
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(heard)
                .build("http://api.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), getAgreementBean.class, "jiaoyou_app/agreement/getAgreement", new OnRetrofit.OnQueryMapListener<getAgreementBean>() {
                    // This request sends no query parameters, so the map is left untouched.
                    @Override
                    public void onMap(Map<String, String> map) {

                    }

                    @Override
                    public void onSuccess(getAgreementBean basebean) {
                        mView.hideProgressDialog();
                        // The status checked here is the field in the parsed reply body. Only the
                        // value 200 counts as success.
                        if (basebean.getStatus() == 200) {
                            callBack.getAgreementSuccess(basebean);
                        } else {
                            // Non-200 replies are wrapped with the server's own status and message
                            // and handed to onApiException, and the callback is not called. For
                            // example, a body with status 401 never reaches getAgreementSuccess.
                            onApiException(new ApiException(basebean.getStatus(), basebean.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is hidden before the error is shown so it does not stay up
                        // behind the error display.
                        mView.hideProgressDialog();
                        mView.showError(e);
                    }
                });
    }


    /**
     * Requests a PriceBean, sending terminal and type as query parameters exactly as the caller
     * passes them. A 200 reply is delivered to diamondsBindingVehicleSuccess.
     */
    public void diamondsBindingVehicle(String terminal, String type) {
        Map<String, String> heard = new ArrayMap<>();
        heard.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey,""));
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(heard)
                .build("http://api.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), PriceBean.class, "jiaoyou_app/diamonds/bindingVehicle", new OnRetrofit.OnQueryMapListener<PriceBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        // The builder calls onMap to fill the query map. The values come from the
                        // method arguments captured by this anonymous listener.
                        map.put("type", type);
                        map.put("terminal", terminal);
                    }

                    @Override
                    public void onSuccess(PriceBean basebean) {
                        mView.hideProgressDialog();
                        if (basebean.getStatus() == 200) {
                            callBack.diamondsBindingVehicleSuccess(basebean);
                        } else {
                            onApiException(new ApiException(basebean.getStatus(), basebean.getMessage()));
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
     * Requests a WXpayBean for the order described by body, price and type, with memberId added
     * only when present. A 200 reply goes to WXpaySuccess.
     */
    public void WXpay(String body, String price, String memberId, String type) {
        Map<String, String> heard = new ArrayMap<>();
        heard.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey,""));
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(heard)
                .build("http://api.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), WXpayBean.class, "jiaoyou_app/WXpay", new OnRetrofit.OnQueryMapListener<WXpayBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        map.put("body", body);
                        map.put("price", price);
                        // memberId is optional. When EmptyUtil reports it empty, the key is left
                        // out of the query rather than sent blank. For example, memberId ""
                        // produces only body, price and type.
                        if (!EmptyUtil.isEmpty(memberId)) {
                            map.put("memberId", memberId);
                        }
                        map.put("type", type);
                    }

                    @Override
                    public void onSuccess(WXpayBean basebean) {
                        mView.hideProgressDialog();
                        if (basebean.getStatus() == 200) {
                            callBack.WXpaySuccess(basebean);
                        } else {
                            onApiException(new ApiException(basebean.getStatus(), basebean.getMessage()));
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
     * Uses the same parameters and the same optional-memberId rule as WXpay, but calls the alipay
     * endpoint, parses the reply as a plain BaseBean and delivers it to AlipaySuccess.
     */
    public void alipay(String body, String price, String memberId, String type) {
        Map<String, String> heard = new ArrayMap<>();
        heard.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey,""));
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(heard)
                .build("http://api.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), BaseBean.class, "jiaoyou_app/alipay", new OnRetrofit.OnQueryMapListener<BaseBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        map.put("body", body);
                        map.put("price", price);
                        if (!EmptyUtil.isEmpty(memberId)) {
                            map.put("memberId", memberId);
                        }
                        map.put("type", type);
                    }

                    @Override
                    public void onSuccess(BaseBean basebean) {
                        mView.hideProgressDialog();
                        if (basebean.getStatus() == 200) {
                            callBack.AlipaySuccess(basebean);
                        } else {
                            onApiException(new ApiException(basebean.getStatus(), basebean.getMessage()));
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
     * Submits the registration form with doPost, the only POST in this class. The two photo
     * arguments are sent as ordinary string fields, not as file parts.
     */
    public void registrationBlack(String facePhoto, String oldPassword, String password, String phone, String positivePhotoOfIDCard, String sex) {
        Map<String, String> heard = new ArrayMap<>();
        heard.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey,""));
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(heard)
                .build("http://api.example/")
                .isShowDialog(false)
                .doPost(getBaseActivity(), BaseBean.class, "jiaoyou_app/member/registrationBlack", new OnRetrofit.OnQueryMapListener<BaseBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        // Every field except sex is passed through unchanged from the arguments.
                        map.put("facePhoto", facePhoto);
                        map.put("oldPassword", oldPassword);
                        map.put("password", password);
                        map.put("phone", phone);
                        map.put("positivePhotoOfIDCard", positivePhotoOfIDCard);
                        // Maps the given sex to a server code. Only an exact match of the literal
                        // gives "1"; any other value, including an empty string, gives "2". A null
                        // sex throws a NullPointerException here because equals is called on it.
                        if (sex.equals("男")) {
                            map.put("sex", "1");
                        } else {
                            map.put("sex", "2");
                        }

                    }

                    @Override
                    public void onSuccess(BaseBean basebean) {
                        mView.hideProgressDialog();
                        if (basebean.getStatus() == 200) {
                            callBack.registrationBlackSuccess(basebean);
                        } else {
                            // A non-200 reply is handed to the base presenter, so
                            // registrationBlackSuccess is reached only on status 200.
                            onApiException(new ApiException(basebean.getStatus(), basebean.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgressDialog();
                        // Transport failures only close the dialog and show the error; the
                        // screen's callback is not told.
                        mView.showError(e);
                    }
                });
    }


}
