/*
 * Signs a user in by phone number and password while a looping background video plays behind the
 * form. initView restores the saved account (and the password when "remember" was saved as on),
 * starts the video, asks for runtime permissions and requests the service hotline, and initData
 * requests the data that may replace the login video. A login click is validated locally and
 * handed to the presenter's Login, and loginSuccess continues with the result: it stores id and
 * token, then either signs in to the chat SDK through LoginApp or shows a membership popup. After
 * the chat sign-in, the push registration id is sent, then the stored location, and only
 * uploadAddressSuccess opens the next screen. The field loginBean carries the login result across
 * these asynchronous steps.
 */
package com.nornenix.im.ui.start.page;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.flyco.roundview.RoundTextView;
import com.nornenix.baselibrary.common.router.MyRouter;
import com.nornenix.baselibrary.network.MyRetrofit;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.utils.ActivityManager;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.FileUtil;
import com.nornenix.baselibrary.utils.L;
import com.nornenix.baselibrary.utils.RegularUtil;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.utils.ToastUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.base.ToolbarActivity;
import com.nornenix.im.common.ui.bean.UpdateBean;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.common.webview.WebView1Activity;
import com.nornenix.im.common.widget.PopOpenRember;
import com.nornenix.im.ui.main.pages.MainActivity;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.nornenix.im.ui.start.bean.LoginBean;
import com.nornenix.im.ui.start.presenter.LoginPwPresenter;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.login.LoginForDevActivity;
import com.tt.qd.tim.qiqi.utils.DemoLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * As the presenter's CallBack, each *Success method below is the continuation of a presenter
 * request made earlier in this class.
 */
public class LoginPwActivity extends ToolbarActivity<LoginPwPresenter> implements LoginPwPresenter.CallBack {
    @Override
    protected int getLayoutId() {
        return R.layout._activity_login_pw;
    }

    @Override
    protected void initParam(Bundle bundle) {

    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder tb) {
        return null;
    }

    /**
     * The views below are filled in by LoginPwActivity_ViewBinding from the ids in the
     * annotations, and are set back to null when it unbinds.
     */
    @BindView(R.id.login_phone)
    EditText etAccount;
    @BindView(R.id.login_pw)
    EditText etPw;
    @BindView(R.id.login_image_code)
    EditText etImageCode;
    @BindView(R.id.login_forget_pw)
    Button btForgetPw;
    @BindView(R.id.login_bt)
    TextView rtvLogin;
    @BindView(R.id.login_image_code_iv)
    RoundTextView ivImageCode;
    @BindView(R.id.login_register_face_tv)
    TextView tvFace;
    @BindView(R.id.kfdh)
    TextView tvKfdh;
    @BindView(R.id.login_rember_pw_cb)
    AppCompatCheckBox cbRemberPw;
    @BindView(R.id.test_surfaceView)
    VideoView videoView;
    @BindView(R.id.rl)
    RelativeLayout rl;
    private int timeMin = 60;
    /**
     * One popup instance serves both non-member branches of loginSuccess.
     */
    private PopOpenRember popOpenRember = new PopOpenRember();
    /**
     * Set in loginSuccess and read in uploadAddressSuccess; while it is null, uploadAddressSuccess
     * opens no screen.
     */
    LoginBean loginBean;

    @Override
    protected void initListener() {
        // Registers this activity as the receiver of the presenter's results, which arrive in the
        // *Success methods.
        getPresenter().onCallBack(this);
    }

    @Override
    protected void initView() {
        // The video is started first, from the cached file or by download, before the form fields
        // are filled.
        initPlay();
        etAccount.setText(SPManager.getAccount());
        StatusBarUtil.setStatusBarDarkMode(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // 申请权限
        this.checkPermission(this);

        if (!EmptyUtil.isEmpty((SPManager.getAccount())))
            etAccount.setText(SPManager.getAccount());
        // A cached hotline is shown and made tappable at once; consumerHotline then fetches a
        // fresh value, and consumerHotlineSuccess writes it over this one.
        if (!EmptyUtil.isEmpty(SPManager.getKfdh())) {
            tvKfdh.setText("联系客服：" + SPManager.getKfdh());
            tvKfdh.setOnClickListener((view) -> {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SPManager.getKfdh()));
                startActivity(intent);
            });
        }
        getPresenter().consumerHotline();
        cbRemberPw.setChecked(SPManager.getIsRememberPw()); //是否记住密码
        if (SPManager.getIsRememberPw())         //判断记住密码多选框的状态
        {
            if (!EmptyUtil.isEmpty((SPManager.getAccount())))         //设置默认是记录密码状态
                etPw.setText(SPManager.getPassword());
        }
    }

    @Override
    protected void initData() {
        // The reply's login-video name is compared with the cached one in mapAndVersionSuccess.
        getPresenter().mapAndVersion();

    }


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
     * Checks a non-empty account, then a simple mobile-number pattern, then a non-empty password,
     * and stops at the first failure after toasting its message. For example, an empty account
     * with an empty password shows only the account field's hint.
     */
    private boolean VerityLogin() {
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
        return true;
    }

    /**
     * One handler for every id in the annotation; the binding class routes each of them here
     * through a debouncing listener. Ids without a case of their own, such as login_image_code_iv,
     * reach default and do nothing.
     */
    @OnClick({R.id.login_bt, R.id.login_forget_pw, R.id.login_pw_back_rl, R.id.login_register_car, R.id.login_register_face, R.id.login_qq, R.id.login_wx, R.id.login_weibo, R.id.yhys, R.id.login_image_code_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_bt:
                if (VerityLogin()) {
                    // The presenter takes the password first and the account second.
                    getPresenter().Login(etPw.getText().toString(), etAccount.getText().toString());
                }
                break;
            case R.id.login_forget_pw:
                MyRouter.getInstance().navigation(getContext(), ForgetPwActivity.class, false);
                break;
            case R.id.login_pw_back_rl:
                finish();
                break;
            case R.id.login_register_car:
                MyRouter.getInstance().navigation(getContext(), RegisterActivity.class, false);
                break;
            case R.id.login_register_face:
                //还是原界面
                finish();
                break;
            case R.id.login_qq:
                break;
            case R.id.login_wx:
                ToastUtil.s("微信");
                break;
            case R.id.login_weibo:
                ToastUtil.s("微博");
                break;
            // Opens the privacy page in WebView1Activity, passing the page address under "Data"
            // and the title under "title".
            case R.id.yhys:
                MyRouter.getInstance()
                        .withString("Data", "http://server.example/agreement/registrationAgreement")
                        .withString("title", "隐私政策")
                        .navigation(getContext(), WebView1Activity.class,false);
                break;


            default:
                break;
        }
    }

    @Override
    public void loginSuccess(LoginBean bean) {
        // Account, id, registration channel and token are stored before any branch, so they are
        // kept even when the user is then stopped at the membership popup.
        SPManager.setAccount(etAccount.getText().toString());
        SPManager.setAccountId(bean.getData().getId() + "");
        SPUtil.put("RegistrationChannel", bean.getData().getRegistrationChannel());
        SPUtil.put(Constants.TokenKey, bean.getData().getToken());
        // The addGroup result needs no handling; addGroupSuccess is empty.
        getPresenter().addGroup();


        int loginSize = bean.getData().getLoginSize();//判断第一次登录
        // Kept so that uploadAddressSuccess, reached only after the chat login and two uploads,
        // can choose the next screen.
        this.loginBean = bean;
        // Channel 1 with sex 1, and any other channel, both need isvip == 1 to continue; channel 1
        // with any other sex continues regardless. For example, channel 2 with isvip 0 shows the
        // popup, while channel 1, sex 2, isvip 0 goes to LoginApp.
        if (bean.getData().getRegistrationChannel() == 1) {
            if (bean.getData().getSex() == 1) {
                if (bean.getData().getIsvip() == 1) { //是vip直接登录
                    LoginApp(bean);
                } else { // 不是VIP
                    // A non-member gets the popup instead of a login; its open action goes to
                    // RemberPriceActivity, and the login chain stops here.
                    popOpenRember.initPopOpenRember(getContext());
                    popOpenRember.onOpen((o, v, p) -> {
                        MyRouter.getInstance().navigation(getActivity(), RemberPriceActivity.class, false);
                    });
                }
            } else {
                LoginApp(bean);
            }
        } else {
            if (bean.getData().getIsvip() == 1) { //是vip直接登录
                LoginApp(bean);
            } else { // 不是VIP
                popOpenRember.initPopOpenRember(getContext());
                popOpenRember.onOpen((o, v, p) -> {
                    MyRouter.getInstance().navigation(getActivity(), RemberPriceActivity.class, false);
                });
            }
        }



    }


    /**
     * When the server's video name is non-empty and differs from the cached one, the old local
     * file is deleted, the new name is saved, and NetVidew streams and downloads it. An equal name
     * keeps the cached file playing.
     */
    @Override
    public void mapAndVersionSuccess(UpdateBean bean) {

        //登录视频
        if (!EmptyUtil.isEmpty(bean.getData().getLoginImage()))
            if (!SPManager.loginImage().equals(bean.getData().getLoginImage())) {
                FileUtil.deleteSingleFile(com.nornenix.im.common.app.Constants.filesPath
                        + com.nornenix.im.common.app.Constants.loginName);
                SPManager.setLoginImage(bean.getData().getLoginImage());
                NetVidew();
            }
    }

    /**
     * Second step after the chat login: once the push id is accepted, the stored latitude and
     * longitude are sent.
     */
    @Override
    public void pushIdSuccess(BaseBean bean) {
        getPresenter().uploadAddress(SPManager.latitude(), SPManager.lontitude());
    }

    /**
     * Last step of the login chain. A loginSize of 1 goes to RecommendFriendsActivity and any
     * other value goes to MainActivity; both paths close this screen and LoginForDevActivity.
     */
    @Override
    public void uploadAddressSuccess(BaseBean bean) {
        if (loginBean != null) {
            if (loginBean.getData().getLoginSize() == 1) {
                startActivity(new Intent(this, RecommendFriendsActivity.class));
                finish();
                ActivityManager.getInstance().finish(LoginForDevActivity.class);
            } else {
                startActivity(new Intent(this, MainActivity.class));
                finish();
                ActivityManager.getInstance().finish(LoginForDevActivity.class);
            }
        }

    }

    /**
     * Replaces the text and listener set in initView with the server's number and caches it, so
     * the next start shows it at once; the dial intent reads the cached value at tap time.
     */
    @Override
    public void consumerHotlineSuccess(BaseBean bean) {
        tvKfdh.setText("联系客服：" + bean.getData());
        SPManager.setKfdh(bean.getData());
        tvKfdh.setOnClickListener((view) -> {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SPManager.getKfdh()));
            startActivity(intent);
        });
    }

    @Override
    public void addGroupSuccess(BaseBean data) {

    }

    /**
     * Signs in to the chat SDK with the numeric user id as a string and the signature from data1.
     * On error it only toasts and logs, so the user stays on this screen. On success it saves the
     * remember-me choice and profile data, then starts the push-id and address chain.
     */
    private void LoginApp(final LoginBean bean) {
        String userSig = bean.getData1();
        TUIKit.login(bean.getData().getId() + "", userSig, new IUIKitCallBack() {
            @Override
            public void onError(String module, final int code, final String desc) {
                // The callback thread is not assumed to be the UI thread, so the toast is posted
                // to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        com.tencent.qcloud.tim.uikit.utils.ToastUtil.toastLongMessage("登录失败, errCode = " + code + ", errInfo = " + desc);
                    }
                });
                DemoLog.i(TAG, "imLogin errorCode = " + code + ", errorInfo = " + desc);
            }

            @Override
            public void onSuccess(Object data) {
                // The remember choice is saved only after a successful chat login. An unchecked
                // box clears the saved password, so initView will not refill it.
                SPManager.setIsRememberPw(cbRemberPw.isChecked());
                if (cbRemberPw.isChecked()) {
                    SPManager.setPassword(etPw.getText().toString());
                    SPManager.isAutoLogin(true);
                } else {
                    SPManager.setPassword("");
                }
                SPManager.setHead("http://server.example/" + bean.getData().getHead());
                SPManager.setNiname(bean.getData().getNickName());
                SPManager.setService(bean.getData().getIsCustomer());
                SPManager.setGrade(bean.getData().getLevel());
                // An empty car label stores an empty string rather than the bare server prefix.
                if (!EmptyUtil.isEmpty(bean.getData().getCarLable()))
                    SPManager.setCar("http://server.example/" + bean.getData().getCarLable());
                else SPManager.setCar("");

                SPManager.setUserSig(userSig);
                SharedPreferences.Editor editor = getSharedPreferences("userInfo", MODE_PRIVATE).edit();
                editor.putBoolean("auto_login", true);
                // commit writes synchronously, so the flag is on disk before the next step starts.
                editor.commit();
                // The push registration id goes to the presenter, and pushIdSuccess continues from
                // there.
                String rid = JPushInterface.getRegistrationID(getApplicationContext());
                getPresenter().pushId(rid);
            }
        });

    }

    private static final int REQ_PERMISSION_CODE = 0x100;

    /**
     * 动态申请必须的权限
     */
    public static boolean checkPermission(Activity mActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionsList = new ArrayList<String>();
            if (ActivityCompat.checkSelfPermission(TUIKit.getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(TUIKit.getAppContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(TUIKit.getAppContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.RECORD_AUDIO);
            }
            if (ActivityCompat.checkSelfPermission(TUIKit.getAppContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (ActivityCompat.checkSelfPermission(TUIKit.getAppContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (permissionsList.size() != 0) {
                ActivityCompat.requestPermissions(mActivity,
                        permissionsList.toArray(new String[1]),
                        REQ_PERMISSION_CODE);
                return false;
            }
        }
        return true;
    }

    /**
     * Set by initPlay and read again in NetVidew's download callback, which plays the file once it
     * exists.
     */
    private File file;
    private File dir;

    /**
     * Creates the cache directory if it is missing, then plays the cached video if present.
     * Otherwise it streams the video when a name is stored, or leaves the view empty when none is.
     */
    private void initPlay() {
        String strPath = com.nornenix.im.common.app.Constants.filesPath + com.nornenix.im.common.app.Constants.loginName;
        dir = new File(com.nornenix.im.common.app.Constants.filesPath);
        file = new File(strPath);
        L.e("缓存登录视频：" + SPManager.loginImage() + "\n是否缓存：" + file.exists());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (!file.exists()) {
            //从网络上获取视频
            if (!EmptyUtil.isEmpty(SPManager.loginImage()))
                NetVidew();
        } else {
            palyVideo(file);
        }
    }

    /**
     * Streams the remote video so it shows at once, and downloads the same name in the background.
     * The listener reports progress, and only the value 100 switches playback to the local file,
     * and only if it exists at the path initPlay set. A failed download is only logged, and the
     * stream keeps playing.
     */
    private void NetVidew() {
        Uri uri = Uri.parse("http://server.example/" + SPManager.loginImage());

        //设置视频路径
        videoView.setVideoURI(uri);

        //开始播放视频
        videoView.requestFocus();
        // Looping is set once the player is prepared, because the MediaPlayer is only handed over
        // at that point.
        videoView.setOnPreparedListener(mediaPlayer -> {
            mediaPlayer.setLooping(true);
        });
        videoView.start();
        MyRetrofit.create().build("http://server.example/")
                .isShowDialog(false)
                .doDownLoad(getActivity(), SPManager.loginImage(), com.nornenix.im.common.app.Constants.filesPath1,
                        com.nornenix.im.common.app.Constants.loginName, new OnRetrofit.OnDownLoadListener() {
                    @Override
                    public void onSuccess(int progress, long length) {
                        L.e("下载成功:" + progress + "     length:" + length);
                        if (progress == 100) {
                            if (file.exists()) {
                                palyVideo(file);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        L.e("下载失败:");

                    }
                });
    }

    /**
     * Replaces the current source with the local file and loops it, using the same
     * prepared-listener approach as the stream.
     */
    private void palyVideo(File file) {
        videoView.setVideoPath(file.getPath());
        L.e("加载本地视频");
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
            }
        });
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null checks guard the state after unbind, which sets videoView back to null.
        if (videoView != null) {
            // Stops playback and then suspends, which frees the player's resources when the screen
            // is destroyed.
            videoView.stopPlayback();
            videoView.suspend();
        }
    }

    @Override
    protected void onResume() {
        // Restarting here and pausing in onPause keeps the video in step with the screen's
        // visibility.
        super.onResume();

        if (videoView != null) {
            videoView.start();   // 开始播放视频
        }
    }


    @Override
    protected void onPause() {
        super.onPause();

        if (videoView != null) {
            videoView.pause(); // 暂停播放视频
        }
    }
}
