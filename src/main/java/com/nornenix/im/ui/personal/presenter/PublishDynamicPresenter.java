/*
 * Sends the network requests for publishing a post: a check on whether a post may be synchronized,
 * the publish call itself, and image or video uploads, all reported to one registered CallBack.
 * Each request shows the progress dialog first and hides it on both success and error. Only a
 * response with status 200 reaches a CallBack success method; any other status is passed to
 * onApiException with the server's status and message. The two upload methods also call
 * UploadFileFail on every failure path. onCallBack must be called before any response arrives,
 * because every handler uses callBack without a null check.
 */
package com.nornenix.im.ui.personal.presenter;

import androidx.collection.ArrayMap;

import com.nornenix.baselibrary.base.BasePresenter;
import com.nornenix.baselibrary.network.MyRetrofit;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.network.model.ApiException;
import com.nornenix.baselibrary.utils.BaseSPManager;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.ui.start.bean.BaseBean;

import java.io.File;
import java.util.List;
import java.util.Map;

public class PublishDynamicPresenter extends BasePresenter {

    /**
     * The single listener for all four requests; it stays null until onCallBack is called, and a
     * later call replaces it.
     */
    private CallBack callBack;

    public void onCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Each success method receives the parsed response only when its status is 200. UploadFileFail
     * carries no data and is shared by both upload methods.
     */
    public interface CallBack {
        void dynamicPublishingSuccess(BaseBean result);

        void UploadFileSuccess(BaseBean result);

        void UploadFileFail();

        void canISynchronizeSuccess(BaseBean result);
    }

    /**
     * 查询是否可以同步
     */
    public void canISynchronize(String type) {
        Map<String, String> headMap = new ArrayMap<>();
        // The token is read from preferences with an empty-string default, so a session with no
        // stored token still sends the header, just empty.
        headMap.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();
        // The library's own dialog flag is set to false because this method shows the progress
        // dialog above and hides it in both result handlers.
        MyRetrofit.create().addHeard(headMap).build("http://app.backend.example/").isShowDialog(false)
                .doGet(getBaseActivity(), BaseBean.class, "jiaoyou_app/member/canISynchronize", new OnRetrofit.OnQueryMapListener<BaseBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        // The account id comes from stored preferences rather than from the
                        // caller, so the query always concerns the logged-in member.
                        map.put("id", BaseSPManager.getAccountId());
                        map.put("type", type);
                    }

                    @Override
                    public void onSuccess(BaseBean result) {
                        mView.hideProgressDialog();
                        // A parsed response can still report failure: for example, status 401
                        // skips the CallBack and becomes an ApiException carrying the server's
                        // message.
                        if (result.getStatus() == 200) {
                            callBack.canISynchronizeSuccess(result);
                        } else {
                            onApiException(new ApiException(result.getStatus(), result.getMessage()));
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
     * 动态发布接口
     */
    public void dynamicPublishing(String address, String citySynchronization, String context, String images, String strangersOutsideTheCity, String strangersInTheSameCity, String video) {
        Map<String, String> headMap = new ArrayMap<>();
        headMap.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();
        MyRetrofit.create().addHeard(headMap).build("http://app.backend.example/").isShowDialog(false)
                .doPost(getBaseActivity(), BaseBean.class, "jiaoyou_app/circleOfFriends/dynamicPublishing", new OnRetrofit.OnQueryMapListener<BaseBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        // The city is sent only when it is non-empty and not the placeholder label
                        // "请选择". A post with no chosen city therefore omits the key instead of
                        // sending the label.
                        if (!EmptyUtil.isEmpty(address) && !address.equals("请选择")) {
                            map.put("city", address);
                        }
                        // Optional fields are added only when non-empty. For example, a text-only
                        // post sends context but no images or video keys.
                        if (!EmptyUtil.isEmpty(citySynchronization)) {
                            map.put("citySynchronization", citySynchronization);
                        }
                        if (!EmptyUtil.isEmpty(context)) {
                            map.put("context", context);
                        }
                        if (!EmptyUtil.isEmpty(images)) {
                            map.put("images", images);
                        }
                        // The member id and both strangers values are always sent, whatever their
                        // content, unlike the optional fields around them.
                        map.put("memerId", BaseSPManager.getAccountId());
                        map.put("strangersInTheSameCity", strangersInTheSameCity);
                        map.put("strangersOutsideTheCity", strangersOutsideTheCity);
                        if (!EmptyUtil.isEmpty(video)) {
                            map.put("video", video);
                        }
                    }

                    @Override
                    public void onSuccess(BaseBean result) {
                        mView.hideProgressDialog();
                        if (result.getStatus() == 200) {
                            callBack.dynamicPublishingSuccess(result);
                        } else {
                            onApiException(new ApiException(result.getStatus(), result.getMessage()));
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
     * 文件上传
     */
    public void UploadFiles(List<File> file) {
        // Unlike the other requests in this class, the upload adds no Lock-Token header.
        mView.showProgressDialog();
        MyRetrofit.create().build("http://app.backend.example/").isShowDialog(false)
                .doUpLoad(getBaseActivity(), BaseBean.class, "jiaoyou_app/file/UploadFiles", new OnRetrofit.OnUpLoadListener<BaseBean>() {
                    @Override
                    public void onFileList(List<File> list) {
                        // The library passes in its own list to fill. The caller's files are
                        // appended in their given order, and an empty list adds nothing.
                        list.addAll(file);
                    }

                    // No extra form fields are sent with the files.
                    @Override
                    public void onFormDataPartMap(Map<String, String> map) {

                    }

                    @Override
                    public void onSuccess(BaseBean result) {
                        mView.hideProgressDialog();
                        if (result.getStatus() == 200) {
                            callBack.UploadFileSuccess(result);
                        } else {
                            // On a non-200 status the CallBack hears UploadFileFail first, and
                            // then the status and message go to onApiException.
                            callBack.UploadFileFail();
                            onApiException(new ApiException(result.getStatus(), result.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgressDialog();
                        mView.showError(e);
                        // Transport or parse errors also end in UploadFileFail after the error is
                        // shown, so both kinds of failure reach the CallBack the same way.
                        callBack.UploadFileFail();
                    }
                });
    }

    /**
     * 视频上传
     */
    public void UploadViedoFiles(List<File> file) {
        // Targets the same upload endpoint as UploadFiles but goes through doUpLoad File instead
        // of doUpLoad; apart from that, the request and result handling are the same.
        mView.showProgressDialog();
        MyRetrofit.create().build("http://app.backend.example/").isShowDialog(false)
                .doUpLoadFile(getBaseActivity(), BaseBean.class, "jiaoyou_app/file/UploadFiles", new OnRetrofit.OnUpLoadListener<BaseBean>() {
                    @Override
                    public void onFileList(List<File> list) {
                        list.addAll(file);
                    }

                    @Override
                    public void onFormDataPartMap(Map<String, String> map) {

                    }

                    @Override
                    public void onSuccess(BaseBean result) {
                        mView.hideProgressDialog();
                        if (result.getStatus() == 200) {
                            // Video results use the same UploadFileSuccess and UploadFileFail
                            // methods as UploadFiles, so the method called does not say which kind
                            // of upload finished.
                            callBack.UploadFileSuccess(result);
                        } else {
                            callBack.UploadFileFail();
                            onApiException(new ApiException(result.getStatus(), result.getMessage()));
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


}
