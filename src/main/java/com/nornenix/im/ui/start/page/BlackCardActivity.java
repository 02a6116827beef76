/*
 * Collects a phone number, two matching passwords, a sex choice, an uploaded ID card photo and
 * protocol consent, then passes them to face verification to register. The ID photo goes through a
 * permission check, a single-photo picker, asynchronous compression and a presenter upload; the
 * upload's success callback keeps the returned value in strIdCard and shows it. The customer
 * hotline comes from SPManager when cached, or is fetched through the presenter and cached on
 * success. A ShareInstall callback fills shareInstallBean, whose code is later sent as
 * "oldPassword". initView must run before initListener, because the listeners use the adapter and
 * sex row it creates.
 */
package com.nornenix.im.ui.start.page;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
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
import com.nornenix.im.ui.start.presenter.RegisterBlackPresenter;
import com.sh.sdk.shareinstall.ShareInstall;
import com.sh.sdk.shareinstall.listener.AppGetInstallListener;
import com.tt.qd.tim.qiqi.R;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 描述：    黑卡通道
 */
public class BlackCardActivity extends ToolbarActivity<RegisterBlackPresenter>
        implements RegisterBlackPresenter.CallBack, EasyPermissions.PermissionCallbacks {

    /**
     * This field has no binding annotation; initView assigns it with findViewById, and it is used
     * only for the sex row click listener.
     */
    RelativeLayout rlSex;
    @BindView(R.id.register_car_idcard_riv)
    RoundedImageView rivIdcard;
    @BindView(R.id.register_phone)
    EditText etAccount;
    @BindView(R.id.register_pw)
    EditText etPw;
    @BindView(R.id.register_sure_pw)
    EditText etSurePw;
    @BindView(R.id.register_sex)
    TextView tvSex;
    /**
     * Holds the sex options shown in the popup; tvSex receives the entry at the clicked position.
     */
    private List<String> data;

    private PopSelectListAdapter listAdapter;
    private CustomPopWindow popSelectList;
    private PopSelectList pop;
    @BindView(R.id.register_protocol_cb)
    AppCompatCheckBox cbProtocol;
    /**
     * Request code for the photo picker, checked in onActivityResult.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    /**
     * Selects which image slot an upload fills. Only 0, the ID card slot, is ever set and handled
     * here.
     */
    private int flag;

    @BindView(R.id.kfdh)
    TextView tvKfdh;

    /**
     * Filled asynchronously by the ShareInstall callback, so it stays null until the callback
     * runs. The register click checks for null before reading the code.
     */
    private ShareInstallBean shareInstallBean;

    @Override
    protected int getLayoutId() {
        return R.layout.black_card;
    }

    @Override
    protected void initParam(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        // A cached hotline is shown and dialled directly. Otherwise the presenter is asked for the
        // number, and consumerHotlineSuccess sets up the same text and dialer.
        if (!EmptyUtil.isEmpty(SPManager.getKfdh())) {
            tvKfdh.setText("联系客服：" + SPManager.getKfdh());
            tvKfdh.setOnClickListener(v -> {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SPManager.getKfdh()));
                startActivity(intent);
            });
        }else {
            getPresenter().consumerHotline();
        }

        ShareInstall.getInstance().getInstallParams(new AppGetInstallListener() {
            @Override
            public void onGetInstallFinish(String s) {
                L.e("ShareInstall:" + s);
                // Runs whenever the SDK reports back, which may be after initView has returned.
                shareInstallBean = JsonUtil.json2obj(s, ShareInstallBean.class);
            }
        });
        if (shareInstallBean != null) {
            EmptyUtil.isEmpty(shareInstallBean.getCode());
        }
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this,false);
        data = new ArrayList<>();
        data.add("男");
        data.add("女");
        // The adapter is created once here and reused every time the popup opens, so the last
        // picked index carries over between openings.
        listAdapter = new PopSelectListAdapter(data);
        pop = new PopSelectList();
        rlSex = (RelativeLayout) findViewById(R.id.register_sex_rl);

    }

    @Override
    protected void initListener() {
        getPresenter().onCallBack(this);
        // Picking a row records its index, copies its text into tvSex, and closes the popup if one
        // was opened.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            listAdapter.setOnClickItem(position);
            tvSex.setText(data.get(position));
            if (popSelectList != null) {
                popSelectList.dissmiss();
            }
        });
        // Each tap calls initSelectListPop and keeps the returned window so the item click handler
        // can dismiss it.
        rlSex.setOnClickListener(v -> {
            if (listAdapter != null) {
                popSelectList = pop.initSelectListPop(getContext(), 130, listAdapter, "性别");
            } else {
                ToastUtil.s("正在加载数据，请稍后再试...");
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle("黑卡通道");
    }

    @OnClick({R.id.yhys, R.id.register_car_idcard_riv, R.id.register_face, R.id.register_protocol_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            // The form values are routed on only after every check in VerityRegister passes. The
            // ShareInstall code goes along when it is present and non-empty, and null is sent
            // otherwise.
            case R.id.register_face:
                if (VerityRegister()) {
                    String oldCode = null;
                    if (shareInstallBean != null) {
                        if (!EmptyUtil.isEmpty(shareInstallBean.getCode())) {
                            oldCode = shareInstallBean.getCode();
                        }
                    }

                    // FaceOnlineVerifyActivity receives type 3 and the form values as extras.
                    // strIdCard holds the value returned by the upload, not a local file path.
                    MyRouter.getInstance().withInt("type", 3)
                            .withString("oldPassword", oldCode)
                            .withString("password", etPw.getText().toString())
                            .withString("phone", etAccount.getText().toString())
                            .withString("sex", tvSex.getText().toString())
                            .withString("positivePhotoOfIDCard", strIdCard)
                            .navigation(this, FaceOnlineVerifyActivity.class, false);

                }
                break;
            case R.id.register_protocol_tv:
                getPresenter().getAgreement();
                break;
            case R.id.register_car_idcard_riv:
                // Setting flag to 0 marks the coming upload as the ID card photo for the upload
                // callbacks.
                flag = 0;
                choicePhotoWrapper();
                break;
            case R.id.yhys:
                MyRouter.getInstance().withString("Data","http://app.example/agreement/registrationAgreement").withString("title","隐私政策").navigation(getContext(), WebView1Activity.class,false);
                break;
            default:
                break;
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, showing its message as a
     * toast, usually the field's hint. The order is: empty phone, phone not matching RegularUtil's
     * mobile pattern, empty password, empty confirmation, confirmation not equal to the password,
     * no sex chosen, no ID photo uploaded, protocol box unchecked. For example, a valid phone with
     * passwords "abc" and "abd" fails at the equality check and shows verity_register_pw_sure.
     */
    private boolean VerityRegister() {
        if (EmptyUtil.isEmpty(etAccount.getText().toString())) {
            ToastUtil.s(etAccount.getHint().toString());
            return false;
        } else if (!RegularUtil.isMobileSimple(etAccount.getText().toString())) {
            ToastUtil.s(getRes().getString(R.string.verity_login_account));
            return false;
        } else if (EmptyUtil.isEmpty(etPw.getText().toString())) {
            ToastUtil.s(etPw.getHint().toString());
            return false;
        } else if (EmptyUtil.isEmpty(etSurePw.getText().toString())) {
            ToastUtil.s(etSurePw.getHint().toString());
            return false;
        } else if (!etSurePw.getText().toString().equals(etPw.getText().toString())) {
            ToastUtil.s(getRes().getString(R.string.verity_register_pw_sure));
            return false;
        } else if (EmptyUtil.isEmpty(tvSex.getText().toString())) {
            ToastUtil.s(tvSex.getHint().toString());
            return false;
        } else if (EmptyUtil.isEmpty(strIdCard)) {
            ToastUtil.s("身份证正面照");
            return false;
        } else if (!cbProtocol.isChecked()) {
            ToastUtil.s("请阅读完毕并确认注册协议");
            return false;
        }
        return true;
    }


    /**
     * Permission request code. It has the same value 1 as RC_CHOOSE_PHOTO, but permission results
     * and activity results are matched separately.
     */
    private static final int PRC_PHOTO_PICKER = 1;

    /**
     * With this annotation, EasyPermissions calls the method again once every requested permission
     * is granted, so the picker opens without a second tap.
     */
    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // 拍照后照片的存放目录
            File takePhotoDir = new File(Constants.imagesPath);
            // The picker allows one photo and saves camera shots under Constants.imagesPath.
            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir)
                    .maxChooseCount(1)
                    .selectedPhotos(null)
                    .pauseOnScroll(false)
                    .build();
            startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", PRC_PHOTO_PICKER, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied and rerun the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Left empty because the annotated choicePhotoWrapper already handles the granted case.
     */
    @Override
    public void onPermissionsGranted(int i, List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int i, List<String> list) {
        if (i == PRC_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK picker result is processed: the first selected path is compressed and
        // uploaded, and an empty selection does nothing.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            L.e("选择的图片2：" + data.getStringArrayListExtra("EXTRA_SELECTED_PHOTOS").toString());
            ArrayList<String> photos = data.getStringArrayListExtra("EXTRA_SELECTED_PHOTOS");

            if (!EmptyUtil.isEmpty(photos)) {
                initCompressorRxJava(photos.get(0));
            }
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            L.e("选择的图片1：" + data.getStringArrayListExtra("EXTRA_SELECTED_PHOTOS").toString());
        }
    }

    /**
     * 使用RxJava方式异步压缩
     */

    private void initCompressorRxJava(String file) {
        // Compression runs on an IO thread and the upload call is made on the main thread. If
        // compression fails, the error is logged, no upload starts and UploadFileFail is not
        // called.
        new Compressor(this)
                .compressToFileAsFlowable(new File(file))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file1 -> {
                    L.e("压缩后大小" + CommonUtil.formatFileSize(file1.length()));
                    getPresenter().UploadFile(file1);
                }, throwable -> {
                    throwable.printStackTrace();
                    L.e("压缩失败了");
                });
    }

    @Override
    public void getAgreementSuccess(getAgreementBean bean) {
        MyRouter.getInstance().withString("title", "注册协议").withString("Data", bean.getData().getRegistrationAgreement()).navigation(getActivity(), HtmlActivity.class, false);
    }

    private String strIdCard;

    @Override
    public void UploadFileSuccess(BaseBean bean) {
        // Success updates only the ID card slot, when flag is 0: the returned data is kept for
        // registration and loaded into the preview.
        if (flag == 0) {
            strIdCard = bean.getData();
            GlideUtil.load(rivIdcard, bean.getData());
        }

    }

    @Override
    public void UploadFileFail() {
        // On failure the stored value is cleared, so VerityRegister blocks registration, and the
        // preview goes back to the register_idcard_bg image.
        if (flag == 0) {
            strIdCard = null;
            GlideUtil.loadSrc(rivIdcard, R.mipmap.register_idcard_bg);
        }
    }

    @Override
    public void consumerHotlineSuccess(BaseBean bean) {
        tvKfdh.setText("联系客服：" + bean.getData());
        // Caching the fetched number in SPManager lets the next initView show it without asking
        // the presenter again.
        SPManager.setKfdh(bean.getData());
        tvKfdh.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SPManager.getKfdh()));
            startActivity(intent);
        });
    }
}
