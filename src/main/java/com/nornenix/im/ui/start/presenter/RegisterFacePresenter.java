/*
 * Handles the requests of the face registration step: multi-file uploads through two different
 * upload builder calls, the consumer hotline lookup and the agreement fetch. Each method shows the
 * progress dialog, sends through MyRetrofit and hides the dialog on every reply. A body status of
 * 200 goes to the matching CallBack method. For the two upload methods, both a non-200 status and
 * a transport error call UploadFileFail, so the screen hears of every failed upload through the
 * callback. Other non-200 statuses go to the base presenter's onApiException, and the CallBack
 * must be registered with onCallBack before any reply arrives.
 */
package com.nornenix.im.ui.start.presenter;

import androidx.collection.ArrayMap;

import com.nornenix.baselibrary.base.BasePresenter;
import com.nornenix.baselibrary.network.MyRetrofit;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.network.model.ApiException;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.ui.personal.bean.getAgreementBean;
import com.nornenix.im.ui.start.bean.BaseBean;

import java.io.File;
import java.util.List;
import java.util.Map;

public class RegisterFacePresenter extends BasePresenter {

    /**
     * The single receiver for all four request types. Handlers call it directly, so it must be
     * non-null by the time replies come back.
     */
    private CallBack callBack;

    public void onCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void UploadFileFail();

        void UploadFileSuccess(BaseBean basebean);

        void consumerHotlineSuccess(BaseBean basebean);

        void getAgreementSuccess(getAgreementBean basebean);
    }

    /**
     * Uploads all the given files in one request through doUpLoad to the UploadFiles endpoint,
     * with no auth header and no form fields.
     */
    public void UploadFiles(final List<File> file) {
        mView.showProgressDialog();
        MyRetrofit.create()
                .build("http://api.example/")
                .isShowDialog(false)
                .doUpLoad(getBaseActivity(), BaseBean.class, "jiaoyou_app/file/UploadFiles", new OnRetrofit.OnUpLoadListener<BaseBean>() {

                    @Override
                    public void onFormDataPartMap(Map<String, String> map) {

                    }

                    @Override
                    public void onFileList(List<File> fileList) {
                        // Copies every element of the caller's list into the builder's list. An
                        // empty list adds no files, and a null list throws a NullPointerException
                        // from addAll.
                        fileList.addAll(file);
                    }

                    @Override
                    public void onSuccess(BaseBean basebean) {
                        mView.hideProgressDialog();
                        if (basebean.getStatus() == 200) {
                            callBack.UploadFileSuccess(basebean);
                        } else {
                            // A non-200 status notifies the screen through UploadFileFail first,
                            // then hands the status and message to onApiException.
                            callBack.UploadFileFail();
                            onApiException(new ApiException(basebean.getStatus(), basebean.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgressDialog();
                        mView.showError(e);
                        // UploadFileFail is called last, after the dialog closes and the error is
                        // shown.
                        callBack.UploadFileFail();
                    }
                });
    }

    /**
     * Uses the same endpoint, parameters and reply handling as UploadFiles, but is built with
     * doUpLoadFile instead of doUpLoad; that builder call is the only difference.
     */
    public void UploadViedoFiles(final List<File> file) {
        mView.showProgressDialog();
        MyRetrofit.create()
                .build("http://api.example/")
                .isShowDialog(false)
                .doUpLoadFile(getBaseActivity(), BaseBean.class, "jiaoyou_app/file/UploadFiles", new OnRetrofit.OnUpLoadListener<BaseBean>() {

                    @Override
                    public void onFormDataPartMap(Map<String, String> map) {

                    }

                    @Override
                    public void onFileList(List<File> fileList) {
                        // Fills the builder's list with the caller's files, under the same empty
                        // and null rules as UploadFiles.
                        fileList.addAll(file);
                    }

                    @Override
                    public void onSuccess(BaseBean basebean) {
                        mView.hideProgressDialog();
                        if (basebean.getStatus() == 200) {
                            callBack.UploadFileSuccess(basebean);
                        } else {
                            // As in UploadFiles, a non-200 status notifies the screen before the
                            // API error is handled.
                            callBack.UploadFileFail();
                            onApiException(new ApiException(basebean.getStatus(), basebean.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgressDialog();
                        mView.showError(e);
                        callBack.UploadFileFail();
                    }
                });
    }


    public void consumerHotline() {
        Map<String, String> heard = new ArrayMap<>();
        // Sends the literal "1" as Lock-Token rather than the stored token, so this lookup works
        // whether or not a token has been saved.
        heard.put("Lock-Token", "1");
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(heard)
                .build("http://api.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), BaseBean.class, "jiaoyou_app/platformParameterSetting/consumerHotline", new OnRetrofit.OnQueryMapListener<BaseBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {

                    }

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        mView.hideProgressDialog();
                        if (baseBean.getStatus() == 200) {
                            callBack.consumerHotlineSuccess(baseBean);
                        } else {
                            onApiException(new ApiException(baseBean.getStatus(), baseBean.getMessage()));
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
     * Fetches the agreement with the stored token and no query parameters. Only a 200 status
     * reaches getAgreementSuccess, and other statuses go to onApiException.
     */
    public void getAgreement() {
        Map<String, String> heard = new ArrayMap<>();
        heard.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey,""));
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(heard)
                .build("http://api.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), getAgreementBean.class, "jiaoyou_app/agreement/getAgreement", new OnRetrofit.OnQueryMapListener<getAgreementBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {

                    }

                    @Override
                    public void onSuccess(getAgreementBean basebean) {
                        mView.hideProgressDialog();
                        if (basebean.getStatus() == 200) {
                            callBack.getAgreementSuccess(basebean);
                        } else {
                            onApiException(new ApiException(basebean.getStatus(), basebean.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgressDialog();
                        // Transport errors are shown to the user, but no CallBack method is called
                        // for this request.
                        mView.showError(e);
                    }
                });
    }


}
