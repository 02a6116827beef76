/*
 * Uploads image files and submits user feedback to the backend, reporting results through a view
 * callback. Both requests go through the MyRetrofit builder, wrap the call in the presenter's own
 * progress dialog, and treat a response status of 200 as success, with other statuses routed to
 * onApiException. The CallBack registered with onCallBack is dereferenced without a null check in
 * the response handlers, so it must be set before UploadFiles or feedback is called.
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
import com.nornenix.im.ui.start.bean.BaseBean;

import java.io.File;
import java.util.List;
import java.util.Map;

public class FeedbackPresenter extends BasePresenter {
    /**
     * Listener stored by onCallBack; stays null until that method is called.
     */
    private CallBack callBack;

    public interface CallBack{
        void UploadFileSuccess(BaseBean bean);
        void UploadFileFail();
        void feedbackSuccess(BaseBean bean);
    }

    public void onCallBack(CallBack callBack){
        this.callBack=callBack;
    }

    /**
     * The endpoint depends on the file count. A one-element list goes to UploadFile, and any other
     * size goes to UploadFiles (for example three files, or an empty list). Unlike feedback, this
     * request adds no Lock-Token header.
     */
    public void UploadFiles(List<File> file) {
        String url="jiaoyou_app/file/UploadFiles";
        if (file.size()==1){
            url="jiaoyou_app/file/UploadFile";
        }
        mView.showProgressDialog();
        MyRetrofit.create().build("http://api.example/").isShowDialog(false).doUpLoad(getBaseActivity(), BaseBean.class, url, new OnRetrofit.OnUpLoadListener<BaseBean>() {
            @Override
            public void onFileList(List<File> list) {
                // Appends the caller's files to the list the library passes in; onFormDataPartMap
                // below adds no extra form fields.
                list.addAll(file);
            }

            @Override
            public void onFormDataPartMap(Map<String, String> map) {

            }


            @Override
            public void onSuccess(BaseBean bean) {
                mView.hideProgressDialog();
                // A non-200 status counts as failure: the view gets UploadFileFail first, and then
                // the status and message are passed to onApiException.
                if (bean.getStatus()==200){
                    callBack.UploadFileSuccess(bean);
                }else {
                    callBack.UploadFileFail();
                    onApiException(new ApiException(bean.getStatus(),bean.getMessage()));
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors also end in UploadFileFail, after the dialog is hidden and the
                // error is shown.
                mView.hideProgressDialog();
                mView.showError(e);
                callBack.UploadFileFail();
            }
        });
    }

    /**
     * 意见反馈
     */
    public void feedback(String context,String images,String memberHead,String memberName,String memberPhone) {

        // The header carries the stored login token read through SPUtil; the body fields are
        // filled later in onMap.
        Map<String, String> map = new ArrayMap<>();
        map.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey,""));
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(map)
                .build("http://api.example/")
                .isShowDialog(false)
                .doPost(getBaseActivity(), BaseBean.class, "jiaoyou_app/opinion/feedback", new OnRetrofit.OnQueryMapListener<BaseBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        map.put("context",context);
                        map.put("images",images);
                        map.put("memberHead",memberHead);
                        // memberId is not a parameter; it is read from SPManager when the map is
                        // filled.
                        map.put("memberId", SPManager.getAccountId());
                        map.put("memberName",memberName);
                        map.put("memberPhone",memberPhone);
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        mView.hideProgressDialog();
                        if (bean.getStatus()==200){
                            callBack.feedbackSuccess(bean);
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
