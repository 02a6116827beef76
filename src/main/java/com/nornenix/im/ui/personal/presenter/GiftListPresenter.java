/*
 * Loads the gift catalogue and sends a gift to another member, delivering each result to a
 * registered CallBack. Each method sets the Lock-Token header from the stored token and shows the
 * presenter's progress dialog. It then issues the request through MyRetrofit with
 * isShowDialog(false) and hides the dialog in both onSuccess and onError. Only a status of 200
 * reaches the callback; other statuses go to onApiException and transport errors go to showError,
 * with no failure callback in either case. onCallBack must be called before a response arrives.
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
import com.nornenix.im.ui.personal.bean.GiftListBean;
import com.nornenix.im.ui.start.bean.BaseBean;

import java.util.Map;

public class GiftListPresenter extends BasePresenter {

    /**
     * Null until onCallBack is called; the success branches use it unchecked.
     */
    private CallBack callBack;
    public interface CallBack{
        void giftListSuccess(GiftListBean bean);
        void sendGiftSuccess(BaseBean bean);
    }

    public void onCallBack(CallBack callBack){
        this.callBack=callBack;
    }

    /**
     * 礼物列表
     */
    public void giftList() {
        Map<String, String> map = new ArrayMap<>();
        map.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey,""));
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(map)
                .build("http://api.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), GiftListBean.class, "jiaoyou_app/gift/giftList", new OnRetrofit.OnQueryMapListener<GiftListBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        // Paging is fixed rather than taken from the caller: page 1 with size 100,
                        // so one call asks only for the first 100 gifts.
                        map.put("pageNum","1");
                        map.put("pageSize","100");
                    }

                    @Override
                    public void onSuccess(GiftListBean bean) {
                        mView.hideProgressDialog();
                        if (bean.getStatus()==200){
                            callBack.giftListSuccess(bean);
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
     * 新的朋友  发送消息接口
     */
    public void SendGiftData(String giftId,String giftSize,String memberId) {

        Map<String, String> map = new ArrayMap<>();
        map.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey,""));
        mView.showProgressDialog();
        // The POST goes to the newFriend sayHello endpoint. The gift id, the gift size and the
        // target memberId are sent as the other party's fields.
        MyRetrofit.create()
                .addHeard(map)
                .build("http://api.example/")
                .isShowDialog(false)
                .doPost(getBaseActivity(), BaseBean.class, "jiaoyou_app/newFriend/sayHello", new OnRetrofit.OnQueryMapListener<BaseBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        map.put("newFriendOtherPartyGiftId",giftId);
                        map.put("newFriendOtherPartyGiftSize",giftSize);
                        map.put("newFriendOtherPartyId",memberId);
                        // The sender id comes from SPManager, not from the arguments.
                        map.put("newFriendOneselfId", SPManager.getAccountId());
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        mView.hideProgressDialog();
                        if (bean.getStatus()==200){
                            callBack.sendGiftSuccess(bean);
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
