/*
 * Sends face-verification, upload and registration requests through MyRetrofit and reports each
 * outcome to one shared CallBack listener. Each public method shows the view's progress dialog and
 * builds a request whose files or parameters are filled in by an anonymous listener. The dialog is
 * hidden in onSuccess or onError before the matching CallBack method runs. A response counts as
 * success only when its status is 200; any other status, and any request error, goes to the
 * matching Fail method. onCallBack must be called before any request finishes, because every
 * handler calls callBack without a null check.
 */
package com.baidu.aip.fp.presenter;

import androidx.collection.ArrayMap;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.nornenix.baselibrary.base.BasePresenter;
import com.nornenix.baselibrary.network.MyRetrofit;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.network.model.ApiException;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.tt.qd.tim.qiqi.R;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;

public class FacePresenter extends BasePresenter {
   /**
    * Shared listener for every request below. It is null until onCallBack sets it, and each later
    * call replaces it rather than adding another.
    */
   private CallBack callBack;
    public void onCallBack(CallBack callBack){
        this.callBack=callBack;
    }
    /**
     * Uploads one file as a multipart request. The file is added to the upload list in onFileList,
     * and no extra form fields are sent.
     */
    public void UploadFiles(File file){
        mView.showProgressDialog();
        MyRetrofit.create().build("http://api.example/").isShowDialog(false).doUpLoad(getBaseActivity(), BaseBean.class, "jiaoyou_app/file/UploadFile", new OnRetrofit.OnUpLoadListener<BaseBean>() {
            @Override
            public void onFileList(List<File> file_list) {
                // Appends to the list the library passes in rather than returning a new one, so
                // this single file is what gets uploaded.
                file_list.add(file);
            }

            @Override
            public void onFormDataPartMap(Map<String, String> params) {

            }

            @Override
            public void onSuccess(BaseBean bean) {
                mView.hideProgressDialog();
                // For a non-200 status the listener is told first; then BasePresenter's
                // onApiException receives the status and message wrapped in an ApiException.
                if (bean.getStatus() == 200) {
                    callBack.UploadFileSuccess(bean);
                } else {
                    callBack.UploadFileFail();
                    onApiException(new ApiException(bean.getStatus(), bean.getMessage()));
                }
            }

            @Override
            public void onError(Throwable ex) {
                // On a transport or parse failure the dialog is hidden, the view shows the
                // throwable, and UploadFileFail is called with no data.
                mView.hideProgressDialog();

                mView.showError(ex);
                callBack.UploadFileFail();
            }
        });
    }


    /**
     * Same flow as UploadFiles, but every file in the list goes in one request and results are
     * reported through the UploadFileImages callbacks. An empty list adds no files.
     */
    public void UploadFilesImage(List<File> files){
        mView.showProgressDialog();
        MyRetrofit.create().build("http://api.example/").isShowDialog(false).doUpLoad(getBaseActivity(), BaseBean.class, "jiaoyou_app/file/UploadFiles", new OnRetrofit.OnUpLoadListener<BaseBean>() {
            @Override
            public void onFileList(List<File> file_list) {
                file_list.addAll(files);
            }

            @Override
            public void onFormDataPartMap(Map<String, String> params) {

            }

            @Override
            public void onSuccess(BaseBean bean) {
                mView.hideProgressDialog();
                if (bean.getStatus() == 200) {
                    callBack.UploadFileImagesSuccess(bean);
                } else {
                    callBack.UploadFileImagesFail();
                    onApiException(new ApiException(bean.getStatus(), bean.getMessage()));
                }
            }

            @Override
            public void onError(Throwable ex) {
                mView.hideProgressDialog();

                mView.showError(ex);
                callBack.UploadFileImagesFail();
            }
        });
    }


    /**
     * Submits a registration with every argument as a form field, except that invitationCode and
     * sex are left out when empty and sex is converted to a code. A rejected registration passes
     * the server's BaseBean to yenValueRegisterFail, while a request error passes a new BaseBean
     * carrying only a chosen message.
     */
    public void yenValueRegister(final String facePhoto,final String invitationCode,final String oldPassword,final String password
                                      , final String phone,final String positivePhotoOfIDCard, final String sex,final String video){
        mView.showProgressDialog();
        MyRetrofit.create().build("http://api.example/").isShowDialog(false).doPost( getBaseActivity(), BaseBean.class, "jiaoyou_app/member/yenValueRegister",
                new OnRetrofit.OnQueryMapListener<BaseBean>() {
                    @Override
                    public void onMap(Map<String, String> params) {

                        params.put("facePhoto",facePhoto);
                        // Only a non-empty invitation code is sent, so the server never receives
                        // an empty invitationCode field.
                        if (!EmptyUtil.isEmpty(invitationCode)){
                            params.put("invitationCode",invitationCode);
                        }

                        params.put("oldPassword",oldPassword);
                        params.put("password",password);
                        params.put("phone",phone);
                        params.put("positivePhotoOfIDCard",positivePhotoOfIDCard);
                        params.put("video",video);
                        // "男" (male) is sent as 1, anything else as 2
                        if (!EmptyUtil.isEmpty(sex)){
                            if (sex.equals("男")){
                                params.put("sex","1");
                            }else {
                                params.put("sex","2");
                            }
                        }




                    }

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        mView.hideProgressDialog();
                        if (baseBean.getStatus() == 200) {
                            callBack.yenValueRegisterSuccess(baseBean);
                        } else {
                            callBack.yenValueRegisterFail(baseBean);
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        mView.hideProgressDialog();
                        // A fresh BaseBean gets a message chosen by exception type, so the
                        // listener always receives text to show; only its message is set here.
                        BaseBean bean=new BaseBean();
                        if (ex instanceof ConnectException) {
                            bean.setMessage(getContext().getResources().getString(R.string.base_connect_failed));
                        } else if (ex instanceof UnknownHostException) {
                            bean.setMessage(getContext().getResources().getString(R.string.base_request_serve_failed));
                        } else if (ex instanceof SocketTimeoutException) {
                            bean.setMessage(getContext().getResources().getString(R.string.base_socket_timeout));
                        } else if (ex instanceof JsonParseException) {
                            bean.setMessage(getContext().getResources().getString(R.string.base_parse_failed));
                        } else if (ex instanceof MalformedJsonException) {
                            bean.setMessage(getContext().getResources().getString(R.string.base_parse_failed));
                        } else {
                            // Only unrecognised exceptions are also passed to showError; the known
                            // types are reported solely through the message.
                            bean.setMessage("未知错误，请重试！");
                            mView.showError(ex);
                        }
                        callBack.yenValueRegisterFail(bean);
                    }

                });
    }



    /**
     * Sends a GET with head and image as query parameters, with the request authenticated by a
     * Lock-Token header taken from stored preferences.
     */
    public void faceContrast(String head,String image){
        Map<String, String> headers = new ArrayMap<>();
        // SPUtil.get returns the token stored under Constants.TokenKey, or an empty string when
        // none is saved. The cast assumes the token was stored as a String.
        headers.put("Lock-Token",  (String) SPUtil.get(Constants.TokenKey,""));
        mView.showProgressDialog();
        MyRetrofit.create().addHeard(headers).build("http://api.example/").isShowDialog(false).doGet( getBaseActivity(), BaseBean.class, "jiaoyou_app/member/faceContrast",
                new OnRetrofit.OnQueryMapListener<BaseBean>() {
                    @Override
                    public void onMap(Map<String, String> params) {

                        params.put("head",head);
                        params.put("image",image);

                    }

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        mView.hideProgressDialog();
                        if (baseBean.getStatus() == 200) {
                            callBack.faceContrastSuccess(baseBean);
                        } else {
                            callBack.faceContrastFail(baseBean);
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        mView.hideProgressDialog();
                        mView.showError(ex);
                        // On error the listener gets an empty BaseBean, so it cannot read a server
                        // message from it; the error is shown through showError instead.
                        callBack.faceContrastFail(new BaseBean());
                    }

                });


    }



    /**
     * Registers a rider, sending a driving licence photo in place of a video. Unlike
     * yenValueRegister, it does not call isShowDialog(false), and on error it passes an empty
     * BaseBean after showError.
     */
    public void RegisterCar(String facePhoto,String invitationCode,String oldPassword,String password,
                            String phone,String positivePhotoOfIDCard,String sex,String drivingLicensePhoto){
        mView.showProgressDialog();
        MyRetrofit.create().build("http://api.example/").doPost( getBaseActivity(), BaseBean.class, "jiaoyou_app/member/registrationRiders",
                new OnRetrofit.OnQueryMapListener<BaseBean>() {
                    @Override
                    public void onMap(Map<String, String> params) {
                        params.put("facePhoto",facePhoto);
                        params.put("oldPassword",oldPassword);
                        params.put("password",password);
                        params.put("phone",phone);
                        params.put("drivingLicensePhoto",drivingLicensePhoto);
                        params.put("positivePhotoOfIDCard",positivePhotoOfIDCard);

                        // sex must be non-null here, because equals is called on it directly. An
                        // empty sex is sent as 2, whereas yenValueRegister omits the field.
                        if(sex.equals("男")){
                            params.put("sex","1");
                        }else{
                            params.put("sex","2");
                        }
                        if (!EmptyUtil.isEmpty(invitationCode)){
                            params.put("invitationCode",invitationCode);
                        }
                    }

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        mView.hideProgressDialog();
                        if (baseBean.getStatus() == 200) {
                            callBack.RegisterCarSuccess(baseBean);
                        } else {
                            callBack.RegisterCarFail(baseBean);
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        mView.hideProgressDialog();
                        mView.showError(ex);
                        callBack.RegisterCarFail(new BaseBean());
                    }

                });

    }

    /**
     * Outcome listener set through onCallBack. Each request calls exactly one Success or Fail
     * method per response, and always after the progress dialog is hidden.
     */
    public interface CallBack{

        void  UploadFileSuccess(BaseBean data);
        /**
         * Called with no data whether the server returned a non-200 status or the request itself
         * failed.
         */
        void  UploadFileFail();
        void  UploadFileImagesSuccess(BaseBean data);
        void  UploadFileImagesFail();


        void  faceContrastSuccess(BaseBean data);
        /**
         * Receives the server's BaseBean for a non-200 response, and a new empty BaseBean for a
         * request error.
         */
        void  faceContrastFail(BaseBean data);

        void  yenValueRegisterSuccess(BaseBean data);
        /**
         * Receives the server's BaseBean for a rejected registration, or a new one holding only an
         * error message when the request itself failed.
         */
        void  yenValueRegisterFail(BaseBean data);

        void  RegisterCarSuccess(BaseBean data);
        /**
         * Receives the server's BaseBean for a non-200 response, and a new empty BaseBean after a
         * request error.
         */
        void  RegisterCarFail(BaseBean data);






    }
}
