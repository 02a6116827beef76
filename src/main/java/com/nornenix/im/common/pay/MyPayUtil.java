package com.nornenix.im.common.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.nornenix.baselibrary.utils.L;
import com.nornenix.baselibrary.utils.ToastUtil;
import com.nornenix.im.common.app.App;
import com.nornenix.im.ui.start.bean.WXpayBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.wxapi.utils.WechatHelper;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Alipay and WeChat Pay. Both end in PayListenerUtils: addSuccess, addError or addCancel.
 */
public class MyPayUtil {
    private static final MyPayUtil instance = new MyPayUtil();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static WeakReference<Context> contextRef = new WeakReference<>(null);

    private MyPayUtil() {
    }

    /**
     * Keeps context, the screen that is about to pay (Alipay's PayTask needs the activity), and
     * registers it with PayListenerUtils when it is a PayResultListener, so it hears the outcome.
     */
    public static MyPayUtil getInstance(Context context) {
        contextRef = new WeakReference<>(context);
        if (context instanceof PayResultListener) {
            PayListenerUtils.getInstance(context).addListener((PayResultListener) context);
        }
        return instance;
    }

    /**
     * Pays orderInfo (the signed order string the server returned) with Alipay off the main thread;
     * resultStatus 9000 is success, 6001 cancel, anything else an error.
     */
    public static void AliPay(String orderInfo) {
        Context context = contextRef.get();
        if (!(context instanceof Activity)) {
            L.e("支付宝支付：没有发起支付的页面");
            result("4000");
            return;
        }
        Activity activity = (Activity) context;
        new Thread(() -> {
            String status;
            try {
                Map<String, String> map = new PayTask(activity).payV2(orderInfo, true);
                status = map == null ? null : map.get("resultStatus");
            } catch (Exception e) {
                L.e("支付宝支付失败：" + e.getMessage());
                status = null;
            }
            String resultStatus = status;
            MAIN.post(() -> result(resultStatus));
        }).start();
    }

    private static void result(String resultStatus) {
        PayListenerUtils listeners = PayListenerUtils.getInstance(contextRef.get());
        if ("9000".equals(resultStatus)) {
            toast(R.string.pay_success);
            listeners.addSuccess();
        } else if ("6001".equals(resultStatus)) {
            toast(R.string.pay_cancle);
            listeners.addCancel();
        } else {
            toast(R.string.pay_failure);
            listeners.addError();
        }
    }

    /**
     * Sends the server's prepay order to WeChat. WXPayEntryActivity receives WeChat's answer;
     * without WeChat installed, or if WeChat refuses the request, the payment fails here.
     */
    public static void WxPay(WXpayBean.DataBean data) {
        IWXAPI api = App.getWxapi() != null ? App.getWxapi() : WechatHelper.getInstance().getApi();
        if (data == null || !api.isWXAppInstalled()) {
            ToastUtil.s(data == null ? "订单信息有误" : "请先安装微信");
            PayListenerUtils.getInstance(contextRef.get()).addError();
            return;
        }
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.packageValue = data.getPackageValue();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.sign = data.getSign();
        if (!api.sendReq(req)) {
            toast(R.string.pay_failure);
            PayListenerUtils.getInstance(contextRef.get()).addError();
        }
    }

    private static void toast(int resId) {
        ToastUtil.s(App.getInstance().getString(resId));
    }
}
