/*
 * Loads one page of system messages for the current account and hands the parsed NoticeBean to a
 * registered CallBack. The view calls onCallBack, then messageList with the page number and size
 * already given as strings. The request carries the stored token as the Lock-Token header. The
 * response arrives on onSuccess, where only status 200 reaches the callback, or on onError.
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
import com.nornenix.im.ui.personal.bean.NoticeBean;

import java.util.Map;

public class NoticePresenter extends BasePresenter {

    /**
     * Set by onCallBack and called directly in onSuccess, so it must exist before the response
     * arrives.
     */
    private CallBack callBack;
    public interface CallBack {
        void messageListSuccess(NoticeBean bean);
    }

    public void onCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    //消息列表
    public void messageList(String pageNum, String pageSize) {
        Map<String, String> map = new ArrayMap<>();
        // The header is rebuilt per call with the token stored at that moment.
        map.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(map)
                .build("https://api.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), NoticeBean.class, "jiaoyou_app/systemMessage/messageList", new OnRetrofit.OnQueryMapListener<NoticeBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        map.put("memberId", SPManager.getAccountId());
                        // The paging values are strings here and are sent exactly as given, unlike
                        // the int-based paged calls elsewhere, which convert with +"".
                        map.put("pageNum", pageNum);
                        map.put("pageSize", pageSize);
                    }

                    @Override
                    public void onSuccess(NoticeBean bean) {
                        mView.hideProgressDialog();
                        // Any status other than 200 is wrapped in an ApiException for the base
                        // class instead of reaching messageListSuccess.
                        if (bean.getStatus() == 200) {
                            callBack.messageListSuccess(bean);
                        } else {
                            onApiException(new ApiException(bean.getStatus(), bean.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is closed before the error is shown, matching the success
                        // path.
                        mView.hideProgressDialog();
                        mView.showError(e);
                    }
                });
    }

}
