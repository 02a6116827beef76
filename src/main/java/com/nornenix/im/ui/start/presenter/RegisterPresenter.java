/*
 * Drives the four server calls used during registration: creating the account, fetching the
 * registration agreement, uploading one file, and reading the consumer hotline. Each public method
 * opens the view's progress dialog and builds a MyRetrofit request. A listener fills the request
 * parameters or the file list, then closes the dialog in both onSuccess and onError. A reply with
 * status 200 goes to the matching CallBack method, any other status goes to the inherited
 * onApiException, and transport errors go to mView.showError. The screen must register its
 * CallBack through onCallBack before any request completes.
 */
package com.nornenix.im.ui.start.presenter;

import androidx.collection.ArrayMap;

import com.nornenix.baselibrary.base.BasePresenter;
import com.nornenix.baselibrary.network.MyRetrofit;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.network.model.ApiException;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.ui.personal.bean.getAgreementBean;
import com.nornenix.im.ui.start.bean.BaseBean;

import java.io.File;
import java.util.List;
import java.util.Map;

public class RegisterPresenter extends BasePresenter {

    /**
     * Set only through onCallBack and called by the success handlers with no null check, so it
     * must be non-null by the time a response arrives.
     */
    private CallBack callBack;


    public void onCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * facePhoto	String	是	正面照照片
     *invitationCode	String	否	邀请码
     *oldPassword	String	是	确认密码
     *password	String	是	登录密码
     *phone	String	是	手机号
     *positivePhotoOfIDCard	String	是	身份证正面照片
     *sex	String	是	性别 1男 2女
     */

    public void Register(String facePhoto,String invitationCode,String oldPassword,String password,String phone,
                         String positivePhotoOfIDCard,String sex){
        // Opened here and closed in both onSuccess and onError, so the dialog is dismissed
        // whichever way the request ends.
        mView.showProgressDialog();
        // Sent as a POST with no Lock-Token header, unlike getAgreement, which attaches the stored
        // token.
        MyRetrofit.create()
                .build("http://api.service.example/")
                .doPost(this.getBaseActivity(), BaseBean.class, "jiaoyou_app/member/registrationRiders", new OnRetrofit.OnQueryMapListener<BaseBean>() {
                    @Override
                    public void onMap(Map<String, String> params) {
                        // Every argument except invitationCode is put into the parameter map as
                        // given.
                        params.put("facePhoto",facePhoto);
                        params.put("oldPassword",oldPassword);
                        params.put("password",password);
                        params.put("phone",phone);
                        params.put("positivePhotoOfIDCard",positivePhotoOfIDCard);
                        // Turns the sex label into the numeric code: exactly 男 sends 1, and any
                        // other value, such as 女 or an empty string, sends 2. sex must not be
                        // null, because equals is called on it.
                        if(sex.equals("男")){
                            params.put("sex","1");
                        }else {
                            params.put("sex","2");
                        }
                        // The optional invitation code is left out of the request entirely when
                        // EmptyUtil.isEmpty reports it empty, so no blank field is sent.
                        if (!EmptyUtil.isEmpty(invitationCode)){
                            params.put("invitationCode",invitationCode);
                        }

                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        mView.hideProgressDialog();
                        // Only status 200 counts as success; a rejected registration still arrives
                        // here through onSuccess with another status.
                        if (bean.getStatus()== 200){
                            callBack.RegisterSuccess(bean);
                        }else {
                            // Unlike the other three methods, this builds the exception from the
                            // message text alone, so no status code is passed on, and toString
                            // needs getMessage to be non-null.
                            onApiException(new ApiException(bean.getMessage().toString()));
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
     * 获取注册协议
     */


    public void getAgreement(){
        Map<String, String> headers = new ArrayMap<String, String>();
        // The stored token is read each time the method runs and sent as the Lock-Token header;
        // the cast assumes SPUtil holds it as a String.
        headers.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(headers)
                .build("http://api.service.example/")
                .isShowDialog(false)
                .doGet(this.getBaseActivity(), getAgreementBean.class, "jiaoyou_app/agreement/getAgreement", new OnRetrofit.OnQueryMapListener<getAgreementBean>() {
                    // No query parameters are added; the agreement is requested by path alone.
                    @Override
                    public void onMap(Map<String, String> params) {

                    }

                    @Override
                    public void onSuccess(getAgreementBean bean) {
                        mView.hideProgressDialog();
                        if (bean.getStatus() == 200){
                            callBack.getAgreementSuccess(bean);
                        }else {
                            // Both the status and the message are passed on, so the handler
                            // receives the server's code.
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
     * 上传文件
     */


    public void UploadFile(final File file){
        mView.showProgressDialog();
        MyRetrofit.create()
                .build("http://api.service.example/")
                .isShowDialog(false)
                .doUpLoad(this.getBaseActivity(), BaseBean.class, "jiaoyou_app/file/UploadFile", new OnRetrofit.OnUpLoadListener<BaseBean>() {
                    @Override
                    public void onFormDataPartMap(Map<String, String> params) {
                    }

                    @Override
                    public void onFileList(List<File> list) {
                        // The given file is the only entry added to the upload list, and
                        // onFormDataPartMap adds no form fields.
                        list.add(file);
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        mView.hideProgressDialog();
                        // A non-200 status does not call UploadFileFail; in that case the failure
                        // reaches only onApiException.
                        if (bean.getStatus() == 200){
                            callBack.UploadFileSuccess(bean);
                        }else {
                            onApiException(new ApiException(bean.getStatus(), bean.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgressDialog();
                        mView.showError(e);
                        // Transport errors, unlike a non-200 status, also call UploadFileFail
                        // after the error is shown.
                        callBack.UploadFileFail();

                    }
                });
    }

    /**
     * 消费者热线
     */


    public void consumerHotline(){
        Map<String, String> headers = new ArrayMap<String, String>();
        // This header carries the fixed value 1, not the stored token that getAgreement reads from
        // SPUtil.
        headers.put("Lock-Token","1");
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(headers)
                .build("http://api.service.example/")
                .isShowDialog(false)
                .doGet(this.getBaseActivity(), BaseBean.class, "jiaoyou_app/platformParameterSetting/consumerHotline", new OnRetrofit.OnQueryMapListener<BaseBean>() {
                    @Override
                    public void onMap(Map<String, String> params) {

                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        mView.hideProgressDialog();
                        if (bean.getStatus() == 200){
                            callBack.consumerHotlineSuccess(bean);
                        }else {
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
     * Only UploadFileFail reports a failure, and only for transport errors during UploadFile;
     * every other method here is called only for status 200.
     */
    public interface CallBack {
        void RegisterSuccess(BaseBean bean);

        void getAgreementSuccess(getAgreementBean bean);

        void consumerHotlineSuccess(BaseBean bean);

        void UploadFileSuccess(BaseBean bean);

        void UploadFileFail();
    }
}
