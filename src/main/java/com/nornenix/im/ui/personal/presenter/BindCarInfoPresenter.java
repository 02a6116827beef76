/*
 * Handles two requests for saving vehicle details. bindingVehicle posts the model, images, licence
 * photo and member id with the Lock-Token header and parses the reply as MemberDetailBean.
 * UploadFile sends one file as multipart data without a token header and parses the reply as
 * BaseBean. Both show a progress dialog, hide it on every outcome and report status 200 through
 * the shared CallBack. Other statuses go to onApiException, and transport errors go to showError.
 * onCallBack must be set before either call.
 */
package com.nornenix.im.ui.personal.presenter;

import androidx.collection.ArrayMap;

import com.nornenix.baselibrary.base.BasePresenter;
import com.nornenix.baselibrary.network.MyRetrofit;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.network.model.ApiException;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.ui.personal.bean.MemberDetailBean;
import com.nornenix.im.ui.start.bean.BaseBean;

import java.io.File;
import java.util.List;
import java.util.Map;

public class BindCarInfoPresenter extends BasePresenter {
    private CallBack callBack;

    public void onCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 绑定车辆信息
     */
    public void bindingVehicle(final String memberId, final String model, final String images, final String drivingLicensePhoto) {
        Map<String, String> heads = new ArrayMap<>();
        heads.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();
        // Of the server statuses, only 200 reaches bindingVehicleSuccess; any other status goes to
        // onApiException.
        MyRetrofit.create().addHeard(heads).build("http://app.example/").isShowDialog(false)
                .doPost(getBaseActivity(), MemberDetailBean.class, "jiaoyou_app/car/bindingVehicle", new OnRetrofit.OnQueryMapListener<MemberDetailBean>() {

                    @Override
                    public void onMap(Map<String, String> paramsMap) {
                        paramsMap.put("model", model);
                        paramsMap.put("images", images);
                        paramsMap.put("drivingLicensePhoto", drivingLicensePhoto);
                        paramsMap.put("memberId", memberId);
                    }

                    @Override
                    public void onSuccess(MemberDetailBean bean) {
                        mView.hideProgressDialog();
                        if (bean.getStatus() == 200) {
                            callBack.bindingVehicleSuccess(bean);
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

    public void UploadFile(final File file) {
        mView.showProgressDialog();
        // Unlike bindingVehicle, this request adds no Lock-Token header.
        MyRetrofit.create().build("http://app.example/").isShowDialog(false)
                .doUpLoad(getBaseActivity(), BaseBean.class, "jiaoyou_app/file/UploadFile", new OnRetrofit.OnUpLoadListener<BaseBean>() {

                    @Override
                    public void onFileList(List<File> multipartBodies) {
                        // The library supplies the list, and exactly one file is added.
                        multipartBodies.add(file);
                    }

                    @Override
                    public void onFormDataPartMap(Map<String, String> partParamsMap) {

                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        mView.hideProgressDialog();
                        if (bean.getStatus() == 200) {
                            callBack.UploadFileSuccess(bean);
                        } else {
                            onApiException(new ApiException(bean.getStatus(), bean.getMessage()));
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgressDialog();
                        mView.showError(e);
                        // Only a transport error calls UploadFileFail. A non-200 reply goes to
                        // onApiException, and the callback is not notified.
                        callBack.UploadFileFail();
                    }
                });
    }

    /**
     * Three results are reported: the vehicle binding, an upload success, and an upload failure.
     */
    public interface CallBack {
        void bindingVehicleSuccess(MemberDetailBean bean);

        void UploadFileSuccess(BaseBean bean);

        void UploadFileFail();
    }
}
