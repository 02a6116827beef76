/*
 * Lets the user pick one face photo, shows it, uploads it through FacePresenter and then continues
 * by the caller's type, with FacePresenter reporting each result back through the CallBack methods
 * below. initListener registers this activity as the presenter's callback before the button can be
 * pressed, so each upload answer has a receiver. The state shared between the steps is params,
 * type and facePhoto, and each new pick restarts the chain from the upload. A failure leaves the
 * screen open with a retry prompt; success finishes this screen (types 0 to 2) or replaces it with
 * the next one (type 3).
 */
package com.baidu.aip.fp;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.aip.fp.presenter.FacePresenter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.nornenix.baselibrary.common.router.MyRouter;
import com.nornenix.baselibrary.common.rxbus.EventMsg;
import com.nornenix.baselibrary.common.rxbus.RxBusContants;
import com.nornenix.baselibrary.common.rxbus.RxBusHelper;
import com.nornenix.baselibrary.utils.ActivityManager;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.ToastUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.base.ToolbarActivity;
import com.nornenix.im.common.utils.GlideUtil;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.nornenix.im.ui.start.page.BlackCardDetailActivity;
import com.nornenix.im.ui.start.page.RegisterActivity;
import com.nornenix.im.ui.start.page.RegisterCarActivity;
import com.nornenix.im.ui.start.page.RegisterFaceActivity;
import com.tt.qd.tim.qiqi.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Face verification step. The face liveness SDK is a device feature not in this build, so the face
 * photo is taken from the device's camera through the picture picker. The photo is uploaded, and
 * its path (facePhoto) then goes on by the int "type" extra:
 * 0 (RegisterFaceActivity) uploads the photos of "Data" (comma-joined local paths) and registers
 * with yenValueRegister (the ID card comes as "idcard");
 * 1 (EditInfoActivity) compares the face with the new head of "Data" and posts the faceContrast
 * event;
 * 2 (RegisterCarActivity) registers with RegisterCar;
 * 3 (BlackCardActivity) opens BlackCardDetailActivity with the caller's fields plus facePhoto.
 * A registration that succeeds closes the registration screens.
 */
public class FaceOnlineVerifyActivity extends ToolbarActivity<FacePresenter> implements FacePresenter.CallBack {

    /**
     * Request code of the picker; onActivityResult ignores results under any other code.
     */
    private static final int FACE_PHOTO = 601;

    /**
     * The caller's extras, never null after initParam; every param() lookup reads it.
     */
    private Bundle params;
    private int type;
    /**
     * The server's answer for the face upload; in type 0 with extra photos it becomes
     * "face,photos" before registration.
     */
    private String facePhoto;
    private ImageView ivPhoto;
    private TextView tvTip;

    @Override
    protected int getLayoutId() {
        return R.layout.face_online_verify;
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle("人脸识别");
    }

    @Override
    protected void initParam(Bundle bundle) {
        // A screen started without extras gets an empty Bundle, so param() returns null instead of
        // throwing.
        params = bundle == null ? new Bundle() : bundle;
        // getInt gives 0 when the key is absent, so a caller that sets no type runs the type-0
        // registration.
        type = params.getInt("type");
    }

    @Override
    protected void initView() {
        super.initView();
        ivPhoto = findViewById(R.id.face_verify_photo);
        tvTip = findViewById(R.id.face_verify_tip);
    }

    @Override
    protected void initListener() {
        getPresenter().onCallBack(this);
        // At most one image, compressed, so the result handler reads only the first entry.
        findViewById(R.id.face_verify_start).setOnClickListener(v -> PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .compress(true)
                .forResult(FACE_PHOTO));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request's result changes nothing.
        if (requestCode != FACE_PHOTO || resultCode != RESULT_OK) {
            return;
        }
        List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
        if (media.isEmpty()) {
            return;
        }
        // The compressed copy is preferred; the original path is the fallback when no compressed
        // path was set.
        String path = media.get(0).getCompressPath() != null ? media.get(0).getCompressPath() : media.get(0).getPath();
        GlideUtil.load(ivPhoto, path);
        tvTip.setText("正在验证，请稍候...");
        // The answer arrives in UploadFileSuccess or UploadFileFail.
        getPresenter().UploadFiles(new File(path));
    }

    private String param(String key) {
        return params.getString(key);
    }

    @Override
    public void UploadFileSuccess(BaseBean data) {
        // Set afresh on every successful upload, so a retry after a failed type-0 registration
        // does not keep the earlier photo list.
        facePhoto = data.getData();
        switch (type) {
            case 0:
                List<File> files = new ArrayList<>();
                // Data is comma-joined, e.g. "a.jpg,b.jpg" gives two files; an absent or empty
                // Data registers at once.
                if (!EmptyUtil.isEmpty(param("Data"))) {
                    for (String path : param("Data").split(",")) {
                        files.add(new File(path));
                    }
                }
                if (files.isEmpty()) {
                    registerFace();
                } else {
                    getPresenter().UploadFilesImage(files);
                }
                break;
            case 1:
                // Here Data is the new head to compare against, not a list of paths.
                getPresenter().faceContrast(param("Data"), facePhoto);
                break;
            case 2:
                getPresenter().RegisterCar(facePhoto, param("invitationCode"), param("oldPassword"), param("password"),
                        param("phone"), param("positivePhotoOfIDCard"), param("sex"), param("drivingLicensePhoto"));
                break;
            case 3:
                // The detail screen gets the caller's fields plus facePhoto, and the navigation
                // finishes this screen.
                MyRouter.getInstance()
                        .withString("oldPassword", param("oldPassword"))
                        .withString("password", param("password"))
                        .withString("phone", param("phone"))
                        .withString("sex", param("sex"))
                        .withString("positivePhotoOfIDCard", param("positivePhotoOfIDCard"))
                        .withString("facePhoto", facePhoto)
                        .navigation(this, BlackCardDetailActivity.class, true);
                break;
            default:
                break;
        }
    }

    /**
     * Type 0 sends the ID card under "idcard"; the others use "positivePhotoOfIDCard".
     */
    private void registerFace() {
        String idCard = param("idcard") != null ? param("idcard") : param("positivePhotoOfIDCard");
        getPresenter().yenValueRegister(facePhoto, param("invitationCode"), param("oldPassword"), param("password"),
                param("phone"), idCard, param("sex"), param("video"));
    }

    private void failed() {
        // The screen stays open; a new pick restarts the whole chain from the upload.
        tvTip.setText("验证失败，请重新拍摄");
    }

    @Override
    public void UploadFileFail() {
        failed();
    }

    @Override
    public void UploadFileImagesSuccess(BaseBean data) {
        // The photos go with the face: the server keeps facePhoto as the list of photos, face first.
        facePhoto += "," + data.getData();
        registerFace();
    }

    @Override
    public void UploadFileImagesFail() {
        failed();
    }

    @Override
    public void faceContrastSuccess(BaseBean data) {
        // Listeners of faceContrast see request 0 and type 0 before this screen closes.
        RxBusHelper.post(new EventMsg<>(0, 0, RxBusContants.faceContrast));
        finish();
    }

    @Override
    public void faceContrastFail(BaseBean data) {
        ToastUtil.s(data.getMessage());
        failed();
    }

    @Override
    public void yenValueRegisterSuccess(BaseBean data) {
        registered(data, RegisterFaceActivity.class);
    }

    @Override
    public void yenValueRegisterFail(BaseBean data) {
        ToastUtil.s(data.getMessage());
        failed();
    }

    @Override
    public void RegisterCarSuccess(BaseBean data) {
        registered(data, RegisterCarActivity.class);
    }

    @Override
    public void RegisterCarFail(BaseBean data) {
        ToastUtil.s(data.getMessage());
        failed();
    }

    private void registered(BaseBean data, Class<?> form) {
        ToastUtil.s(data.getMessage());
        // The form screen and RegisterActivity are closed through ActivityManager, then this one,
        // so going back does not return to the registration steps.
        ActivityManager.getInstance().finish(form);
        ActivityManager.getInstance().finish(RegisterActivity.class);
        finish();
    }
}
