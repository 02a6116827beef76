/*
 * Collects a car-owner sign-up (phone, password twice, sex, invitation code and two photos: ID
 * card front and driving license) and, once every field checks out, passes it all to
 * FaceOnlineVerifyActivity. Each photo follows the same path: a tap sets flag, choicePhotoWrapper
 * gets permissions and opens a one-photo picker, onActivityResult compresses the pick on an io
 * thread, and the presenter uploads it. The upload answers in UploadFileSuccess or UploadFileFail,
 * which use uploadFlag to store the returned value in strIdCard or strDrivingLicense. The
 * presenter also answers through the CallBack methods with the agreement text and the support
 * hotline, which is cached in SPManager.
 */
package com.nornenix.im.ui.start.page;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.baidu.aip.fp.FaceOnlineVerifyActivity;
import com.example.zhouwei.library.CustomPopWindow;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nornenix.baselibrary.common.router.MyRouter;
import com.nornenix.baselibrary.common.rxbus.EventMsg;
import com.nornenix.baselibrary.common.rxbus.RxBusContants;
import com.nornenix.baselibrary.common.rxbus.RxBusHelper;
import com.nornenix.baselibrary.utils.CommonUtil;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.JsonUtil;
import com.nornenix.baselibrary.utils.L;
import com.nornenix.baselibrary.utils.RegularUtil;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.utils.ToastUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.app.Constants;
import com.nornenix.im.common.base.ToolbarActivity;
import com.nornenix.im.common.utils.GlideUtil;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.common.webview.HtmlActivity;
import com.nornenix.im.common.webview.WebView1Activity;
import com.nornenix.im.common.widget.PopSelectList;
import com.nornenix.im.ui.personal.bean.getAgreementBean;
import com.nornenix.im.ui.start.adapter.PopSelectListAdapter;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.nornenix.im.ui.start.bean.ShareInstallBean;
import com.nornenix.im.ui.start.presenter.RegisterPresenter;
import com.sh.sdk.shareinstall.ShareInstall;
import com.sh.sdk.shareinstall.listener.AppGetInstallListener;
import com.tt.qd.tim.qiqi.R;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class RegisterCarActivity extends ToolbarActivity<RegisterPresenter> implements EasyPermissions.PermissionCallbacks, RegisterPresenter.CallBack {
    @BindView(R.id.register_sex_rrl)
    RelativeLayout rl;
    @BindView(R.id.kfdh)
    TextView tvKfdh;
    @BindView(R.id.register_phone)
    EditText etAccount;
    @BindView(R.id.register_pw)
    EditText etPw;
    @BindView(R.id.register_sure_pw)
    EditText etSurePw;
    @BindView(R.id.register_sex)
    TextView tvSex;
    @BindView(R.id.register_protocol_cb)
    AppCompatCheckBox cbProtocol;
    @BindView(R.id.register_inviteation_cade)
    EditText etInviteCode;
    @BindView(R.id.register_car_idcard_riv)
    RoundedImageView rivIdcard;
    @BindView(R.id.register_driving_license_riv)
    RoundedImageView rivDrivingLicense;
    /**
     * Sex options shown in the popup; the adapter position of a clicked item indexes this list, so
     * order matters (0 is "男", 1 is "女").
     */
    private List<String> data;
    private PopSelectListAdapter listAdapter;
    private PopSelectList pop;
    private CustomPopWindow popSelectList;
    private ShareInstallBean shareInstallBean;


    /**
     * Permission request code, handled by EasyPermissions; it shares the value 1 with
     * RC_CHOOSE_PHOTO, which is harmless because permission results and activity results arrive
     * through separate callbacks.
     */
    private static final int PRC_PHOTO_PICKER = 1;
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;

    /**
     * Photo slot picked by the last tap: 0 for the ID card, 1 for the driving license.
     */
    private int flag;
    // The slot of the upload that started last, taken from flag when its photo was picked.
    private int uploadFlag;
    /**
     * Values returned by a successful upload; null until then and reset to null on a failed
     * upload; VerityRegister requires both.
     */
    private String strIdCard;
    private String strDrivingLicense;

    @Override
    protected void initParam(Bundle bundle) {
        //input 才不会遮住输入框
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected void initView() {
        // Each tap builds a fresh popup and keeps it in popSelectList so the item click in
        // initListener can dismiss it.
        rl.setOnClickListener(view -> {
            if (listAdapter != null) {
                popSelectList = pop.initSelectListPop(getContext(), 130, listAdapter, "性别");
            } else {
                ToastUtil.s("正在加载数据，请稍后再试...");
            }
        });
        StatusBarUtil.setStatusBarDarkMode(this);
        data = new ArrayList<>();
        data.add("男");
        data.add("女");
        listAdapter = new PopSelectListAdapter(data);
        pop = new PopSelectList();
        // The callback parses the install parameters JSON into shareInstallBean, which the
        // face-verification click reads again as a fallback invitation code.
        ShareInstall.getInstance().getInstallParams(new AppGetInstallListener() {
            @Override
            public void onGetInstallFinish(String s) {
                L.e("ShareInstall:" + s);
                shareInstallBean = JsonUtil.json2obj(s, ShareInstallBean.class);
            }
        });
        // The field's text is passed on to face verification; without it, shareInstallBean's code.
        if (shareInstallBean != null && !EmptyUtil.isEmpty(shareInstallBean.getCode()))
            etInviteCode.setText(shareInstallBean.getCode());
        // A hotline cached in SPManager is shown at once and dialed on tap; otherwise the
        // presenter fetches it and consumerHotlineSuccess fills in the same text and listener.
        if (!EmptyUtil.isEmpty(SPManager.getKfdh())) {
            tvKfdh.setText("联系客服：" + SPManager.getKfdh());
            tvKfdh.setOnClickListener(view -> {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SPManager.getKfdh())));
            });
        } else {
            getPresenter().consumerHotline();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout._activity_register_car;
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected void initListener() {
        // Registers this activity to receive presenter results: uploads, the agreement and the
        // hotline.
        getPresenter().onCallBack(this);
        // Marks the chosen row in the adapter and writes its text into tvSex, which VerityRegister
        // requires to be non-empty.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            listAdapter.setOnClickItem(position);
            tvSex.setText(data.get(position));
            if (popSelectList != null)
                popSelectList.dissmiss();
        });
    }

    @Override
    protected void initData() {
        RxBusHelper.doOnMainThread(this, EventMsg.class, eventMsg -> {
            if (eventMsg.getRequest() == 0) {
                switch (eventMsg.getType()) {
                    case RxBusContants.SelectReferrer:
                        break;
                }
            }
        });
    }

    @OnClick({R.id.yhys, R.id.register_face, R.id.register_back_rl, R.id.register_protocol_tv, R.id.register_car_idcard_riv, R.id.register_driving_license_riv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.yhys:
                // Opens the privacy-policy page titled "隐私政策" in WebView1Activity.
                MyRouter.getInstance().withString("Data", "http://app.registration-host.example/agreement/registrationAgreement").withString("title", "隐私政策").navigation(getContext(), WebView1Activity.class, false);
                break;
            case R.id.register_back_rl:
                finish();
                break;
            case R.id.register_sex_rrl:
                if (listAdapter != null) {
                    popSelectList = pop.initSelectListPop(getContext(), 130, listAdapter, "性别");
                } else {
                    ToastUtil.s("正在加载数据，请稍后再试...");
                }
                break;
            case R.id.register_face:
                if (VerityRegister()) {
                    // Resolution of the code, traced: install code "A1" with an empty field gives
                    // "A1"; a field holding "B2" gives "B2" either way; both empty gives null.
                    String strCode = null;
                    if (shareInstallBean != null && !EmptyUtil.isEmpty(shareInstallBean.getCode()))
                        strCode = shareInstallBean.getCode();
                    // A code in the field (prefilled or typed) is the one passed on.
                    if (!EmptyUtil.isEmpty(etInviteCode.getText().toString()))
                        strCode = etInviteCode.getText().toString();
                    // Passes type 2, the confirmation text as oldPassword, the sex text and the
                    // two uploaded photo values; nothing is sent to the server here.
                    MyRouter.getInstance().withInt("type", 2).withString("invitationCode", strCode).withString("oldPassword", etSurePw.getText().toString()).withString("password", etPw.getText().toString()).withString("phone", etAccount.getText().toString()).withString("sex", tvSex.getText().toString()).withString("drivingLicensePhoto", strDrivingLicense).withString("positivePhotoOfIDCard", strIdCard).navigation(this, FaceOnlineVerifyActivity.class, false);
                }
                break;
            case R.id.register_protocol_tv:
                // The agreement text comes back through getAgreementSuccess.
                getPresenter().getAgreement();
                break;
            case R.id.register_car_idcard_riv:
                // flag must be set before the picker opens; the upload takes it as the slot that
                // receives the result.
                flag = 0;
                choicePhotoWrapper();
                break;
            case R.id.register_driving_license_riv:
                flag = 1;
                choicePhotoWrapper();
                break;
        }
    }

    /**
     * Checks only the phone: empty shows the field's hint, a failed RegularUtil.isMobileSimple
     * shows the account error string.
     */
    private boolean Verity() {
        if (EmptyUtil.isEmpty(etAccount.getText().toString())) {
            ToastUtil.s(etAccount.getHint().toString());
            return false;
        }
        if (!RegularUtil.isMobileSimple(etAccount.getText().toString())) {
            ToastUtil.s(getRes().getString(R.string.verity_login_account));
            return false;
        }
        return true;
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, showing one toast for it:
     * phone present, phone format, password, confirmation, match, sex, ID card photo, license
     * photo, agreement box.
     */
    private boolean VerityRegister() {
        if (EmptyUtil.isEmpty(etAccount.getText().toString())) {
            ToastUtil.s(etAccount.getHint().toString());
            return false;
        }
        if (!RegularUtil.isMobileSimple(etAccount.getText().toString())) {
            ToastUtil.s(getRes().getString(R.string.verity_login_account));
            return false;
        }
        if (EmptyUtil.isEmpty(etPw.getText().toString())) {
            ToastUtil.s(etPw.getHint().toString());
            return false;
        }
        if (EmptyUtil.isEmpty(etSurePw.getText().toString())) {
            ToastUtil.s(etSurePw.getHint().toString());
            return false;
        }
        // Exact, case-sensitive match; "abc" against "ABC" fails.
        if (!etSurePw.getText().toString().equals(etPw.getText().toString())) {
            ToastUtil.s(getRes().getString(R.string.verity_register_pw_sure));
            return false;
        }
        if (EmptyUtil.isEmpty(tvSex.getText().toString())) {
            ToastUtil.s(tvSex.getHint().toString());
            return false;
        }
        // Both photos count only once their upload has succeeded, not when they are merely picked.
        if (EmptyUtil.isEmpty(strIdCard)) {
            ToastUtil.s("身份证正面照");
            return false;
        }
        if (EmptyUtil.isEmpty(strDrivingLicense)) {
            ToastUtil.s("行驶证照片");
            return false;
        }
        if (!cbProtocol.isChecked()) {
            ToastUtil.s("请阅读完毕并确认注册协议");
            return false;
        }
        return true;
    }

    @Override
    public void RegisterSuccess(BaseBean baseBean) {
        // Shows the server message and closes the screen.
        ToastUtil.s(baseBean.getMessage());
        finish();
    }

    @Override
    public void getAgreementSuccess(getAgreementBean baseBean) {
        // Opens HtmlActivity titled "注册协议" with the agreement content taken from the response's
        // data.
        MyRouter.getInstance().withString("title", "注册协议").withString("Data", baseBean.getData().getRegistrationAgreement()).navigation(getActivity(), HtmlActivity.class, false);
    }

    /**
     * EasyPermissions calls this method again once every permission under PRC_PHOTO_PICKER is
     * granted, so a first tap still reaches the picker after the dialog; flag keeps the slot
     * chosen by that tap.
     */
    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        // Method need permissions
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // 拍照后照片的存放目录

            File takePhotoDir = new File(Constants.imagesPath);
            // At most one photo; camera shots are written to Constants.imagesPath.
            startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this).cameraFileDir(takePhotoDir).maxChooseCount(1).selectedPhotos(null).pauseOnScroll(false).build(), RC_CHOOSE_PHOTO);
        } else {
            // Asks for both permissions, showing the Chinese rationale text; the answer returns
            // through onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", PRC_PHOTO_PICKER, perms);
        }
    }

    /**
     * 拍照权限
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and re-runs the annotated choicePhotoWrapper when everything was
        // granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Left empty because the annotated choicePhotoWrapper resumes the flow.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == PRC_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick is processed; an empty list leaves the slot's current image and
        // value unchanged.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            L.e("选择的图片2：" + data.getStringArrayListExtra("EXTRA_SELECTED_PHOTOS").toString());
            ArrayList<String> photos = data.getStringArrayListExtra("EXTRA_SELECTED_PHOTOS");
            // Only the first path is used, matching the picker's limit of one.
            if (!EmptyUtil.isEmpty(photos))
                initCompressorRxJava(photos.get(0));
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            L.e("选择的图片1：" + data.getStringArrayListExtra("EXTRA_SELECTED_PHOTOS").toString());
        }
    }

    private void initCompressorRxJava(String photos) {
        // The slot is captured now because compression runs asynchronously and another tap may
        // change flag meanwhile. Example: pick for the ID card (flag 0), then tap the license
        // (flag 1) before compression ends; this upload still targets slot 0.
        final int slot = flag;
        new Compressor(this).compressToFileAsFlowable(new File(photos)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
            @Override
            public void accept(File file) {
                L.e("压缩后大小" + CommonUtil.formatFileSize(file.length()));
                // uploadFlag is set just before the upload starts, so the success or failure
                // callback reads the slot of the upload that started last.
                uploadFlag = slot;
                getPresenter().UploadFile(file);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Compression failure is only logged; neither slot's value nor image changes.
                throwable.printStackTrace();
                L.e("压缩失败了");
            }
        });
    }

    @Override
    public void UploadFileSuccess(BaseBean baseBean) {
        // 0 selects the ID card; any other value selects the driving license.
        if (uploadFlag == 0) {
            strIdCard = baseBean.getData();
            GlideUtil.load(rivIdcard, baseBean.getData());
        } else {
            strDrivingLicense = baseBean.getData();
            GlideUtil.load(rivDrivingLicense, baseBean.getData());
        }
    }

    @Override
    public void UploadFileFail() {
        // Clearing the value makes VerityRegister block submission again, and the placeholder
        // image is restored for that slot.
        if (uploadFlag == 0) {
            strIdCard = null;
            GlideUtil.loadSrc(rivIdcard, R.mipmap.register_idcard_bg);
        } else {
            strDrivingLicense = null;
            GlideUtil.loadSrc(rivDrivingLicense, R.mipmap.register_driving_license_bg);
        }
    }

    @Override
    public void consumerHotlineSuccess(BaseBean body) {
        // Shows the number, caches it for later visits and makes the label dial it.
        tvKfdh.setText("联系客服：" + body.getData());
        SPManager.setKfdh(body.getData());
        tvKfdh.setOnClickListener(view -> {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SPManager.getKfdh())));
        });
    }

}
