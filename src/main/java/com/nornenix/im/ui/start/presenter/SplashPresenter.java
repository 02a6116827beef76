/*
 * Stores a CallBack set through onCallBack but sends no requests, and its CallBack declares no
 * methods.
 */
package com.nornenix.im.ui.start.presenter;

import com.nornenix.baselibrary.base.BasePresenter;

public class SplashPresenter extends BasePresenter {

    private CallBack callBack;


    public void onCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
    }

}
