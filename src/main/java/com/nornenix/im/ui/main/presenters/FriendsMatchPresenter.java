/*
 * Requests friend matches for a location and page in two modes, stranger matching and soul
 * matching. Each is an authenticated GET carrying the stored token in a "Lock-Token" header. The
 * query fields are the signed-in account id from SPManager plus the caller's latitude, longitude,
 * pageNum and pageSize, all as strings. A progress dialog is shown through mView before each
 * request and hidden at the start of both onSuccess and onError. Status 200 results go to the
 * CallBack, other statuses go to onApiException, and transport errors go to mView.showError.
 */
package com.nornenix.im.ui.main.presenters;

import androidx.collection.ArrayMap;

import com.nornenix.baselibrary.base.BasePresenter;
import com.nornenix.baselibrary.network.MyRetrofit;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.network.model.ApiException;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.home.bean.MatchFriendsBean;

import java.util.Map;

public class FriendsMatchPresenter extends BasePresenter {
    /**
     * Listener for results. It must be set through onCallBack before a status 200 response
     * arrives, since that response calls it directly.
     */
    private CallBack callBack;

    public void onCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    //陌生人匹配
    public void ridersMatch(String latitude,String longitude,String pageNum,String pageSize) {
        // For example, ridersMatch("22.54", "114.06", "2", "10") sends the current account id with
        // those coordinates, pageNum=2 and pageSize=10.
        Map<String, String> header = new ArrayMap<>();
        header.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(header)
                .build("http://api.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), MatchFriendsBean.class, "jiaoyou_app/member/ridersMatch", new OnRetrofit.OnQueryMapListener<MatchFriendsBean>() {




                    @Override
                    public void onMap(Map<String, String> map) {
                        // The account id comes from SPManager, not from the caller, so only the
                        // signed-in account's matches are requested.
                        map.put("id", SPManager.getAccountId());
                        map.put("latitude", latitude);
                        map.put("longitude", longitude);
                        map.put("pageNum", pageNum);
                        map.put("pageSize", pageSize);
                    }


                    @Override
                    public void onSuccess(MatchFriendsBean bean) {

                        // Hidden before the status check, so the dialog closes whether or not the
                        // server answers 200.
                        mView.hideProgressDialog();
                        if (bean.getStatus() == 200) {

                            callBack.ridersMatchSuccess(bean);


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
    //灵魂匹配
    public void soulMatch(String latitude,String longitude,String pageNum,String pageSize) {
        // Identical to ridersMatch except that it uses the soulMatch endpoint and the
        // soulMatchSuccess hook.
        Map<String, String> header = new ArrayMap<>();
        header.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(header)
                .build("http://api.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), MatchFriendsBean.class, "jiaoyou_app/member/soulMatch", new OnRetrofit.OnQueryMapListener<MatchFriendsBean>() {




                    @Override
                    public void onMap(Map<String, String> map) {
                        map.put("id", SPManager.getAccountId());
                        map.put("latitude", latitude);
                        map.put("longitude", longitude);
                        map.put("pageNum", pageNum);
                        map.put("pageSize", pageSize);
                    }


                    @Override
                    public void onSuccess(MatchFriendsBean bean) {

                        mView.hideProgressDialog();
                        if (bean.getStatus() == 200) {

                            callBack.soulMatchSuccess(bean);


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
     * Both hooks receive MatchFriendsBean and run only for status 200.
     */
    public interface CallBack {
        //陌生人匹配

        void ridersMatchSuccess(MatchFriendsBean bean);
        //灵魂匹配
        void soulMatchSuccess(MatchFriendsBean bean);
    }
}
