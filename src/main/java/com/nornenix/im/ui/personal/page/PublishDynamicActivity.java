/*
 * Screen for composing and publishing a post made of text, up to nine pictures or one video, an
 * optional place and three switches. Tapping a grid item opens a bottom popup that launches
 * PictureSelector, and onActivityResult uploads the picked files through the presenter. The
 * presenter answers in UploadFileSuccess, which uses flag to decide whether the returned names go
 * into images or into video. The publish button sends the text, place, switch states and those
 * names to the presenter; on success the screen posts an RxBus event and closes. Player state in
 * isPlay, isPause and orientationUtils is shared by the upload callback and the lifecycle methods.
 */
package com.nornenix.im.ui.personal.page;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.zhouwei.library.CustomPopWindow;
import com.flyco.roundview.RoundTextView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.nornenix.baselibrary.common.rxbus.EventMsg;
import com.nornenix.baselibrary.common.rxbus.RxBusContants;
import com.nornenix.baselibrary.common.rxbus.RxBusHelper;
import com.nornenix.baselibrary.dialog.PromptDialog;
import com.nornenix.baselibrary.utils.BaseSPManager;
import com.nornenix.baselibrary.utils.DisplayUtil;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.RecyclerViewUtil;
import com.nornenix.baselibrary.utils.ScreenUtil;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.utils.ToastUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.utils.GlideUtil;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.chat.page.SelectAddressActivity;
import com.nornenix.im.ui.personal.adapter.SelectImageVedioAdapter;
import com.nornenix.im.ui.personal.presenter.PublishDynamicPresenter;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
* 功     能： 发布动态
*/
public class PublishDynamicActivity extends ToolbarTimActivity<PublishDynamicPresenter> implements PublishDynamicPresenter.CallBack {
    //选择后结果的集合
    private List<LocalMedia> selectList = new ArrayList<>();
    //最大图片选择数量
    private int ImageNum = 9;
    /**
     * Fixed cap of nine pictures, also used as an index: once nine pictures fill indexes 0 to 8,
     * the add button sits at index 9, and that is the item removed.
     */
    private final int TotalNum = 9;
    /**
     * Set from the RxBus place event; the publish call reads the place from tvAddress text, not
     * from this field.
     */
    private PoiItem poiItem;
    @BindView(R.id.publish_dynamic_rlv)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv)
    TextView tvAddress;
    @BindView(R.id.public_dynamic_video)
    StandardGSYVideoPlayer jzvdStd;
    @BindView(R.id.publish_dynamic_content)
    EditText etContent;
    @BindView(R.id.public_dynamic_video_rl)
    RelativeLayout rlVideoView;
    @BindView(R.id.publish_dynamic_rtv)
    RoundTextView rtvSure;
    private SelectImageVedioAdapter imageAdapter;
    /**
     * Mixed grid data: the add button is stored as its Integer drawable id, and picked pictures
     * sit beside it. Code finds the button by that id or by the item being an Integer.
     */
    private List<Object> imagesData;
    private CustomPopWindow dynamicSettigPop;
    /**
     * Index of the grid item last tapped; copied into pos when the gallery opens, so pos becomes
     * the index where the picked pictures are inserted.
     */
    private int position;
    private int pos;
    @BindView(R.id.publish_dynamic_yxtcmsrck)
    ImageView ivSameCityWithin;
    @BindView(R.id.publish_dynamic_yxtbdkx)
    ImageView ivCitySynchronization;
    @BindView(R.id.publish_dynamic_yxtcywmsrck)
    ImageView ivSameCityExternal;
    /**
     * Both start from the saved preferences, are toggled only in memory here, and are sent as "1"
     * for on and "2" for off when publishing.
     */
    private boolean sameCityWithinEnabled;
    private boolean sameCityExternalEnabled;
    List<String> listImages = new ArrayList<>();
    /**
     * Request code for the video gallery; it differs from PictureConfig.CHOOSE_REQUEST so
     * onActivityResult can tell the two picks apart.
     */
    private final int VIDEO = 51;
    private int flag = 0;
    /**
     * Comma-joined uploaded picture names in grid order; empty until the first image upload
     * succeeds, and set to null by UploadFileFail.
     */
    private String images;
    /**
     * Uploaded video name; null when no video is chosen or after the video is deleted, in which
     * case none is published.
     */
    private String video;
    private OrientationUtils orientationUtils;
    /**
     * isPlay turns true only in onPrepared and gates releasing the player and handling rotation;
     * isPause follows onPause and onResume.
     */
    private boolean isPlay;
    private boolean isPause;
    private int n = 0;
    private String city;
    /**
     * Single dialog instance, set back to null on dismiss or cancel so that the next call builds a
     * new one with the new message.
     */
    private PromptDialog promptDialog;
    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle("发布动态");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.publish_dynamic;
    }

    @Override
    protected void initParam(Bundle bundle) {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this, false);
        imagesData = new ArrayList<>();
        // At first the grid holds only the add button, so the first tap always lands on it.
        imagesData.add(R.mipmap.publish_select_photo);
        imageAdapter = new SelectImageVedioAdapter(imagesData);
        // Three-column grid with 10 spacing on both axes.
        RecyclerViewUtil.setGridNoScrollLayout(mRecyclerView, getContext(), 3, 10, 10, R.color.colorTransparent);
        mRecyclerView.setAdapter(imageAdapter);
        sameCityWithinEnabled = BaseSPManager.sameCityWithinState();
        sameCityExternalEnabled = BaseSPManager.sameCityExternalState();
        GlideUtil.loadSrc(ivSameCityWithin, sameCityWithinEnabled ? R.mipmap.personal_switch_open : R.mipmap.personal_switch_close);
        GlideUtil.loadSrc(ivSameCityExternal, sameCityExternalEnabled ? R.mipmap.personal_switch_open : R.mipmap.personal_switch_close);
        // Above grade 6 the saved sync choice is shown as it is; otherwise the saved value is
        // forced to false and the switch is drawn closed.
        if (SPManager.getGrade() > 6) {
            GlideUtil.loadSrc(ivCitySynchronization, BaseSPManager.citySynchronization() ? R.mipmap.personal_switch_open : R.mipmap.personal_switch_close);
        } else {
            BaseSPManager.setCitySynchronization(false);
            GlideUtil.loadSrc(ivCitySynchronization, R.mipmap.personal_switch_close);
        }
        // Rotation stays off until the video is prepared, so turning the device cannot go
        // fullscreen before anything plays.
        orientationUtils = new OrientationUtils(this, jzvdStd);
        orientationUtils.setEnable(false);
    }

    @Override
    protected void initListener() {
        getPresenter().onCallBack(this);
        // Every item, picture or add button, opens the same popup; the popup's picture option then
        // checks whether the recorded index is one it accepts.
        imageAdapter.setOnItemClickListener((adapter, view, position) -> {
            this.position = position;
            initDynamicSettigPop();
        });
        imageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.select_image_video_riv_delete) {
                // The picture's uploaded name leaves images with it, so it is not published.
                if (!EmptyUtil.isEmpty(images)) {
                    // Example: images "a,b,c" and delete at position 1 give "a,c". A position past
                    // the name count leaves the names alone.
                    List<String> names = new ArrayList<>(Arrays.asList(images.split(",")));
                    if (position < names.size()) {
                        names.remove(position);
                    }
                    images = TextUtils.join(",", names);
                }
                // With the add button present there were fewer than nine pictures, so removing one
                // just frees a slot. Without it the grid was full, so the button is appended
                // again. Both ways one more picture may be chosen.
                if (adapter.getData().contains(R.mipmap.publish_select_photo)) {//集合中包含添加按钮

                    adapter.remove(position);
                    ImageNum++;
                } else {
                    adapter.remove(position);
                    //添加添加按钮
                    adapter.addData(R.mipmap.publish_select_photo);
                    ImageNum++;
                }
            }
        });

        // Events arrive on the main thread; request 100004 carries the PoiItem picked in
        // SelectAddressActivity, and only its title is shown.
        RxBusHelper.doOnMainThread(this, EventMsg.class, msg -> {
            switch (msg.getRequest()) {
                case 100004:
                    PoiItem poiItem = (PoiItem) msg.getData();
                    tvAddress.setText(poiItem.getTitle());
                    this.poiItem = poiItem;
                    break;
            }
        });
    }

    @OnClick({R.id.select_image_video_riv_delete, R.id.publish_dynamic_rtv, R.id.publish_dynamic_address_rl,
                     R.id.publish_dynamic_yxtcmsrck, R.id.publish_dynamic_yxtcywmsrck, R.id.publish_dynamic_yxtbdkx})
    public void onClick(View view) {
        switch (view.getId()) {
            // Clearing video removes it from the next publish call and swaps the grid back in; the
            // player is released only if it had been prepared.
            case R.id.select_image_video_riv_delete://删除视频
                video = null;
                mRecyclerView.setVisibility(View.VISIBLE);
                rlVideoView.setVisibility(View.GONE);
                if (isPlay && jzvdStd != null) {
                    jzvdStd.getCurrentPlayer().release();
                }
                if (orientationUtils != null) {
                    orientationUtils.releaseListener();
                }
                break;
            case R.id.publish_dynamic_address_rl:
                // The picked place comes back through the RxBus event handled in initListener, so
                // the screen is started without waiting for a result.
                Intent intentAddress = new Intent(getContext(), SelectAddressActivity.class);
                intentAddress.putExtra("type", 3);
                startActivity(intentAddress);
                break;
            case R.id.publish_dynamic_rtv:
                // Text is required: pictures or a video alone cannot be published.
                if(!EmptyUtil.isEmpty(etContent.getText().toString())){
                    String city=null;
                    // Empty text or the "请选择" placeholder means no place was chosen, so city is
                    // left null.
                    if(EmptyUtil.isEmpty(tvAddress.getText().toString()) || tvAddress.getText().toString().equals("请选择"))
                    {

                    }else{
                        city=tvAddress.getText().toString();
                    }
                    // Every switch goes out as "1" or "2"; images and video may be null when
                    // nothing was uploaded.
                    getPresenter().dynamicPublishing(city, SPManager.citySynchronization() ? "1" : "2", etContent.getText().toString(), images, sameCityExternalEnabled ? "1" : "2", sameCityWithinEnabled ? "1" : "2", video);
                }else{
                    ToastUtil.s("动态内容不能为空");
                }
                break;
            case R.id.publish_dynamic_yxtcmsrck:
                // Only the local flag and the icon change; the saved preference stays as it was.
                sameCityWithinEnabled = !sameCityWithinEnabled;
                GlideUtil.loadSrc(ivSameCityWithin, sameCityWithinEnabled ? R.mipmap.personal_switch_open : R.mipmap.personal_switch_close);
                break;
            case R.id.publish_dynamic_yxtcywmsrck:
                sameCityExternalEnabled = !sameCityExternalEnabled;
                GlideUtil.loadSrc(ivSameCityExternal, sameCityExternalEnabled ? R.mipmap.personal_switch_open : R.mipmap.personal_switch_close);
                break;
            case R.id.publish_dynamic_yxtbdkx:
                // The sync switch is not flipped here: the server is asked first, and
                // canISynchronizeSuccess applies the change.
                getPresenter().canISynchronize("2");
                break;
            default:
                break;
        }
    }

    @Override
    public void canISynchronizeSuccess(BaseBean bean) {
        // A data value of "2" lets the toggle go on to the grade check; any other value shows the
        // no-permission dialog.
        if (bean.getData().equals("2")) {
            if (SPManager.getGrade() > 6) {
                // Flips the saved value, then reads it back to choose the icon.
                BaseSPManager.setCitySynchronization(!BaseSPManager.citySynchronization());
                GlideUtil.loadSrc(ivCitySynchronization, BaseSPManager.citySynchronization() ? R.mipmap.personal_switch_open : R.mipmap.personal_switch_close);
            } else {
                showEditInfoDialog(getContext(), "VIP5级以上开通HC大咖秀功能");
            }
        } else {
            showEditInfoDialog(getContext(),  "您没有权限同步到HC大咖秀");
        }
    }

    @Override
    public void UploadFileSuccess(BaseBean bean) {
        // flag records which upload started last: 1 for images, 0 (also the initial value) for
        // video. An image upload response lands in images and a video response builds the player,
        // so the flag is set when each upload starts.
        if (flag == 0) {
            // The video response replaces the picture grid with the player; the player holds a
            // single video.
            video = bean.getData();
            //封面
            mRecyclerView.setVisibility(View.GONE);
            rlVideoView.setVisibility(View.VISIBLE);
            jzvdStd.getTitleTextView().setVisibility(View.GONE);
            jzvdStd.getBackButton().setVisibility(View.GONE);
            // Thumbnail view for the player; Glide's frame option picks the video frame at the
            // given time in microseconds, and the frame is centre-cropped.
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load("http://media.example/" + video).apply(new RequestOptions().frame(4000000).centerCrop())
                    .into(imageView);
            GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
            // Touch gestures are on, auto-rotation and landscape lock are off, fullscreen is sized
            // to the video, and the stream is not cached while playing.
            gsyVideoOption.setThumbImageView(imageView)
                          .setIsTouchWiget(true)
                          .setRotateViewAuto(false)
                          .setLockLand(false)
                          .setAutoFullWithSize(true)
                          .setShowFullAnimation(false)
                          .setNeedLockFull(true)
                          .setUrl("http://media.example/" + video)
                          .setCacheWithPlay(false)
                          .setVideoAllCallBack(new GSYSampleCallBack() {
                              @Override
                              public void onPrepared(String url, Object... objects) {
                                  super.onPrepared(url, objects);
                                  //开始播放了才能旋转和全屏
                                  orientationUtils.setEnable(true);
                                  // From here on the player may be released and may react to
                                  // configuration changes.
                                  isPlay = true;
                              }

                              @Override
                              public void onQuitFullscreen(String url, Object... objects) {
                                  super.onQuitFullscreen(url, objects);
                                  Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);     //title
                                  Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);     //当前非全屏player
                                  if (orientationUtils != null) {
                                      // Leaving fullscreen turns the screen back to portrait.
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
            }).build(jzvdStd);
            // The fullscreen button first rotates to landscape through orientationUtils, then
            // opens window fullscreen with the action bar and status bar hidden.
            jzvdStd.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //直接横屏
                    orientationUtils.resolveByClick();

                    //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                    jzvdStd.startWindowFullscreen(getContext(), true, true);
                }
            });

        } else {
            // Each image upload response adds its names after the earlier batches', in the order
            // the grid shows the pictures.
            images = EmptyUtil.isEmpty(images) ? bean.getData() : images + "," + bean.getData();
        }
    }

    @Override
    public void dynamicPublishingSuccess(BaseBean bean) {
        // Broadcasts the publish event so other screens listening on RxBus can refresh, shows the
        // server message, then closes.
        RxBusHelper.post(new EventMsg(0, 0, RxBusContants.PublicDynamic));
        ToastUtil.s(bean.getMessage());
        finish();
    }

    @Override
    public void UploadFileFail() {
        // Drops all stored picture names, including those of earlier successful batches; the grid
        // items stay on screen.
        images = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns another result code and is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // CHOOSE_REQUEST is the request code used when opening the image gallery.
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                    ImageNum = ImageNum - selectList.size();//用最大数量减去手动选择的数量 得到只能再选的数量
                    List<File> filesImg = new ArrayList<>();
                    for (LocalMedia localMedia : selectList) {
                        // The compressed path is used because the gallery was opened with
                        // compress(true).
                        filesImg.add(new File(localMedia.getCompressPath()));
                        Log.e("JiuDianDetailActivity", "压缩---->" + localMedia.getCompressPath());
                        Log.e("JiuDianDetailActivity", "原图---->" + localMedia.getPath());
                        Log.e("JiuDianDetailActivity", "裁剪---->" + localMedia.getCutPath());
                    }
                    // Set before uploading so that the response is stored as picture names.
                    flag = 1;
                    getPresenter().UploadFiles(filesImg);
                    // The files are inserted at pos, the add button's index, which pushes the
                    // button behind them.
                    imageAdapter.addData(pos, filesImg);
                    // Example: picking nine from empty puts pictures at 0 to 8 and the button at
                    // 9, so the button is removed and no further pick is offered.
                    if (ImageNum == 0)//可选数量为0的时候
                    {
                        imageAdapter.remove(TotalNum);//不显示add 按钮
                    } else {//否则在判断一下list中有么有add 按钮
                        // With slots left, the add button is put back at the end if it is missing.
                        if (!imageAdapter.getData().contains(R.mipmap.publish_select_photo)) {//如果集合中没有添加按钮
                            imageAdapter.addData(R.mipmap.publish_select_photo);//添加
                        }
                    }
                    break;
                case VIDEO:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    List<File> filesVideo = new ArrayList<>();
                    for (LocalMedia localMedia : selectList) {
                        Log.e("JiuDianDetailActivity", "原视频---->" + localMedia.getPath());
                        Log.e("JiuDianDetailActivity", "getCompressPath---->" + localMedia.getCompressPath());
                        Log.e("JiuDianDetailActivity", "getAndroidQToPath---->" + localMedia.getAndroidQToPath());
                        // From API 28 the copied Android Q path is tried before the original path;
                        // below it the order is reversed. An item with neither aborts the whole
                        // result with a toast, and nothing is uploaded.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            if (!EmptyUtil.isEmpty(localMedia.getAndroidQToPath()))
                            {
                                filesVideo.add(new File(localMedia.getAndroidQToPath()));
                            }else if (!EmptyUtil.isEmpty(localMedia.getPath())) {
                                filesVideo.add(new File(localMedia.getPath()));
                            }else{
                                ToastUtil.s("上传视频错误");
                                return;
                            }

                        } else {
                            if (!EmptyUtil.isEmpty(localMedia.getPath()))
                            {
                                filesVideo.add(new File(localMedia.getPath()));
                            }else if (!EmptyUtil.isEmpty(localMedia.getAndroidQToPath())) {
                                filesVideo.add(new File(localMedia.getAndroidQToPath()));
                            }else{
                                ToastUtil.s("上传视频错误");
                                return;
                            }

                        }

                    }
                    // Set before the upload so that the response builds the player instead of
                    // touching images.
                    if (!EmptyUtil.isEmpty(filesVideo)) {
                        flag = 0;
                        getPresenter().UploadViedoFiles(filesVideo);
                    } else {
                        ToastUtil.s("视频选择失败，请重试！");
                    }

                    break;
            }
        }
    }

    private void initDynamicSettigPop() {
        // The popup view and window are built afresh on each tap, and the new window replaces the
        // field.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_upload_image, null);
        sethandleLogic(view);
        dynamicSettigPop = new CustomPopWindow.PopupWindowBuilder(getContext()).setView(view)
                                                                               .setAnimationStyle(R.style.popwin_anim_style)
                                                                               .size(ScreenUtil.getScreenWidth(getContext()), DisplayUtil.dip2px(getContext(), 130))
                                                                               .enableBackgroundDark(true)
                                                                               .create();
        if (dynamicSettigPop != null) {
            // Shown at the bottom, full screen width and 130 dp tall, with the background dimmed.
            dynamicSettigPop.showAtLocation(getActivity().findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    private void sethandleLogic(View view) {
        View.OnClickListener onClickListener = view1 -> {
            switch (view1.getId()) {
                case R.id.pop_dynamic_setting_cancel_tv:
                    dynamicSettigPop.dissmiss();
                    break;
                case R.id.pop_upload_image_tv:
                    dynamicSettigPop.dissmiss();
                    // With fewer than nine items, only a tap on the last item, the add button,
                    // opens the gallery. Example: three pictures and the button make four items,
                    // and position 3 opens it; a tap on a picture does nothing.
                    if (imageAdapter.getData().size() < 9) {
                        if (imageAdapter.getData().size() == position + 1) {
                            pos = position;
                            PictureSelector.create(PublishDynamicActivity.this).openGallery(PictureMimeType.ofImage())
                                           .maxSelectNum(ImageNum)
                                           .compress(true)
                                           .forResult(PictureConfig.CHOOSE_REQUEST);
                        }
                    } else {
                        // With exactly nine items, the gallery opens only when item 8 is the
                        // Integer add button, meaning eight pictures. position is not compared
                        // here, so pos is the tapped item's index. Nine pictures and no button
                        // open nothing.
                        if (imageAdapter.getData().size() == 9) {
                            if (imageAdapter.getData().get(8) instanceof Integer) {
                                pos = position;
                                PictureSelector.create(PublishDynamicActivity.this).openGallery(PictureMimeType.ofImage())
                                               .maxSelectNum(ImageNum)
                                               .compress(true)
                                               .forResult(PictureConfig.CHOOSE_REQUEST);
                            }
                        }
                    }

                    break;
                case R.id.pop_upload_video_tv:
                    dynamicSettigPop.dissmiss();
                    // Only one video may be picked, and it returns under the VIDEO request code.
                    PictureSelector.create(PublishDynamicActivity.this).openGallery(PictureMimeType.ofVideo())
                                   .maxSelectNum(1)
                                   .compress(true)
                                   .forResult(VIDEO);
                    break;
            }
        };
        view.findViewById(R.id.pop_upload_video_tv).setOnClickListener(onClickListener);
        view.findViewById(R.id.pop_upload_image_tv).setOnClickListener(onClickListener);
        view.findViewById(R.id.pop_dynamic_setting_cancel_tv).setOnClickListener(onClickListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses whichever player is current, the small one or the fullscreen one, and records the
        // pause for onConfigurationChanged.
        jzvdStd.getCurrentPlayer().onVideoPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        // Resumes the current player without seeking, before the base onResume runs.
        jzvdStd.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A player that never prepared is not released.
        if (isPlay && jzvdStd != null) {
            jzvdStd.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation switches fullscreen only while a prepared video is showing and the screen is
        // not paused.
        if (isPlay && !isPause) {
            //如果旋转了就全屏
            jzvdStd.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @Override
    public void onBackPressed() {
        // Returns to portrait first; if the player was in window fullscreen, backFromWindowFull
        // leaves it and the press goes no further.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }
    /**
     * If a dialog is already held, it is shown again with its old text and msg is ignored.
     * Example: a second call while the first dialog is open shows the first message again. The
     * held instance is cleared on dismiss or cancel.
     */
    public void showEditInfoDialog(Context mContext, String msg) {
        if (promptDialog == null) {
            synchronized (PromptDialog.class){
                if(promptDialog == null) {
                    promptDialog = new PromptDialog(mContext)
                            .setTitle("提示")
                            .setContent(msg)
                            .setPositiveButton("确定", R.color.color_009EED)
                            .setFlag(0)
                            .setOnButtonClickListener(new PromptDialog.OnButtonClickListener() {
                                @Override
                                public void onButtonClick(PromptDialog dialog, boolean isPositive) {
                                    promptDialog.dismiss();
                                }
                            });
                    promptDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            promptDialog = null;
                        }
                    });
                    promptDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            promptDialog = null;
                        }
                    });
                }
            }
        }
        promptDialog.show();
    }
}
