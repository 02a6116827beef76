/*
 * Fetches one page of the gifts the current account has given and passes the parsed SendGiftBean
 * to a registered CallBack. The view first registers a CallBack with onCallBack and then calls
 * giftsGiven. The request sends the stored token as the Lock-Token header, and onMap adds the
 * account id and paging values. The response then goes through onSuccess or onError.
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
import com.nornenix.im.ui.personal.bean.SendGiftBean;

import java.util.Map;

public class MyGiveGiftPresenter extends BasePresenter {

    /**
     * Set only by onCallBack. onSuccess calls it without a null check, so it must be registered
     * before a giftsGiven response can arrive.
     */
    private MyGiveGiftPresenter.CallBack callBack;
    public interface CallBack {
        void giftsGivenSuccess(SendGiftBean bean);
    }

    public void onCallBack(MyGiveGiftPresenter.CallBack callBack) {
        this.callBack = callBack;
    }

    //我的赠送礼物
    public void giftsGiven(int pageNum, int pageSize) {
        // A new header map is built on each call, and the token is read at call time, so a newly
        // stored token applies from the next request on.
        Map<String, String> map = new ArrayMap<>();
        map.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        // onSuccess and onError both hide this dialog, so it closes whichever way the request
        // ends.
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(map)
                .build("https://api.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), SendGiftBean.class, "jiaoyou_app/gift/giftsGiven", new OnRetrofit.OnQueryMapListener<SendGiftBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        map.put("id",SPManager.getAccountId());
                        // The ints are sent as decimal strings: pageNum 2 and pageSize 20 become
                        // "2" and "20".
                        map.put("pageNum",pageNum+"");
                        map.put("pageSize",pageSize+"");
                    }

                    @Override
                    public void onSuccess(SendGiftBean bean) {
                        mView.hideProgressDialog();
                        // A response can parse and still carry a non-200 status. Only 200 reaches
                        // the callback; any other status goes to the base class's onApiException
                        // with the server's status and message.
                        if (bean.getStatus() == 200) {
                            callBack.giftsGivenSuccess(bean);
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
