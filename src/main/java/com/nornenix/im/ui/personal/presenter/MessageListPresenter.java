/*
 * Requests one page of system messages and passes a successful result to the registered CallBack.
 * The request carries the stored Lock-Token header and shows the presenter's progress dialog until
 * a response or error arrives. Status 200 is the only success; other statuses go to onApiException
 * and errors go to showError.
 */
package com.nornenix.im.ui.personal.presenter;

import androidx.collection.ArrayMap;

import com.nornenix.baselibrary.base.BasePresenter;
import com.nornenix.baselibrary.network.MyRetrofit;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.network.model.ApiException;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.ui.personal.bean.MessageListBean;

import java.util.Map;

public class MessageListPresenter extends BasePresenter {

    /**
     * Must be set through onCallBack before MessageList returns data, since the success branch
     * uses it unchecked.
     */
    private CallBack callBack;

    public interface CallBack{
        void MessageListSuccess(MessageListBean bean);
    }

    public void onCallBack(CallBack callBack){
        this.callBack=callBack;
    }

    /**
     * 系统消息列表
     */
    public void MessageList(String pageNum,String pageSize) {

        Map<String, String> map = new ArrayMap<>();
        map.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey,""));
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(map)
                .build("http://api.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), MessageListBean.class, "jiaoyou_app/systemMessage/messageList", new OnRetrofit.OnQueryMapListener<MessageListBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        // Paging values are passed through as the caller's strings, with no
                        // parsing or range check here.
                        map.put("pageNum",pageNum);
                        map.put("pageSize",pageSize);
                    }

                    @Override
                    public void onSuccess(MessageListBean bean) {
                        mView.hideProgressDialog();
                        if (bean.getStatus()==200){
                            callBack.MessageListSuccess(bean);
                        }else {
                            onApiException(new ApiException(bean.getStatus(),bean.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgressDialog();
                        // No failure callback exists, so the view learns of errors only through
                        // showError or onApiException.
                        mView.showError(e);
                    }
                });

    }
}
