/*
 * Runs a phone-number and password login screen that plays a looping background video, either from
 * a cached file or streamed from the server while it downloads. A successful login goes through a
 * chain of presenter callbacks, each starting the next request: loginSuccess, then an optional
 * membership gate, then LoginApp's instant-messaging login, then pushIdSuccess, then
 * uploadAddressSuccess, which picks the next screen. The fields loginBean, dir and file carry
 * state between these steps. Stored credentials live in SPManager and SPUtil, plus a separate
 * "userInfo" preferences file that holds the auto-login flag.
 */
package com.tt.qd.tim.qiqi.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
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

import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.nornenix.baselibrary.common.router.MyRouter;
import com.nornenix.baselibrary.common.rxTimer.RxCountDown;
import com.nornenix.baselibrary.common.rxbus.EventMsg;
import com.nornenix.baselibrary.common.rxbus.RxBusContants;
import com.nornenix.baselibrary.common.rxbus.RxBusHelper;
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
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.base.ToolbarActivity;
import com.nornenix.im.common.ui.bean.UpdateBean;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.common.utils.UpdateManager;
import com.nornenix.im.common.webview.WebView1Activity;
import com.nornenix.im.common.widget.PopOpenRember;
import com.nornenix.im.ui.main.pages.MainActivity;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.nornenix.im.ui.start.bean.LoginBean;
import com.nornenix.im.ui.start.page.LoginPwActivity;
import com.nornenix.im.ui.start.page.RecommendFriendsActivity;
import com.nornenix.im.ui.start.page.RegisterActivity;
import com.nornenix.im.ui.start.page.RemberPriceActivity;
import com.nornenix.im.ui.start.presenter.LoginPresenter;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.utils.DemoLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter replies reach this activity through LoginPresenter.CallBack, because initListener
 * registers it with the presenter.
 */
public class LoginForDevActivity extends ToolbarActivity<LoginPresenter> implements LoginPresenter.CallBack {

    public static final String LOGIN = "LOGIN";
    /**
     * initParam compares the launch extra against the literal "LOGOUT", which has the same value
     * as this constant.
     */
    public static final String LOGOUT = "LOGOUT";
    private static final String TAG = LoginForDevActivity.class.getSimpleName();
    /**
     * Tags the request made in checkPermission, so onRequestPermissionsResult can tell its result
     * apart from others and pass the rest to super.
     */
    private static final int REQ_PERMISSION_CODE = 0x100;
    /**
     * Window in milliseconds: a second back press within it closes the screen, one after it only
     * shows the hint again.
     */
    private static int BACK_PRESSED_INTERVAL = 1200;
    /**
     * Not bound by annotation; initView looks it up by id before anything reads it.
     */
    private EditText mUserAccount;
    @BindView(R.id.login_bt)
    TextView rtvLogin;
    @BindView(R.id.kfdh)
    TextView tvKfdh;


    @BindView(R.id.login_mobile)
    RoundRelativeLayout rrlAccount;
    @BindView(R.id.login_image_code_iv)
    RoundTextView ivImageCode;
    @BindView(R.id.login_pw)
    EditText etPw;
    @BindView(R.id.login_rember_pw_cb)
    AppCompatCheckBox cbRemberPw;

    @BindView(R.id.login_forget_pw)
    Button btForgetPw;
    @BindView(R.id.test_surfaceView)
    VideoView videoView;
    @BindView(R.id.test_parent_play)
    RelativeLayout mParent;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.login_image_code)
    EditText etImageCode;
    @BindView(R.id.login_register_face_tv)
    TextView tvFace;
    /**
     * Popup offering membership, shown from loginSuccess to users it lets no further.
     */
    private PopOpenRember popOpenRember = new PopOpenRember();
    /**
     * Starts at zero, so the first back press is always well past the interval and only shows the
     * hint.
     */
    private long currentBackPressedTime = 0;
    /**
     * Null until loginSuccess stores the login reply; uploadAddressSuccess reads it later to
     * choose the next screen and does nothing while it is null.
     */
    private LoginBean loginBean;
    private TextView mLoginView;
    /**
     * Set by initPlay; the download callback in NetVidew checks file to decide whether the local
     * copy can replace the stream.
     */
    private File dir;
    private File file;


    @Override
    protected int getLayoutId() {
        return R.layout.login_for_dev_layout;
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected void initParam(Bundle bundle) {
        // The key check and empty check run before equals, so a missing, null or empty "type"
        // simply skips the clearing.
        if (bundle != null && bundle.containsKey("type") && !EmptyUtil.isEmpty(bundle.getString("type")) && bundle.getString("type").equals("LOGOUT")) {
            // A logout clears the signature, auto-login flag, account, account id and token so the
            // next start does not log in again.
            ActivityManager.getInstance().finishAfter(this);
            SPManager.setUserSig("");
            SPManager.isAutoLogin(false);
            SPManager.setAccount("");
            SPManager.setAccountId("");
            SPUtil.put(Constants.TokenKey, "");
            // The auto-login flag is also kept in the "userInfo" preferences file; LoginApp sets
            // it back to true after a successful login.
            SharedPreferences.Editor editor = getSharedPreferences("userInfo", 0).edit();
            editor.putBoolean("auto_login", false);
            editor.commit();
        }
        // Runs on every start, logout or not, and again in onResume.
        ActivityManager.getInstance().finishBefore(this);
    }


    @Override
    protected void initView() {
        UpdateManager.getUpdateManager().DelectTmpFile();
        // Starts the background video before the views below are set up.
        initPlay();
        StatusBarUtil.setStatusBarDarkMode(this);
        mLoginView = findViewById(R.id.login_bt);
        mUserAccount = findViewById(R.id.login_phone);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        checkPermission(this);
        // The hotline number is cached; when none is stored, the presenter fetches it and
        // consumerHotlineSuccess attaches the same dial action.
        if (!EmptyUtil.isEmpty(SPManager.getKfdh())) {
            tvKfdh.setText("联系客服：" + SPManager.getKfdh());
            tvKfdh.setOnClickListener(view -> {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SPManager.getKfdh())));
            });
        } else {
            getPresenter().consumerHotline();
        }

        // Pre-fills the account that loginSuccess saved last time.
        if (!EmptyUtil.isEmpty(SPManager.getAccount())) mUserAccount.setText(SPManager.getAccount());
        cbRemberPw.setChecked(SPManager.getIsRememberPw());

    }

    /**
     * Builds the cache path from filesPath plus loginName. An existing file plays from disk;
     * otherwise the video is streamed and downloaded, but only if a server video key is stored.
     * With neither, no video plays.
     */
    private void initPlay() {
        String path = com.nornenix.im.common.app.Constants.filesPath + com.nornenix.im.common.app.Constants.loginName;
        dir = new File(com.nornenix.im.common.app.Constants.filesPath);
        file = new File(path);
        L.e("缓存登录视频：" + SPManager.loginImage() + "\n是否缓存：" + file.exists());
        // Creates the cache folder so a later download has a place to write.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (!file.exists()) {
            if (!EmptyUtil.isEmpty(SPManager.loginImage())) NetVidew();
        } else {
            palyVideo(file);
        }
    }

    /**
     * Streams the video from the server at once using the stored key, so the screen is not blank
     * while the same file downloads in the background.
     */
    private void NetVidew() {
        Uri uri = Uri.parse("http://media.example/" + SPManager.loginImage());
        videoView.setVideoURI(uri);
        videoView.requestFocus();
        // Looping can only be set on the prepared player, so it is set in the prepared listener.
        videoView.setOnPreparedListener(player -> {
            player.setLooping(true);
        });
        videoView.start();

        // Downloads the same key into filesPath1 under loginName, without showing a progress
        // dialog.
        MyRetrofit.create()
                .build("http://media.example/")
                .isShowDialog(false)
                .doDownLoad(getActivity(), SPManager.loginImage(), com.nornenix.im.common.app.Constants.filesPath1, com.nornenix.im.common.app.Constants.loginName, new OnRetrofit.OnDownLoadListener() {
                    @Override
                    public void onSuccess(int i, long l) {
                        L.e("下载成功:" + i + "     length:" + l);
                        // The callback reports progress; only at 100, and only if the file is
                        // present at the path built in initPlay, does playback switch to the local
                        // copy.
                        if (i == 100) {
                            if (file.exists()) {
                                palyVideo(file);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        L.e("下载失败:");
                    }
                });
    }


    /**
     * Plays from a local path and loops it once it is prepared; used both for a cache hit and
     * after a finished download.
     */
    private void palyVideo(File file) {
        videoView.setVideoPath(file.getPath());
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
            }
        });
        videoView.start();
    }

    @Override
    protected void initListener() {
        // Registers this activity to receive the presenter replies such as loginSuccess and
        // mapAndVersionSuccess.
        getPresenter().onCallBack(this);
        // Listens for type-0 bus messages on the main thread.
        RxBusHelper.doOnMainThread(this, EventMsg.class, eventMsg -> {
            if (eventMsg.getType() == 0) {
                if (!EmptyUtil.isEmpty(eventMsg.getMsg())) {
                    switch (eventMsg.getMsg()) {
                        case RxBusContants.LoginOut:
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The update check runs with false as its second argument; mapAndVersion's reply arrives
        // in mapAndVersionSuccess, which can replace the login video.
        UpdateManager.getUpdateManager().checkAppUpdate(getContext(), false);
        getPresenter().mapAndVersion();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 权限申请
     */
    public static boolean checkPermission(Activity activity) {
        // Below Android 6.0 permissions are granted at install, so the method returns true without
        // checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            // Each check uses the TUIKit application context, while the request below is made
            // through the activity passed in.
            if (ActivityCompat.checkSelfPermission(TUIKit.getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(TUIKit.getAppContext(), Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(TUIKit.getAppContext(), Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (ActivityCompat.checkSelfPermission(TUIKit.getAppContext(), Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (ActivityCompat.checkSelfPermission(TUIKit.getAppContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            // Asks only for the permissions still missing. False means a request is pending and
            // its outcome will arrive in onRequestPermissionsResult.
            if (permissions.size() != 0) {
                // The list is not empty here, so toArray returns a new array sized to the list
                // rather than the one-slot array passed in.
                ActivityCompat.requestPermissions(activity,
                        (String[]) permissions.toArray(new String[1]),
                        REQ_PERMISSION_CODE);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQ_PERMISSION_CODE: {
                // All results are collected into one flag, so the warning below is shown at most
                // once per request.
                boolean allGranted = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) allGranted = false;
                }
                // An empty result array ends up here without the warning; any single denial does
                // trigger it.
                if (grantResults.length > 0 && !allGranted) {
                    ToastUtil.toastLongMessage("未全部授权，部分功能可能无法使用！");
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @OnClick({R.id.login_bt, R.id.login_register_car, R.id.login_forget_pw, R.id.login_register_face, R.id.yhys})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_bt:
                // Both fields must pass VerityLogin first; note that codeLogin takes the password
                // first and the account second.
                if (VerityLogin()) getPresenter().codeLogin(etPw.getText().toString(), mUserAccount.getText().toString());
                break;
            case R.id.login_forget_pw:
                // This button sends a verification code. After the phone number passes Verity, the
                // code is requested and a 60-second countdown starts at once, without waiting for
                // sendCodeSuccess.
                if (Verity()) {
                    getPresenter().sendCode(mUserAccount.getText().toString());
                    RxCountDown.CountDown(getActivity(), 60, integer -> {
                        // Each tick shows the prefix plus the seconds left, such as 59 followed by
                        // "s", and keeps the button unclickable.
                        btForgetPw.setText(getRes().getString(R.string.count_down) + String.valueOf(integer) + "s");
                        btForgetPw.setClickable(false);
                    }, () -> {
                        // When the countdown ends, the button gets its retry text and becomes
                        // clickable again.
                        btForgetPw.setText(getRes().getString(R.string.regain_code));
                        btForgetPw.setClickable(true);
                    });
                }
                break;
            case R.id.login_register_car:
                MyRouter.getInstance().navigation(getContext(), RegisterActivity.class, false);
                break;
            case R.id.login_register_face:
                startActivity(new Intent(this, LoginPwActivity.class));
                break;
            case R.id.yhys:
                // Opens the agreement page in the web view, passing the page address as "Data" and
                // the page heading as "title".
                MyRouter.getInstance()
                        .withString("Data", "http://media.example/agreement/registrationAgreement")
                        .withString("title", "隐私政策")
                        .navigation(getContext(), WebView1Activity.class, false);
                break;
        }
    }

    /**
     * Checks the phone field only: first that it is not empty, showing the field's own hint as the
     * message, then that it passes RegularUtil's simple mobile-number check.
     */
    private boolean Verity() {
        if (EmptyUtil.isEmpty(mUserAccount.getText().toString())) {
            com.nornenix.baselibrary.utils.ToastUtil.s(mUserAccount.getHint().toString());
            return false;
        } else if (!RegularUtil.isMobileSimple(mUserAccount.getText().toString())) {
            com.nornenix.baselibrary.utils.ToastUtil.s(getRes().getString(R.string.verity_login_account));
            return false;
        }
        return true;
    }

    /**
     * Runs the same phone checks as Verity, then requires a non-empty password. The first failing
     * check shows its message and returns false.
     */
    private boolean VerityLogin() {
        if (EmptyUtil.isEmpty(mUserAccount.getText().toString())) {
            com.nornenix.baselibrary.utils.ToastUtil.s(mUserAccount.getHint().toString());
            return false;
        } else if (!RegularUtil.isMobileSimple(mUserAccount.getText().toString())) {
            com.nornenix.baselibrary.utils.ToastUtil.s(getRes().getString(R.string.verity_login_account));
            return false;
        } else if (EmptyUtil.isEmpty(etPw.getText().toString())) {
            com.nornenix.baselibrary.utils.ToastUtil.s(etPw.getHint().toString());
            return false;
        }
        return true;
    }

    @Override
    public void loginSuccess(LoginBean bean) {
        // The account, id, registration channel and token are stored before the membership gate,
        // so they are saved even for users who are stopped below.
        SPManager.setAccount(mUserAccount.getText().toString());
        SPManager.setAccountId(bean.getData().getId() + "");
        SPUtil.put("RegistrationChannel", bean.getData().getRegistrationChannel());
        SPUtil.put(Constants.TokenKey, bean.getData().getToken());
        // Its reply goes to addGroupSuccess.
        getPresenter().addGroup();
        bean.getData().getLoginSize();
        // Kept so uploadAddressSuccess, at the end of the callback chain, can read getLoginSize.
        this.loginBean = bean;
        // Channel 1: only sex 1 without isvip 1 is gated, other values go straight to LoginApp.
        // Any other channel gates every user without isvip 1. For example, channel 2 with isvip 0
        // gets the popup, and LoginApp is never called on that path.
        if (bean.getData().getRegistrationChannel() == 1) {
            if ((bean.getData().getSex() == 1)) {
                if (bean.getData().getIsvip() != 1) {
                    popOpenRember.initPopOpenRember(getContext());
                    // Confirming the popup opens the membership price screen instead of going on
                    // with the login.
                    popOpenRember.onOpen((v, s, b) -> {
                        MyRouter.getInstance().navigation(getActivity(), RemberPriceActivity.class, false);
                    });
                } else LoginApp(bean);
            } else LoginApp(bean);
        } else {
            if (bean.getData().getIsvip() != 1) {
                popOpenRember.initPopOpenRember(getContext());
                popOpenRember.onOpen((v, s, b) -> {
                    MyRouter.getInstance().navigation(getActivity(), RemberPriceActivity.class, false);
                });
            } else LoginApp(bean);
        }
    }

    /**
     * Logs in to the instant-messaging service with the account id as a string and the signature
     * from getData1. On success it saves the profile and sends the push id, which starts the rest
     * of the callback chain.
     */
    private void LoginApp(LoginBean bean) {
        String userSig = bean.getData1();
        TUIKit.login(bean.getData().getId() + "", userSig, new IUIKitCallBack() {
            @Override
            public void onError(String module, final int errCode, final String errInfo) {
                // The failure toast is posted to the UI thread so it appears correctly whatever
                // thread runs the callback.
                LoginForDevActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.toastLongMessage("登录失败, errCode = " + errCode + ", errInfo = " + errInfo);
                    }
                });
                DemoLog.i(TAG, "imLogin errorCode = " + errCode + ", errorInfo = " + errInfo);
            }

            @Override
            public void onSuccess(Object data) {
                // The password is stored, and auto-login turned on, only when the box is ticked;
                // otherwise any stored password is cleared to an empty string.
                SPManager.setIsRememberPw(cbRemberPw.isChecked());
                if (cbRemberPw.isChecked()) {
                    SPManager.setPassword(etPw.getText().toString());
                    SPManager.isAutoLogin(true);
                } else {
                    SPManager.setPassword("");
                }

                // The avatar and car label are stored as the server base address plus the relative
                // path from the reply; a missing car label is stored as an empty string.
                SPManager.setHead("http://media.example/" + bean.getData().getHead());
                SPManager.setService(bean.getData().getIsCustomer());
                SPManager.setNiname(bean.getData().getNickName());
                SPManager.setGrade(bean.getData().getLevel());
                if (!EmptyUtil.isEmpty(bean.getData().getCarLable())) {
                    SPManager.setCar("http://media.example/" + bean.getData().getCarLable());
                } else SPManager.setCar("");
                SPManager.setUserSig(userSig);
                // The token is written again, after the messaging login has succeeded.
                SPUtil.put(Constants.TokenKey, bean.getData().getToken());
                SharedPreferences.Editor editor = getSharedPreferences("userInfo", 0).edit();
                editor.putBoolean("auto_login", true);
                editor.commit();
                // Sends the JPush registration id; pushIdSuccess then uploads the location.
                String regId = JPushInterface.getRegistrationID(getApplicationContext());
                getPresenter().pushId(regId);
            }
        });
    }

    @Override
    public void consumerHotlineSuccess(BaseBean bean) {
        // Caches the number so initView can skip this request on later starts, and attaches the
        // same dial action used there.
        SPManager.setKfdh(bean.getData());
        tvKfdh.setText("联系客服：" + bean.getData());
        tvKfdh.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SPManager.getKfdh()))));
    }

    @Override
    public void addGroupSuccess(BaseBean bean) {
    }

    @Override
    public void sendCodeSuccess(BaseBean bean) {
        ToastUtil.toastLongMessage(bean.getMessage());
    }

    @Override
    public void pushIdSuccess(BaseBean bean) {
        // Sends the stored latitude and longitude; uploadAddressSuccess is the last step of the
        // login chain.
        getPresenter().uploadAddress(SPManager.latitude(), SPManager.lontitude());
    }

    @Override
    public void uploadAddressSuccess(BaseBean bean) {
        // A loginSize of 1 opens the recommended-friends screen, any other value opens the main
        // screen. Either way this screen is closed so back does not return to it.
        if (loginBean != null) {
            if (loginBean.getData().getLoginSize() == 1) {
                startActivity(new Intent(this, RecommendFriendsActivity.class));
                finish();
            } else {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        }
    }

    @Override
    public void mapAndVersionSuccess(UpdateBean bean) {
        // Replaces the video only when the server sends a non-empty key that differs from the
        // stored one. For example, stored "a" and server "b" deletes the cached file, stores "b",
        // then streams and downloads again; a matching key keeps the cached file.
        if (!EmptyUtil.isEmpty(bean.getData().getLoginImage())) {
            if (!SPManager.loginImage().equals(bean.getData().getLoginImage())) {
                FileUtil.deleteSingleFile(com.nornenix.im.common.app.Constants.filesPath + com.nornenix.im.common.app.Constants.loginName);
                SPManager.setLoginImage(bean.getData().getLoginImage());
                NetVidew();
            }
        }
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Handles back presses on key-down. For example, the first press at 10000 ms, with the
        // last press at 0, shows the hint and records 10000. A second press at 10800 (800 ms
        // later, within 1200) closes the screen, while one at 11500 (1500 ms later) shows the hint
        // again and records the new time.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - currentBackPressedTime > BACK_PRESSED_INTERVAL) {
                currentBackPressedTime = System.currentTimeMillis();
                // 这里是按返回键时toast的提示内容
                com.nornenix.baselibrary.utils.ToastUtil.s("再按一次，退出应用！");
                return true;
            } else {
                // Bus subscriptions are removed before the screen is closed.
                RxBusHelper.unregisterAll();
                this.finish();
            }
            return false;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.dispatchKeyEvent(event);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback and releases the video's resources when the screen is destroyed.
        if (videoView != null) {
            videoView.stopPlayback();
            videoView.suspend();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the video each time the screen returns to the foreground, matching the pause in
        // onPause.
        if (videoView != null) {
            videoView.start();
        }
        ActivityManager.getInstance().finishBefore(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }
}
