/*
 * Presenter with a settable CallBack but no requests; its CallBack interface declares no methods.
 */
package com.nornenix.im.ui.main.presenters;

import com.nornenix.baselibrary.base.BasePresenter;

public class PersonalPresenter extends BasePresenter {

    private CallBack callBack;

    public void onCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
    }
}
