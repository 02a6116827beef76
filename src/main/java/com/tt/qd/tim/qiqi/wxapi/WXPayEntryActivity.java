/*
 * Receives WeChat Pay results. onCreate builds a fresh IWXAPI that parses the incoming intent and
 * calls back onResp. For pay responses only, onResp shows a toast and reports success, cancel or
 * error through PayListenerUtils. Responses of other types are ignored and leave the activity
 * open.
 */
package com.tt.qd.tim.qiqi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nornenix.baselibrary.utils.L;
import com.nornenix.baselibrary.utils.ToastUtil;
import com.nornenix.im.common.pay.PayListenerUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tt.qd.tim.qiqi.R;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	
        // api is set only here, so onNewIntent depends on onCreate having run first.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent now being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }
	@Override
	public void onReq(BaseReq req) {
        L.e("处理支付回调");
	}

	@Override
	public void onResp(BaseResp resp) {
        /**
         * 0	成功
         * -1	错误
         * -2	用户取消
         */
		L.d("回调："+resp.errCode+"   "+resp.errStr+"    "+resp.getType());
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            L.d("微信支付："+resp.errCode+"   "+resp.errStr);
			// Codes follow the comment above: 0 success, -1 error, -2 cancel. Any other code shows
			// no toast and notifies no listener, but still finishes.
			switch (resp.errCode){
                case -2:
                    ToastUtil.s(getString(R.string.pay_cancle));
                    PayListenerUtils.getInstance(this).addCancel();
                    break;
				case 0:
					ToastUtil.s(getString(R.string.pay_success));
                    PayListenerUtils.getInstance(this).addSuccess();
					break;
				case -1:
					ToastUtil.s(getString(R.string.pay_failure));
					L.d("onResp: "+resp.errCode);
                    PayListenerUtils.getInstance(this).addError();
					break;
				default:
					break;
			}
			finish();
		}
	}
}
