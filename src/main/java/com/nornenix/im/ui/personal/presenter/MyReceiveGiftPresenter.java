/*
 * Serves a received-gifts screen with five independent server calls: shared platform parameters,
 * the account's trumpet info, two silver-diamond exchanges and a paged list of received gifts.
 * Each public method builds a Lock-Token header from the stored token and opens the progress
 * dialog. Its listener then fills the request parameters in onMap, and onSuccess passes a
 * status-200 bean to the matching CallBack method. Errors and non-200 statuses go to
 * mView.showError and onApiException. The methods share only the callBack field and the view, and
 * nothing here orders or serializes them; each call opens its own dialog and its own response
 * hides it.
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
import com.nornenix.im.ui.home.bean.ParameterBean;
import com.nornenix.im.ui.personal.bean.MyTrumpetBean;
import com.nornenix.im.ui.personal.bean.SendGiftBean;
import com.nornenix.im.ui.start.bean.BaseBean;

import java.util.Map;

public class MyReceiveGiftPresenter extends BasePresenter {

    private MyReceiveGiftPresenter.CallBack callBack;
    /**
     * Each method matches exactly one request method of this presenter and is called only when
     * that request returns status 200.
     */
    public interface CallBack {
        void myTrumpetSuccess(MyTrumpetBean bean);
        void silverDiamondForGoldDiamondSuccess(BaseBean bean);
        void silverDiamondForBlackDiamondSuccess(BaseBean bean);

        void otherParametersSuccess(ParameterBean bean);

        void giftsReceivedSuccess(SendGiftBean bean);
    }

    /**
     * Must be called before any request method, because every onSuccess calls callBack without a
     * null check.
     */
    public void onCallBack(MyReceiveGiftPresenter.CallBack callBack) {
        this.callBack = callBack;
    }

    //其他公共参数
    public void otherParameters() {
        // Built afresh for every request so that the token value is read at call time.
        Map<String, String> map = new ArrayMap<>();
        map.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        // The dialog is closed in both onSuccess and onError below; the builder's own dialog is
        // switched off with isShowDialog(false).
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(map)
                .build("https://api.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), ParameterBean.class, "jiaoyou_app/platformParameterSetting/otherParameters", new OnRetrofit.OnQueryMapListener<ParameterBean>() {
                    @Override
                    public void onSuccess(ParameterBean bean) {
                        mView.hideProgressDialog();
                        // Non-200 responses never reach the callback; the server's status and
                        // message are passed on as an ApiException.
                        if (bean.getStatus() == 200) {
                            callBack.otherParametersSuccess(bean);
                        } else {
                            onApiException(new ApiException(bean.getStatus(), bean.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgressDialog();
                        mView.showError(e);
                    }

                    // No parameters are added, so this GET carries only the Lock-Token header.
                    @Override
                    public void onMap(Map<String, String> map) {

                    }
                });
    }

    //银砖石兑换成黑砖石数量
    public void silverDiamondForBlackDiamond(String memberDiamondsizeOfBlack, String memberDiamondsizeOfSilver){
        Map<String, String> map = new ArrayMap<>();
        map.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();
        // A POST, unlike the read calls. The two amounts are passed as the caller's strings
        // without any parsing or range check here, so the caller must format them the way the
        // server expects.
        MyRetrofit.create()
                .addHeard(map)
                .build("https://api.example/")
                .isShowDialog(false)
                .doPost(getBaseActivity(), BaseBean.class, "jiaoyou_app/memberAssets/silverDiamondForBlackDiamond", new OnRetrofit.OnQueryMapListener<BaseBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        map.put("memberDiamondsizeOfBlack", memberDiamondsizeOfBlack);
                        map.put("memberDiamondsizeOfSilver", memberDiamondsizeOfSilver);
                        // The account id is sent as memberId here, whereas the GET calls in this
                        // class send it as id.
                        map.put("memberId", SPManager.getAccountId());
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        mView.hideProgressDialog();
                        // Only status 200 triggers silverDiamondForBlackDiamondSuccess; the view
                        // receives a plain BaseBean, so any new balance must be fetched
                        // separately, for example with myTrumpet.
                        if (bean.getStatus() == 200) {
                            callBack.silverDiamondForBlackDiamondSuccess(bean);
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

    //银砖石兑换金砖石数量
    public void silverDiamondForGoldDiamond(String memberDiamondsizeOfGold, String memberDiamondsizeOfSilver){
        Map<String, String> map = new ArrayMap<>();
        map.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();
        // Same shape as the black-diamond exchange but with a different path and the gold amount.
        // The amounts are again forwarded unchanged as strings.
        MyRetrofit.create()
                .addHeard(map)
                .build("https://api.example/")
                .isShowDialog(false)
                .doPost(getBaseActivity(), BaseBean.class, "jiaoyou_app/memberAssets/silverDiamondForGoldDiamond", new OnRetrofit.OnQueryMapListener<BaseBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        map.put("memberDiamondsizeOfGold", memberDiamondsizeOfGold);
                        map.put("memberDiamondsizeOfSilver", memberDiamondsizeOfSilver);
                        map.put("memberId", SPManager.getAccountId());
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        mView.hideProgressDialog();
                        // Success delivers only a BaseBean through
                        // silverDiamondForGoldDiamondSuccess; failures follow the same
                        // onApiException and showError paths as the other calls.
                        if (bean.getStatus() == 200) {
                            callBack.silverDiamondForGoldDiamondSuccess(bean);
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

    //查看我的喇叭等信息
    public void myTrumpet(){
        Map<String, String> map = new ArrayMap<>();
        map.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(map)
                .build("https://api.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), MyTrumpetBean.class, "jiaoyou_app/memberAssets/myTrumpet", new OnRetrofit.OnQueryMapListener<MyTrumpetBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        // Only the account id is sent; this lookup takes no paging or other
                        // filters.
                        map.put("id", SPManager.getAccountId());
                    }

                    @Override
                    public void onSuccess(MyTrumpetBean bean) {
                        mView.hideProgressDialog();
                        // The bean goes to myTrumpetSuccess only on status 200; any other status
                        // goes to onApiException.
                        if (bean.getStatus() == 200) {
                            callBack.myTrumpetSuccess(bean);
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
     * Paged like the given-gifts list and parsed into the same SendGiftBean type, but it requests
     * the received-gifts path. pageNum and pageSize are ints converted to decimal strings in
     * onMap.
     */
    public void giftsReceived(int pageNum, int pageSize){
        Map<String, String> map = new ArrayMap<>();
        map.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(map)
                .build("https://api.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), SendGiftBean.class, "jiaoyou_app/gift/giftsReceived", new OnRetrofit.OnQueryMapListener<SendGiftBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        map.put("id",SPManager.getAccountId());
                        map.put("pageNum",pageNum+"");
                        // For example, pageNum 3 and pageSize 10 are sent as "3" and "10".
                        map.put("pageSize",pageSize+"");
                    }

                    @Override
                    public void onSuccess(SendGiftBean bean) {
                        mView.hideProgressDialog();
                        // On status 200 the page is delivered through giftsReceivedSuccess; the
                        // caller merges pages itself, since nothing is cached here.
                        if (bean.getStatus() == 200) {
                            callBack.giftsReceivedSuccess(bean);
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
