/*
 * Runs a registration screen where the user enters a phone number, a password twice, a sex and an
 * optional invitation code, uploads an ID card photo and a video, and picks at least three photos,
 * then passes everything to FaceOnlineVerifyActivity. The photo grid is a SelectImageAdapter list
 * that mixes File entries with one Integer placeholder resource acting as the "add" cell, and
 * ImageNum counts the free slots out of six. ID card and video uploads go through
 * RegisterFacePresenter, and flag records which one is pending so UploadFileSuccess or
 * UploadFileFail updates the right field. A successful video upload swaps the placeholder image
 * for a GSY player whose rotation is driven by orientationUtils and the lifecycle overrides at the
 * end.
 */
package com.nornenix.im.ui.start.page;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.aip.fp.FaceOnlineVerifyActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nornenix.baselibrary.common.router.MyRouter;
import com.nornenix.baselibrary.common.rxbus.EventMsg;
import com.nornenix.baselibrary.common.rxbus.RxBusHelper;
import com.nornenix.baselibrary.utils.CommonUtil;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.JsonUtil;
import com.nornenix.baselibrary.utils.L;
import com.nornenix.baselibrary.utils.RecyclerViewUtil;
import com.nornenix.baselibrary.utils.RegularUtil;
import com.nornenix.baselibrary.utils.ToastUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.base.ToolbarActivity;
import com.nornenix.im.common.utils.ListUtil;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.common.webview.HtmlActivity;
import com.nornenix.im.common.webview.WebView1Activity;
import com.nornenix.im.common.widget.PopSelectList;
import com.nornenix.im.ui.personal.bean.getAgreementBean;
import com.nornenix.im.ui.start.adapter.PopSelectListAdapter;
import com.nornenix.im.ui.start.adapter.SelectImageAdapter;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.nornenix.im.ui.start.bean.ShareInstallBean;
import com.nornenix.im.ui.start.presenter.RegisterFacePresenter;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sh.sdk.shareinstall.ShareInstall;
import com.sh.sdk.shareinstall.listener.AppGetInstallListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tt.qd.tim.qiqi.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the presenter's CallBack, so results from consumerHotline, getAgreement and the
 * uploads come back through the overrides below once initListener has registered this activity.
 */
public class RegisterFaceActivity extends ToolbarActivity<RegisterFacePresenter> implements RegisterFacePresenter.CallBack {
    @BindView(R.id.register_phone)
    EditText etAccount;
    @BindView(R.id.register_inviteation_cade)
    EditText etInviteCode;
    @BindView(R.id.register_pw)
    EditText etPw;
    @BindView(R.id.register_sure_pw)
    EditText etSurePw;
    @BindView(R.id.kfdh)
    TextView tvKfdh;
    @BindView(R.id.register_protocol_cb)
    AppCompatCheckBox cbProtocol;
    @BindView(R.id.register_sex)
    TextView tvSex;
    @BindView(R.id.register_face_idcard_riv)
    RoundedImageView rivIdcard;
    @BindView(R.id.register_face_video_riv)
    RoundedImageView rivVideo;

    /**
     * Adapter for the sex list; its item positions index into data.
     */
    private PopSelectListAdapter listAdapter;
    /**
     * Holds the window returned by initSelectListPop; it stays null until the sex row is first
     * tapped, which is why the item listener checks it before dismissing.
     */
    private CustomPopWindow popSelectList;
    private PopSelectList pop;
    /**
     * Filled only inside the ShareInstall callback by parsing its JSON; it stays null until that
     * runs and is read again when the face button is clicked.
     */
    private ShareInstallBean shareInstallBean;
    /**
     * The two sex labels, in the same order the pop list shows them, so a clicked position maps
     * straight to tvSex's text.
     */
    private List<String> data;
    /**
     * isPlay becomes true once the uploaded video reports onPrepared and gates release in
     * onDestroy and rotation in onConfigurationChanged; isPause mirrors onPause and onResume.
     */
    private boolean isPause, isPlay;
    /**
     * Created disabled in initView, enabled in onPrepared, and switched off again while the
     * player's lock is on.
     */
    private OrientationUtils orientationUtils;

    @Override
    protected void initParam(Bundle savedInstanceState) {
        // ADJUST_RESIZE shrinks the window for the keyboard so the lower fields can still be
        // reached, and STATE_HIDDEN keeps the keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected int getLayoutId() {
        return R.layout._activity_register_face;
    }

    @Override
    protected void initView() {
        // Rotation is only turned on later by the player's onPrepared callback and the lock
        // listener.
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //初始不可以旋转
        orientationUtils.setEnable(false);

        // The ID card image, the video placeholder and the player get identical size arguments, so
        // the player can take the placeholder's place without shifting the layout.
        CommonUtil.setViewWH(getContext(), rivIdcard, 0.5, 0.698, DensityUtil.dp2px(50));
        CommonUtil.setViewWH(getContext(), rivVideo, 0.5, 0.698, DensityUtil.dp2px(50));
        CommonUtil.setViewWH(getContext(), videoPlayer, 0.5, 0.698, DensityUtil.dp2px(50));
        // The hotline number is cached in SPManager; if none is stored, the presenter fetches it
        // and consumerHotlineSuccess shows and caches it.
        if (!EmptyUtil.isEmpty(SPManager.getKfdh())) {
            tvKfdh.setText("联系客服：" + SPManager.getKfdh());
            tvKfdh.setOnClickListener((v) -> {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SPManager.getKfdh())));
            });
        } else {
            getPresenter().consumerHotline();
        }
        //获取下载时的邀请码
        ShareInstall.getInstance().getInstallParams(new AppGetInstallListener() {
            @Override
            public void onGetInstallFinish(String s) {
                L.e("ShareInstall:" + s);
                // The parsed bean supplies the fallback invitation code used when the face button
                // is clicked.
                shareInstallBean = JsonUtil.json2obj(s, ShareInstallBean.class);
            }
        });
        if (shareInstallBean != null && !EmptyUtil.isEmpty(shareInstallBean.getCode())) {
            etInviteCode.setText(shareInstallBean.getCode());
        }
        // The grid starts with only the placeholder resource as an Integer, so the first tap on
        // the single cell opens the picker.
        imagesData = new ArrayList<>();
        imagesData.add(R.mipmap.register_select_face_bg);
        imageAdapter = new SelectImageAdapter(imagesData);
        // Two columns, matching the two-column manager that replaces this one after a delete.
        RecyclerViewUtil.setGridNoScrollLayout1(mRecyclerView, getContext(), 2, 10, 10, R.color.colorTransparent);
        mRecyclerView.setAdapter(imageAdapter);

        data = new ArrayList<>();
        data.add("男");
        data.add("女");
        listAdapter = new PopSelectListAdapter(data);
        pop = new PopSelectList();
    }

    @OnClick({R.id.register_back_rl, R.id.register_face, R.id.register_sex_rrl, R.id.register_protocol_tv,  R.id.yhys,
            R.id.register_face_idcard_rll, R.id.register_face_video_rll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_back_rl:
                finish();
                break;
            case R.id.register_face://人脸识别
                // VerityRegister also rebuilds listImages, so the "Data" extra below always
                // reflects the grid at the moment of the click.
                if (VerityRegister()) {
                    String code = null;
                    // The invitation code sent is etInviteCode's text, else shareInstallBean's;
                    // it is null when neither holds one.
                    if (shareInstallBean != null && !EmptyUtil.isEmpty(shareInstallBean.getCode())) {
                        code = shareInstallBean.getCode();
                    }
                    if (!EmptyUtil.isEmpty(etInviteCode.getText().toString())) {
                        code = etInviteCode.getText().toString();
                    }
                    L.e("邀请码：" + code);
                    // "oldPassword" carries the confirmation field, "Data" the photo paths joined
                    // by ListUtil, and "idcard" and "video" the values the upload callbacks
                    // stored.
                    MyRouter.getInstance()
                            .withInt("type", 0)
                            .withString("invitationCode", code)
                            .withString("oldPassword", etSurePw.getText().toString())
                            .withString("password", etPw.getText().toString())
                            .withString("phone", etAccount.getText().toString())
                            .withString("sex", tvSex.getText().toString())
                            .withString("idcard", Idcard)
                            .withString("video", video)
                            .withString("Data", ListUtil.ListToString(listImages))
                            .navigation(this, FaceOnlineVerifyActivity.class, false);
                }
                break;
            case R.id.register_sex_rrl:
                if (listAdapter != null) {
                    // The returned window is kept so the item listener in initListener can dismiss
                    // it after a choice.
                    popSelectList = pop.initSelectListPop(getContext(), 130, listAdapter, "性别");
                } else {
                    ToastUtil.s("正在加载数据，请稍后再试...");
                }
                break;
            case R.id.register_protocol_tv:
                // The agreement text is fetched on every tap; getAgreementSuccess opens it in
                // HtmlActivity.
                getPresenter().getAgreement();
                break;

            case R.id.yhys:
                // The privacy page is loaded from a fixed URL in WebView1Activity rather than
                // through the presenter.
                MyRouter.getInstance()
                        .withString("Data", "http://app.service.example/agreement/registrationAgreement")
                        .withString("title", "隐私政策")
                        .navigation(getContext(), WebView1Activity.class, false);
                break;
            case R.id.register_face_idcard_rll:
                //身份证
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)// 最大图片选择数量
                        .compress(true)
                        .forResult(IDCARD);//结果回调onActivityResult code
                break;
            case R.id.register_face_video_rll:
                // Request code VIDEO sends the result to the VIDEO case of onActivityResult, which
                // picks a usable path and uploads it.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofVideo())
                        .maxSelectNum(1)// 最大视频选择数量
                        .compress(true)
                        .forResult(VIDEO);//结果回调onActivityResult code
                break;
        }
    }

    /**
     * Checks only the phone number (non-empty, then mobile format) and the protocol box, with the
     * same toasts as VerityRegister.
     */
    private boolean Verity() {
        if (EmptyUtil.isEmpty(etAccount.getText().toString())) {
            ToastUtil.s(etAccount.getHint().toString());
            return false;
        } else if (!RegularUtil.isMobileSimple(etAccount.getText().toString())) {
            ToastUtil.s(getRes().getString(R.string.verity_login_account));
            return false;
        } else if (!cbProtocol.isChecked()) {
            ToastUtil.s("注册协议");
            return false;
        }
        return true;
    }

    /**
     * Checks run in a fixed order and the first failure shows its toast and returns false, so the
     * user sees one problem at a time.
     */
    private boolean VerityRegister() {
        // listImages is a field reused on every click; without clearing, paths from an earlier
        // attempt would be counted again.
        listImages.clear();
        for (int i = 0; i < imageAdapter.getData().size(); i++) {
            // Only File entries count as photos; the Integer placeholder is skipped.
            if (imageAdapter.getData().get(i) instanceof File) {
                listImages.add(((File) imageAdapter.getData().get(i)).getAbsolutePath());
            }
        }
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
        } else if (EmptyUtil.isEmpty(video)) {
            ToastUtil.s("本人视频");
            return false;
        } else if (EmptyUtil.isEmpty(listImages) || listImages.size() < 3) {
            ToastUtil.s("本人靓照（最少3张）");
            return false;
        } else if (!cbProtocol.isChecked()) {
            ToastUtil.s("请阅读完毕并确认注册协议");
            return false;
        }
        return true;
    }


    @Override
    protected void initListener() {
        // Must run before any presenter request completes, or its results would have no receiver.
        getPresenter().onCallBack(this);
        // Passes the position to the adapter, copies the matching label from data into tvSex, and
        // closes the pop if it is open.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            listAdapter.setOnClickItem(position);
            tvSex.setText(data.get(position));
            if (popSelectList != null) {
                popSelectList.dissmiss();
            }
        });
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                // Below six entries the placeholder is always last, so only a tap on the last cell
                // opens the picker, capped at ImageNum. Example: [File, File, placeholder] with a
                // tap at 2 stores pos 2, and the new files are inserted there, ahead of the
                // placeholder.
                if (adapter.getData().size() < 6) {
                    if (adapter.getData().size() == pos + 1) {//最后一个
                        RegisterFaceActivity.this.pos = pos;
                        PictureSelector.create(RegisterFaceActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(ImageNum)// 最大图片选择数量
                                .compress(true)
                                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                    }
                } else if (adapter.getData().size() == 6) {// 6张图片（数据源）
                    if (adapter.getData().get(5) instanceof Integer) {//是否有默认图片
                        RegisterFaceActivity.this.pos = pos;
                        PictureSelector.create(RegisterFaceActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(ImageNum)// 最大图片选择数量
                                .compress(true)
                                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                    }
                }
            }
        });
        // The delete icon on a cell removes that entry and gives one slot back to ImageNum.
        imageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.select_image_riv_delete:
                        // If the placeholder is still in the list, removing the photo is enough;
                        // otherwise the grid was full with six files, so the placeholder is
                        // appended again so more can be added.
                        if (adapter.getData().contains(R.mipmap.register_select_face_bg)) {
                            adapter.remove(position);
                            ImageNum++;
                        } else {
                            adapter.remove(position);
                            ImageNum++;
                            adapter.addData(R.mipmap.register_select_face_bg);
                        }
                        // Installs a two-column manager that measures its full content height, so
                        // the grid never scrolls inside the page.
                        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2) {
                            //重写该方法，实现内容全部展开
                            @Override
                            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                                // Rows are the child count divided by two, rounded up. Example: 5
                                // children give 5 / 2 + 1 = 3 rows, and 4 children give 2.
                                if (getChildCount() > 0) {
                                    int number;
                                    if (getChildCount() % 2 != 0) {
                                        number = getChildCount() / 2 + 1;
                                    } else {
                                        number = getChildCount() / 2;
                                    }
                                    // The first child's measured height is used for every row.
                                    View childView = recycler.getViewForPosition(0);
                                    measureChild(childView, widthSpec, heightSpec);
                                    //设置宽度为RecyclerView测量的宽度值
                                    //设置高度为条目高度乘以行数
                                    setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), childView.getMeasuredHeight() * number);
                                } else {
                                    // With no children it falls back to the default measurement.
                                    super.onMeasure(recycler, state, widthSpec, heightSpec);
                                }
                            }
                        });
                        break;
                }
            }
        });
    }


    @Override
    protected void initData() {
        //接收数据回调
        RxBusHelper.doOnMainThread(this, EventMsg.class, msg -> {
            if (msg.getRequest() == 0) {
                switch (msg.getType()) {

                }
            }
        });
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder toolbar) {
        return null;
    }

    /**
     * Its data holds File entries for chosen photos plus at most one Integer placeholder.
     */
    private SelectImageAdapter imageAdapter;
    private List<Object> imagesData;
    /**
     * Replaced with each picker result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();//选择的图片集合
    /**
     * Free photo slots out of six: lowered by the number picked and raised by one per delete.
     * Example: 6, pick 2 → 4, so the next picker allows at most 4.
     */
    private int ImageNum = 6;
    /**
     * 0 = photo grid, 1 = ID card, 2 = video. It is set when each upload starts and read when the
     * upload result arrives.
     */
    private int flag;
    /**
     * Grid index where newly picked photos are inserted; set by the grid tap before the picker
     * opens.
     */
    private int pos;
    /**
     * video holds the value returned by a successful video upload and is used to build the
     * playback URL.
     */
    private String video, images;
    /**
     * Absolute paths of the grid's File entries, rebuilt by VerityRegister.
     */
    List<String> listImages = new ArrayList<>();
    /**
     * Value returned by a successful ID card upload; cleared again if that upload fails.
     */
    private String Idcard;
    @BindView(R.id.register_face_rlv)
    RecyclerView mRecyclerView;
    @BindView(R.id.register_face_video)
    StandardGSYVideoPlayer videoPlayer;
    /**
     * Request codes passed to forResult for the ID card and video pickers and matched in
     * onActivityResult.
     */
    private final int VIDEO = 51, IDCARD = 52;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave the grid and the uploaded values unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case PictureConfig.CHOOSE_REQUEST://选择图片
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Subtracted here so the next picker's maxSelectNum shrinks by the number just
                    // chosen.
                    ImageNum -= selectList.size();
                    List<File> listimage1 = new ArrayList<>();
                    List<File> listimage2 = new ArrayList<>();
                    for (LocalMedia localMedia : selectList) {
                        listimage1.clear();
                        listimage1.add(new File(localMedia.getCompressPath()));
                        // listimage2 keeps every compressed file and is the list inserted into the
                        // grid.
                        listimage2.add(new File(localMedia.getCompressPath()));
                        Log.e("JiuDianDetailActivity", "压缩---->" + localMedia.getCompressPath());
                        Log.e("JiuDianDetailActivity", "原图---->" + localMedia.getPath());
                        Log.e("JiuDianDetailActivity", "裁剪---->" + localMedia.getCutPath());
                    }
                    // Inserting at pos, the placeholder's index, pushes the placeholder to the
                    // end. Example: [File, placeholder] with pos 1 and two picks becomes [File,
                    // File, File, placeholder].
                    imageAdapter.addData(pos, listimage2);
                    // With no slots left there are six files before the placeholder, so index 6 is
                    // the placeholder and removing it stops further adds. Example: [File×4,
                    // placeholder], pick 2 → ImageNum 0 → remove(6).
                    if (ImageNum == 0) {
                        imageAdapter.remove(6);
                    } else {
                        // The check keeps the placeholder from being appended twice.
                        if (!imageAdapter.getData().contains(R.mipmap.register_select_face_bg)) {
                            imageAdapter.addData(R.mipmap.register_select_face_bg);
                        }
                    }
                    break;
                case IDCARD:
                    // The picker allows one image, and the list is cleared in each pass, so at
                    // most one compressed file is uploaded.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    List<File> uploadImage = new ArrayList<>();
                    for (LocalMedia localMedia : selectList) {
                        uploadImage.clear();
                        uploadImage.add(new File(localMedia.getCompressPath()));// 压缩后的图片路径;
                        Log.e("JiuDianDetailActivity", "压缩---->" + localMedia.getCompressPath());
                        Log.e("JiuDianDetailActivity", "原图---->" + localMedia.getPath());
                        Log.e("JiuDianDetailActivity", "裁剪---->" + localMedia.getCutPath());
                    }
                    // Set before the request so the upload callbacks store the returned value in
                    // Idcard.
                    flag = 1;
                    getPresenter().UploadFiles(uploadImage);
                    break;
                case VIDEO:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    List<File> uploadVideo = new ArrayList<>();
                    for (LocalMedia localMedia : selectList) {
                        Log.e("JiuDianDetailActivity", "原视频---->" + localMedia.getPath());
                        Log.e("JiuDianDetailActivity", "getCompressPath---->" + localMedia.getCompressPath());
                        Log.e("JiuDianDetailActivity", "getAndroidQToPath---->" + localMedia.getAndroidQToPath());
                        String videoPath = null;
                        // From API 28 (P) on, the AndroidQ copy path is tried first and the plain
                        // path second; on older systems the order is reversed.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            if (!EmptyUtil.isEmpty(localMedia.getAndroidQToPath())) {
                                videoPath = localMedia.getAndroidQToPath();
                            } else {
                                if (!EmptyUtil.isEmpty(localMedia.getPath())) {
                                    videoPath = localMedia.getPath();
                                } else {
                                    ToastUtil.s("上传视频错误");
                                    // This return leaves onActivityResult entirely, so nothing is
                                    // uploaded and flag is left as it was.
                                    return;
                                }
                            }
                        } else {
                            if (!EmptyUtil.isEmpty(localMedia.getPath())) {
                                videoPath = localMedia.getPath();
                            } else {
                                if (!EmptyUtil.isEmpty(localMedia.getAndroidQToPath())) {
                                    videoPath = localMedia.getAndroidQToPath();
                                } else {
                                    ToastUtil.s("上传视频错误");
                                    return;
                                }
                            }
                        }
                        uploadVideo.add(new File(videoPath));
                    }
                    // uploadVideo is empty only when the result held no media.
                    if (!EmptyUtil.isEmpty(uploadVideo)) {
                        // Set before the request so the callbacks store the result in video.
                        flag = 2;
                        getPresenter().UploadViedoFiles(uploadVideo);
                    } else {
                        ToastUtil.s("视频选择失败，请重试！");
                    }
                    break;
            }
        }
    }

    @Override
    public void getAgreementSuccess(getAgreementBean bean) {
        // Shows the agreement content from the response in HtmlActivity under the title "注册协议".
        MyRouter.getInstance()
                .withString("title", "注册协议")
                .withString("Data", bean.getData().getRegistrationAgreement())
                .navigation(getActivity(), HtmlActivity.class, false);
    }

    @Override
    public void consumerHotlineSuccess(BaseBean bean) {
        // Shows the number and caches it; the click handler reads SPManager, so later taps dial
        // the cached value.
        tvKfdh.setText("联系客服：" + bean.getData());
        SPManager.setKfdh(bean.getData());
        tvKfdh.setOnClickListener((v) -> {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SPManager.getKfdh())));
        });
    }

    @Override
    public void UploadFileSuccess(BaseBean bean) {
        // flag says which upload just finished; any other value changes nothing.
        if (flag == 1) {
            Idcard = bean.getData();
        } else if (flag == 2) {
            video = bean.getData();
            // The placeholder image is hidden and the player shown in its place; both were sized
            // alike in initView.
            rivVideo.setVisibility(View.GONE);
            videoPlayer.setVisibility(View.VISIBLE);
            videoPlayer.getTitleTextView().setVisibility(View.GONE);
            videoPlayer.getBackButton().setVisibility(View.GONE);
            //增加封面
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext())
                    .load("http://app.service.example/" + video)
                    .apply(new RequestOptions()
                            .frame(4000000)
                            .centerCrop())
                    .into(imageView);

            // Auto-rotation and landscape lock are off, and full screen can be locked; the
            // callbacks enable rotation once the video is prepared and return to portrait when
            // full screen ends.
            GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
            gsyVideoOption.setThumbImageView(imageView)
                    .setIsTouchWiget(true)
                    .setRotateViewAuto(false)
                    .setLockLand(false)
                    .setAutoFullWithSize(true)
                    .setShowFullAnimation(false)
                    .setNeedLockFull(true)
                    .setUrl("http://app.service.example/" + video)
                    .setCacheWithPlay(false)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            //开始播放了才能旋转和全屏
                            orientationUtils.setEnable(true);
                            isPlay = true;
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                            // objects[0] is the title and objects[1] the player that is not in
                            // full screen.
                            Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);//title
                            Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);//当前非全屏player
                            if (orientationUtils != null) {
                                orientationUtils.backToProtVideo();
                            }
                        }
                    }).setLockClickListener(new LockClickListener() {
                @Override
                public void onClick(View view, boolean lock) {
                    if (orientationUtils != null) {
                        //配合下方的onConfigurationChanged
                        orientationUtils.setEnable(!lock);
                    }
                }
            }).build(videoPlayer);

            // The full-screen button rotates first and then opens window full screen, hiding both
            // the action bar and the status bar.
            videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //直接横屏
                    orientationUtils.resolveByClick();

                    //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                    videoPlayer.startWindowFullscreen(getContext(), true, true);
                }
            });

        }
    }

    @Override
    public void UploadFileFail() {
        // Clearing the value makes a failed video upload fail the video check in VerityRegister.
        if (flag == 1) {
            Idcard = null;
        } else if (flag == 2) {
            video = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the current player covers both the inline and the full-screen instance.
        videoPlayer.getCurrentPlayer().onVideoPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        // The player is resumed before super.onResume; isPause is cleared afterwards so rotation
        // handling starts again.
        videoPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released only if a video was ever prepared.
        if (isPlay) {
            if (videoPlayer != null) {
                videoPlayer.getCurrentPlayer().release();
            }
        }
        // Listeners are released so orientation callbacks stop after the activity is gone.
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }


    @Override
    public void onBackPressed() {
        // The screen is returned to portrait first; if backFromWindowFull reports it closed a
        // full-screen window, the back press ends there and the activity stays open.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

}
