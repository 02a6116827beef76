/*
 * Loads one page of a member's posts and reports either success or failure to the registered
 * CallBack. It shows no progress dialog. It calls myCircleOfFriendsListFail both on a non-200
 * status and on a transport error, so the view is told of every failed load as well as every
 * success.
 */
package com.nornenix.im.ui.personal.presenter;

import androidx.collection.ArrayMap;

import com.nornenix.baselibrary.base.BasePresenter;
import com.nornenix.baselibrary.network.MyRetrofit;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.network.model.ApiException;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.ui.personal.bean.DynamicListBean;

import java.util.Map;

public class MyDynamicPresenter extends BasePresenter {

    /**
     * Set by onCallBack; both response handlers dereference it, on success and on failure.
     */
    private CallBack callBack;
    public interface CallBack{
        void myCircleOfFriendsListSuccess(DynamicListBean bean);
        void myCircleOfFriendsListFail();
    }

    public void onCallBack(CallBack callBack){
        this.callBack=callBack;
    }

    /**
     * 我的动态列表
     */
    public void myCircleOfFriendsList(String id,String pageNum,String pageSize) {
        Map<String, String> map = new ArrayMap<>();
        map.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey,""));
        MyRetrofit.create()
                .addHeard(map)
                .build("http://api.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), DynamicListBean.class, "jiaoyou_app/circleOfFriends/myCircleOfFriendsList", new OnRetrofit.OnQueryMapListener<DynamicListBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        // The member id comes from the caller and is not read from SPManager, and
                        // the paging strings are passed through unchecked.
                        map.put("id",id);
                        map.put("pageNum",pageNum);
                        map.put("pageSize",pageSize);
                    }

                    @Override
                    public void onSuccess(DynamicListBean bean) {
                        if (bean.getStatus()==200){
                            callBack.myCircleOfFriendsListSuccess(bean);
                        }else {
                            // Failure is reported to the view first; then onApiException receives
                            // the status and message.
                            callBack.myCircleOfFriendsListFail();
                            onApiException(new ApiException(bean.getStatus(),bean.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors also reach the failure callback, before showError
                        // displays them.
                        callBack.myCircleOfFriendsListFail();
                        mView.showError(e);
                    }
                });

    }

}
