/*
 * Lets the user bind a vehicle by entering its model and uploading two photos: a car photo and a
 * driving-licence photo. Tapping either photo tile records its slot in flag, checks storage and
 * camera permissions, and opens a single-photo picker. The picked file is compressed off the main
 * thread and handed to the presenter for upload. The upload result is routed to the slot recorded
 * when that upload began, which stores the returned string and shows it in the matching image
 * view. Submitting checks that the model and both uploaded strings are present, then asks the
 * presenter to bind the vehicle for the stored account.
 */
package com.nornenix.im.ui.personal.page;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nornenix.baselibrary.dialog.PromptDialog;
import com.nornenix.baselibrary.utils.BaseSPManager;
import com.nornenix.baselibrary.utils.CommonUtil;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.L;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.utils.ToastUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.app.Constants;
import com.nornenix.im.common.utils.GlideUtil;
import com.nornenix.im.ui.chat.bean.MemberDetailBean;
import com.nornenix.im.ui.personal.presenter.BindCarInfoPresenter;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 功能：车辆信息绑定
 */
public class BindCarInfoActivity extends ToolbarTimActivity<BindCarInfoPresenter> implements EasyPermissions.PermissionCallbacks, BindCarInfoPresenter.CallBack {
    private static final int RC_PHOTO_PREVIEW = 2;
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int PRC_PHOTO_PICKER = 1;
    /**
     * Existing car record passed in under the "Data" key. When it is null the form starts empty
     * and no status dialog is shown.
     */
    private MemberDetailBean.DataBean.CarBean carBean;
    private PromptDialog dialog;
    @BindView(R.id.my_car_clzp_ll)
    LinearLayout llClzp;
    @BindView(R.id.my_car_xszzp_ll)
    LinearLayout llXszzp;
    @BindView(R.id.my_car_clzp)
    RoundedImageView rivClzp;
    @BindView(R.id.my_car_xszzp)
    RoundedImageView rivXszzp;
    @BindView(R.id.my_car_brand)
    EditText etBrand;
    private int flag;//上传车辆图片标识
    // The slot of the upload that started last, taken from flag when its photo was picked.
    private int uploadFlag;
    /**
     * Server-returned string for the car photo. It stays null until an upload succeeds and is
     * reset to null when one fails, which makes Verity reject the form.
     */
    private String strClip;
    /**
     * Same role as strClip, for the licence photo.
     */
    private String strXszzp;
    @Override
    protected void initParam(Bundle bundle) {
        carBean = (MemberDetailBean.DataBean.CarBean) bundle.getSerializable("Data");
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle("车辆信息绑定");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_carinfo_bind;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Prefills the model text, shows any stored photo URLs, and opens a one-button dialog
        // naming the audit state: 1 under review, 2 approved, 3 rejected.
        if (carBean != null) {
            etBrand.setText(carBean.getModel());
            // Loading stored images does not set strClip or strXszzp, so a resubmit still needs
            // fresh uploads for both photos.
            if (!EmptyUtil.isEmpty(carBean.getImages())) {
                GlideUtil.load(rivClzp, carBean.getImages());
            }
            if (!EmptyUtil.isEmpty(carBean.getDrivingLicensePhoto())) {
                GlideUtil.load(rivXszzp, carBean.getDrivingLicensePhoto());
            }
            dialog = new PromptDialog(getContext());
            if (carBean.getAuditState()==1) {
                dialog.setContent("正在审核中");
            } else if (carBean.getAuditState()==2) {
                dialog.setContent("审核通过");
            } else if (carBean.getAuditState()==3) {
                dialog.setContent("审核未通过");
            }
            dialog.setNegativeButton("确定");
            dialog.show();

        }
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this, false);
        // Both tiles get the same size factors, so they match.
        CommonUtil.setViewWH(getContext(), llClzp, 0.42, 0.69);
        CommonUtil.setViewWH(getContext(), llXszzp, 0.42, 0.69);
    }

    @Override
    protected void initListener() {
        getPresenter().onCallBack(this);
    }

    @OnClick({R.id.my_car_clzp_ll, R.id.my_car_xszzp_ll, R.id.my_car_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_car_clzp_ll:
                // Slot 0 is the car photo; any other value routes the upload to the licence photo.
                flag = 0;
                choicePhotoWrapper();
                break;
            case R.id.my_car_xszzp_ll:
                flag = 1;
                choicePhotoWrapper();
                break;
            case R.id.my_car_bt:
                if (Verity()) {
                    // strClip and strXszzp are the upload results, not local file paths.
                    getPresenter().bindingVehicle(BaseSPManager.getAccountId(), etBrand.getText().toString(), strClip,strXszzp);
                }
                break;
        }
    }

    /**
     * Checks the model first, then the car photo, then the licence photo. The first missing item
     * is shown as a toast, using the field hint for the model and a fixed label for each photo.
     */
    private boolean Verity() {
        if (EmptyUtil.isEmpty(etBrand.getText().toString())) {
            ToastUtil.s(etBrand.getHint().toString());
            return false;
        }
        if (EmptyUtil.isEmpty(strClip)) {
            ToastUtil.s("车辆照片");
            return false;
        }
        if (EmptyUtil.isEmpty(strXszzp)) {
            ToastUtil.s("行驶证照片");
            return false;
        }

        return true;
    }

    /**
     * When permissions are missing, EasyPermissions requests them with code RC_CHOOSE_PHOTO. Once
     * they are granted, the annotation makes it call this method again, so the picker opens
     * without a second tap.
     */
    @AfterPermissionGranted(RC_CHOOSE_PHOTO)
    private void choicePhotoWrapper() {
        // 拍照后照片的存放目录
        File takePhotoDir = new File(Constants.imagesPath);
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // The picker allows one photo only, so just the first result entry is used; camera
            // shots are saved in takePhotoDir.
            startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this).cameraFileDir(takePhotoDir).maxChooseCount(1).selectedPhotos(null).pauseOnScroll(false).build(), RC_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", RC_CHOOSE_PHOTO, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding to EasyPermissions drives onPermissionsGranted, onPermissionsDenied and the
        // re-call of choicePhotoWrapper.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == RC_CHOOSE_PHOTO) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful pick starts compression; a cancelled picker leaves both slots
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            L.e("选择的图片2：" + data.getStringArrayListExtra("EXTRA_SELECTED_PHOTOS")
                    .toString());

            ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("EXTRA_SELECTED_PHOTOS");
            // An empty or missing list starts nothing.
            if (!EmptyUtil.isEmpty(stringArrayListExtra)) {
                initCompressorRxJava(stringArrayListExtra.get(0));
            }

        } else if (requestCode == RC_PHOTO_PREVIEW) {
            L.e("选择的图片1：" + data.getStringArrayListExtra("EXTRA_SELECTED_PHOTOS")
                    .toString());
        }
    }

    /**
     * 照片压缩
     */
    private void initCompressorRxJava(String string) {

        // Captures the slot now, because flag may change while compression runs. For example, pick
        // a car photo (flag 0), then tap the licence tile (flag 1) before compression ends: slot
        // stays 0, so the result still goes to the car photo.
        final int slot = flag;
        // Compression runs on an IO thread and both callbacks run on the main thread, so the
        // upload call and later view updates happen on the main thread.
        new Compressor(this)
                .compressToFileAsFlowable(new File(string))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) {

                        L.e("压缩后大小" + CommonUtil.formatFileSize(file.length()));
                        // Set just before the upload starts, so UploadFileSuccess or
                        // UploadFileFail reads the slot of this upload.
                        uploadFlag = slot;
                        getPresenter().UploadFile(file);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed compression only logs; no upload starts, and uploadFlag and the
                        // stored strings keep their values.
                        throwable.printStackTrace();
                        L.e("压缩失败了");
                    }
                });
    }

    @Override
    public void bindingVehicleSuccess(com.nornenix.im.ui.personal.bean.MemberDetailBean memberDetailBean) {
        // Shows the server's message, then closes the screen.
        ToastUtil.s(memberDetailBean.getMessage());
        finish();
    }

    @Override
    public void UploadFileSuccess(BaseBean baseBean) {
       // The slot is the one the upload started for.
       if (uploadFlag==0){
           // The returned data string becomes the submitted value for this slot and is loaded into
           // its tile.
           strClip=baseBean.getData();
           GlideUtil.load(rivClzp,baseBean.getData());
       }else {
           strXszzp=baseBean.getData();
           GlideUtil.load(rivXszzp,baseBean.getData());
       }
    }

    @Override
    public void UploadFileFail() {
        // Clearing the slot's string forces a new upload before Verity passes, even if an earlier
        // upload for that slot succeeded.
        if (uploadFlag==0){
            strClip=null;
        }else {
            strXszzp=null;
        }
    }
}
