/*
 * Shows one post in full, with the author's avatar, name, sex, age and city, the text, the images
 * or a video, the comments and the likes, and lets the viewer comment, reply to a comment, like,
 * delete their own post or open the author's profile. initParam reads the post id and flag,
 * initView builds the two list adapters and the orientation helper, initListener registers this
 * activity as the presenter's callback, and initData asks for the details. dynamicDetailsSuccess
 * renders the result through setData. The comment and like callbacks ask for the details again, so
 * the screen is rebuilt from fresh data. The fields level and dynamicIdOrCommentId decide whether
 * the next publish is a comment on the post or a reply to a comment. isPlay, isPause and
 * orientationUtils tie the video player to the lifecycle, rotation and back handling.
 */
package com.nornenix.im.ui.personal.page;

import android.Manifest;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.zhouwei.library.CustomPopWindow;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nornenix.baselibrary.common.router.MyRouter;
import com.nornenix.baselibrary.common.rxbus.EventMsg;
import com.nornenix.baselibrary.common.rxbus.RxBusContants;
import com.nornenix.baselibrary.common.rxbus.RxBusHelper;
import com.nornenix.baselibrary.utils.AppUtil;
import com.nornenix.baselibrary.utils.DisplayUtil;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.RecyclerViewUtil;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.utils.ToastUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.utils.GlideUtil;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.chat.page.FriendDetailActivity;
import com.nornenix.im.ui.main.adapter.ImageAdapter;
import com.nornenix.im.ui.personal.adapter.DynamicCommonAdapter;
import com.nornenix.im.ui.personal.adapter.DynamicLikeAdapter;
import com.nornenix.im.ui.personal.bean.DynamicDetailBean;
import com.nornenix.im.ui.personal.presenter.DynamicDetailPresenter;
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
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 动态详情
 */
public class DynamicDetailActiviy extends ToolbarTimActivity<DynamicDetailPresenter> implements DynamicDetailPresenter.CallBack, EasyPermissions.PermissionCallbacks {
    /**
     * Comment section, hidden by dynamicDetailsSuccess when the loaded comment list is empty.
     */
    @BindView(R.id.dynamic_detail_comment_rl)
    RelativeLayout rlComment;
    /**
     * Like section, hidden by dynamicDetailsSuccess when the loaded like list is empty.
     */
    @BindView(R.id.dynamic_detail_like_rl)
    RelativeLayout rlLike;
    /**
     * Anchor that the more-actions popup is positioned against in initPop.
     */
    @BindView(R.id.dynamic_detail_more)
    RelativeLayout rlMore;
    @BindView(R.id.dynamic_detail_comment_rlv)
    RecyclerView rlv;
    @BindView(R.id.dynamic_detail_like_rlv)
    RecyclerView rlvLike;
    @BindView(R.id.dynamic_content_rlv)
    RecyclerView rlvImages;
    @BindView(R.id.dynamic_user_head_civ)
    RoundedImageView civ;
    /**
     * Tapping this container leaves reply mode and goes back to commenting on the post itself.
     */
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.dynamic_detail_comment_publish_et)
    EditText etPublish;
    /**
     * Single-image view, used only when the images string holds no comma.
     */
    @BindView(R.id.item_dynamic_image)
    ImageView ivImage;
    /**
     * Video player, shown only when the post has a non-empty video value.
     */
    @BindView(R.id.item_dynamic_video)
    StandardGSYVideoPlayer jzvdStd;
    /**
     * Delete entry, visible only when the logged-in account id equals the post author's id.
     */
    @BindView(R.id.dynamic_comment_delete)
    TextView tvDelete;
    @BindView(R.id.dynamic_user_sex)
    ImageView ivSex;
    @BindView(R.id.dynamic_user_name)
    TextView tvName;
    @BindView(R.id.dynamic_user_age)
    TextView tvAge;
    @BindView(R.id.dynamic_user_city)
    TextView tvCity;
    @BindView(R.id.dynamic_content)
    TextView tvContent;
    @BindView(R.id.dynamic_content_time)
    TextView tvTime;
    @BindView(R.id.dynamic_like_num)
    TextView tvLikeNum;
    @BindView(R.id.dynamic_comment_num)
    TextView tvCommentNum;
    /**
     * Post id, read under the "Data" key from saved state or the launch extras, and sent as a
     * string in every presenter call.
     */
    private String id;
    /**
     * Read under the "type" key and forwarded unchanged to every presenter call.
     */
    private int flag;
    /**
     * Target of the next comment: the post id when level is "1", or the id of the tapped comment
     * when level is "2".
     */
    private String dynamicIdOrCommentId;
    /**
     * "1" comments on the post and "2" replies to a comment. A comment tap sets it and a tap on ll
     * resets it. Publishing does not reset it, so it stays "2" until ll is tapped.
     */
    private String level = "1";
    private DynamicCommonAdapter mAdapter;
    private DynamicLikeAdapter likeAdapter;
    private CustomPopWindow popSelectList;
    /**
     * Latest loaded details. It is null until the first success, and the click handlers check it
     * before using it.
     */
    private DynamicDetailBean dynamicDetailBean;

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle("详情");
    }

    @Override
    protected void initParam(Bundle savedInstanceState) {
        // Saved state wins when it holds "Data"; otherwise the id and flag come from the launching
        // intent's extras.
        if (savedInstanceState != null && savedInstanceState.containsKey("Data")) {
            id = savedInstanceState.getString("Data");
            flag = savedInstanceState.getInt("type");
        } else {
            Bundle bundle = getIntent().getExtras();
            id = bundle.getString("Data");
            flag = bundle.getInt("type");
        }
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this, false);
        mAdapter = new DynamicCommonAdapter(new ArrayList<>());
        rlv.setAdapter(mAdapter);
        RecyclerViewUtil.setVerticalNoScrollLayout(rlv, getContext(), 10, R.color.white, true);
        likeAdapter = new DynamicLikeAdapter(new ArrayList<>());
        rlvLike.setAdapter(likeAdapter);
        RecyclerViewUtil.setGridNoScrollLayout1(rlvLike, getContext(), 8, 10, 10, R.color.white);
        // 点击评论进行回复
        mAdapter.setOnItemClickListener((adapter1, view, position) -> {
            // Switches to reply mode. The hint names the comment's author and the target becomes
            // that comment's id. For example, tapping a comment with id 57 makes the next publish
            // send "57" with level "2".
            level = "2";
            etPublish.setHint("回复" + mAdapter.getData().get(position).getMemberNickName());
            dynamicIdOrCommentId = mAdapter.getData().get(position).getId() + "";
        });
        // Created here, before any setData call, because the player callbacks built there enable
        // it. It stays disabled until playback is prepared.
        orientationUtils = new OrientationUtils(this, jzvdStd);
        //初始时不让旋转，或者默认可以根据手机的重力方向进行旋转
        orientationUtils.setEnable(false);
    }

    /**
     * Fills the header and media area from bean.getData(). It runs on every successful load, so
     * the image click listeners and the player options are set again each time the details are
     * refreshed.
     */
    private void setData(DynamicDetailBean bean) {
        // 头像加载
        GlideUtil.load(civ, bean.getData().getMemberHead());
        // 昵称
        String nickname = bean.getData().getMemberNickName();
        tvName.setText(EmptyUtil.isEmpty(nickname) ? "未填" : nickname);
        // 性别判断 男生&女生
        if (bean.getData().getMemberSex() == 1) {
            GlideUtil.loadSrc(ivSex, R.mipmap.user_sex_boy);
        } else {
            GlideUtil.loadSrc(ivSex, R.mipmap.user_sex_girl);
        }
        // 年龄
        tvAge.setText(bean.getData().getMemberAge() + "");
        // 所在城市是否为空
        if (!EmptyUtil.isEmpty(bean.getData().getCity())) {
            tvCity.setVisibility(View.VISIBLE);
            tvCity.setText(bean.getData().getCity());
        } else {
            tvCity.setVisibility(View.GONE);
        }
        // 内容
        tvContent.setText(bean.getData().getContext());
        // 时间
        tvTime.setText(bean.getData().getAddTimeStr());
        // 点赞数量
        tvLikeNum.setText(bean.getData().getLikeSize() + "");
        // 评论数量
        tvCommentNum.setText(bean.getData().getCommentSize() + "");
        //动态图片添加
        if (!EmptyUtil.isEmpty(bean.getData().getImages())) {
            final ArrayList<String> imageList = new ArrayList<>();
            // A comma means several images. Each part passes through checkUrl and the grid has
            // three columns. For example, "a.jpg,b.jpg" gives a two-entry list. Java's split drops
            // trailing empty parts, so "a.jpg," still goes to the grid, but with one entry.
            if (bean.getData().getImages().contains(",")) {
                String[] imageStrs = bean.getData().getImages().split(",");
                for (int i = 0; i < imageStrs.length; i++) {
                    String imgStr = GlideUtil.checkUrl(imageStrs[i]);
                    imageList.add(imgStr);
                }
                //宫格布局
                ImageAdapter adapter = new ImageAdapter(imageList, 101, 0.33);
                RecyclerViewUtil.setGridNoScrollLayout(rlvImages, getContext(), 3, 5, 5, R.color.white);
                rlvImages.setAdapter(adapter);
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    // The preview opens on the tapped index within the same checkUrl-processed
                    // list that the grid shows.
                    photoPreviewWrapper(0, position, imageList);
                });
            } else {
                // Without a comma the whole string is one image. The grid is hidden and the plain
                // image view takes its place.
                rlvImages.setVisibility(View.GONE);
                ivImage.setVisibility(View.VISIBLE);
                GlideUtil.load(ivImage, bean.getData().getImages());
                ivImage.setOnClickListener(v -> {
                    ArrayList<String> arrayList = new ArrayList<>();
                    // The preview list is built at tap time from the checkUrl form of the image
                    // string.
                    arrayList.add(GlideUtil.checkUrl(bean.getData().getImages()));
                    photoPreviewWrapper(0, 0, arrayList);
                });
            }
        } else {
            // With no images only the grid is hidden; the single-image view's visibility is left
            // as it is.
            rlvImages.setVisibility(View.GONE);
        }
        if (!EmptyUtil.isEmpty(bean.getData().getVideo())) {
            jzvdStd.setVisibility(View.VISIBLE);
            //隐藏title
            jzvdStd.getTitleTextView().setVisibility(View.GONE);
            //隐藏返回键
            jzvdStd.getBackButton().setVisibility(View.GONE);
            // Thumbnail for the player. Glide's frame option takes microseconds, so 4000000 grabs
            // the frame 4 seconds into the video.
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load("http://video-host.example/" + bean.getData().getVideo()).apply(new RequestOptions().frame(4000000).centerCrop()).into(imageView);

            //防止错位设置
            GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
            gsyVideoOption.setThumbImageView(imageView)
                    .setIsTouchWiget(true)
                    .setRotateViewAuto(false)
                    .setLockLand(false)
                    .setAutoFullWithSize(true)
                    .setShowFullAnimation(false)
                    .setNeedLockFull(true)
                    .setUrl("http://video-host.example/" + bean.getData().getVideo())

                    .setCacheWithPlay(false)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            // Rotation and fullscreen become possible only once the video is
                            // prepared. isPlay also gates the rotation handling in
                            // onConfigurationChanged and the release in onDestroy.
                            super.onPrepared(url, objects);
                            //开始播放了才能旋转和全屏
                            orientationUtils.setEnable(true);
                            isPlay = true;
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                            Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);//title
                            Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);//当前非全屏player
                            // Leaving fullscreen returns the screen to portrait through the
                            // orientation helper.
                            if (orientationUtils != null) {
                                orientationUtils.backToProtVideo();
                            }
                        }
                    }).setLockClickListener(new LockClickListener() {
                @Override
                public void onClick(View view, boolean lock) {
                    // Locking the player turns sensor rotation off and unlocking turns it back on.
                    if (orientationUtils != null) {
                        //配合下方的onConfigurationChanged
                        orientationUtils.setEnable(!lock);
                    }
                }
            })
                    .build(jzvdStd);
            //设置全屏按键功能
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
            // No video value, so the player is hidden.
            jzvdStd.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by initView, the player callbacks, the lifecycle methods and back handling. It is
     * created once per activity in initView.
     */
    private OrientationUtils orientationUtils;
    /**
     * Set true once playback is prepared, and never set back to false.
     */
    private boolean isPlay;
    /**
     * True between onPause and the following onResume.
     */
    private boolean isPause;

    @Override
    protected void initListener() {
        // Registers this activity so the presenter's success results come back to the methods
        // below.
        getPresenter().onCallBack(this);
        // Resets to a top-level comment. dynamicIdOrCommentId is left alone here, because publish
        // overwrites it with the post id whenever level is "1".
        ll.setOnClickListener(v -> {
            level = "1";
            etPublish.setHint("评论");
            AppUtil.hideSoftKeyboard(etPublish);
        });
    }

    @Override
    protected void initData() {
        // The same arguments are used for this first load and for every refresh after a comment or
        // like.
        getPresenter().dynamicDetails(id + "", "1", "100", flag);
    }

    @OnClick({R.id.dynamic_user_head_civ, R.id.dynamic_user_name, R.id.dynamic_detail_more, R.id.dynamic_like_num_ll, R.id.dynamic_detail_comment_publish_tv, R.id.dynamic_comment_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dynamic_comment_delete:
                // 删除动态
                getPresenter().del(id + "", flag);
                break;
            case R.id.dynamic_detail_comment_publish_tv:
                //发布评论
                if (EmptyUtil.isEmpty(etPublish.getText().toString())) {
                    ToastUtil.s("请输入评论内容");
                    return;
                }
                // In comment mode the target is the post. In reply mode it keeps the comment id
                // set by the last comment tap.
                if (level.equals("1")) {
                    dynamicIdOrCommentId = id + "";
                }
                // Sends the text along with the current user's avatar, account id and nickname
                // from SPManager. The input is cleared only after the server reports success.
                getPresenter().dynamicComment(etPublish.getText().toString(), dynamicIdOrCommentId,
                        level, SPManager.getHead() + "", SPManager.getAccountId() + "", SPManager.getNiname() + "", flag);
                break;
            case R.id.dynamic_like_num_ll:
                // The like row sends a like without the isLike check that the popup's like action
                // makes.
                getPresenter().dynamicThumbsUp(id + "", SPManager.getAccountId() + "", "1", flag);
                break;
            case R.id.dynamic_detail_more:
                // 显示更多操作弹窗
                initPop();
                break;
            case R.id.dynamic_user_name:
            case R.id.dynamic_user_head_civ:
                // 头像或者名字
                if (dynamicDetailBean == null || dynamicDetailBean.getData() == null)
                    return;
                // Tapping your own avatar or name does not navigate.
                if (SPManager.getAccountId().equals(dynamicDetailBean.getData().getMemerId() + ""))
                    return;
                // Opens the author's profile, passing the author id under "Data" and type 1.
                MyRouter.getInstance().withString("Data", dynamicDetailBean.getData().getMemerId() + "")
                        .withInt("type", 1)
                        .navigation(getActivity(), FriendDetailActivity.class, false);
                break;
        }
    }

    @Override
    public void dynamicDetailsSuccess(DynamicDetailBean bean) {
        this.dynamicDetailBean = bean;
        setData(bean);
        if (SPManager.getAccountId().equals(bean.getData().getMemerId() + "")) {
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);
        }
        // An empty comment list only hides the section; the adapter keeps its previous rows.
        if (EmptyUtil.isEmpty(bean.getData().getDynamicReviewOfFriendsCircleList())) {
            rlComment.setVisibility(View.GONE);
        } else {
            rlComment.setVisibility(View.VISIBLE);
            mAdapter.setNewData(bean.getData().getDynamicReviewOfFriendsCircleList());
        }
        if (EmptyUtil.isEmpty(bean.getData().getList())) {
            rlLike.setVisibility(View.GONE);
        } else {
            rlLike.setVisibility(View.VISIBLE);
            likeAdapter.setNewData(bean.getData().getList());
        }
    }

    @Override
    public void dynamicCommentSuccess(BaseBean bean) {
        // Clears the input, then refreshes the details so the new comment and counts appear, and
        // posts a refresh event on the bus.
        etPublish.setText("");
        ToastUtil.s(bean.getMessage());
        getPresenter().dynamicDetails(id + "", "1", "100", flag);
        if (flag == 1) {
            RxBusHelper.post(new EventMsg<>(0, 0, RxBusContants.SXDT));
        } else {
            RxBusHelper.post(new EventMsg<>(0, 0, RxBusContants.SXDT));
        }
    }

    @Override
    public void dynamicThumbsUpSuccess(BaseBean bean) {
        // Refreshes the details so the like count and like list reflect the new like, then posts
        // the same refresh event.
        ToastUtil.s(bean.getMessage());
        getPresenter().dynamicDetails(id + "", "1", "100", flag);
        if (flag == 1) {
            RxBusHelper.post(new EventMsg<>(0, 0, RxBusContants.SXDT));
        } else {
            RxBusHelper.post(new EventMsg<>(0, 0, RxBusContants.SXDT));
        }
    }

    @Override
    public void delSuccess(BaseBean bean) {
        // Broadcasts the deletion before finishing, so other screens on the bus can drop the post.
        RxBusHelper.post(new EventMsg<>(0, 0, RxBusContants.DeleteDynamic));
        ToastUtil.s(bean.getMessage());
        finish();
    }

    /**
     * 显示更多操作窗口-->点赞和评论
     */
    private void initPop() {
        // Inflates the popup layout, wires its two actions, then builds a focusable 140 x 44 dp
        // window and places it relative to rlMore.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_dynamic_detail_more, null);
        //处理popWindow 显示内容
        handleLogic(view);
        //创建并显示popWindow
        popSelectList = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(view)
                .setAnimationStyle(R.style.dialogCenterAnim)
                .enableBackgroundDark(false)
                .setFocusable(true)
                .size(DisplayUtil.dip2px(getContext(), 140), DisplayUtil.dip2px(getContext(), 44))
                .create();
        // The content is measured with no constraints. The negative measured width and height
        // shift the popup left and up from its default drop-down position below the anchor's left
        // edge. These offsets use the content's measured size, not the fixed 140 x 44 dp window
        // size.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int offsetX = -view.getMeasuredWidth();
        int offsetY = -view.getMeasuredHeight();
        if (popSelectList != null) {
            popSelectList.showAsDropDown(rlMore, offsetX, offsetY);
        }
    }

    private void handleLogic(View contentView) {
        // One listener serves both popup buttons and tells them apart by view id.
        View.OnClickListener onClickListener = v -> {
            switch (v.getId()) {
                // Opening the keyboard does not change level, so the comment goes to whichever
                // target was last selected.
                case R.id.pop_common:
                    //点击评论的操作
                    popSelectList.dissmiss();
                    //弹出输入法
                    InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(1000, InputMethodManager.HIDE_NOT_ALWAYS);
                    if (imm != null) {
                        //让ediitext获取焦点
                        etPublish.requestFocus();
                        //显示输入法
                        imm.showSoftInput(etPublish, InputMethodManager.SHOW_IMPLICIT);
                    }
                    break;
                case R.id.pop_like:
                    //点击点赞的操作
                    popSelectList.dissmiss();
                    // A like tapped before the details have loaded only shows a wait message.
                    if (dynamicDetailBean == null || dynamicDetailBean.getData() == null) {
                        ToastUtil.s("加载中，请稍后重试！");
                        return;
                    }
                    // An isLike value of 1 means the current user already liked the post, so no
                    // request is sent.
                    if (dynamicDetailBean.getData().getIsLike() == 1) {
                        ToastUtil.s("您已经点过赞了");
                    } else {
                        getPresenter().dynamicThumbsUp(id + "", SPManager.getAccountId(), "1", flag);
                    }
                    break;
                default:

                    break;
            }
        };

        contentView.findViewById(R.id.pop_like).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.pop_common).setOnClickListener(onClickListener);
    }

    /**
     * Arguments of a preview that is waiting for the storage permission, kept so it can be
     * replayed after the grant.
     */
    private int pendingPreviewPosition;
    private ArrayList<String> pendingPreviewList;

    /**
     * EasyPermissions calls this annotated method once every permission asked for under
     * PRC_PHOTO_PREVIEW is granted, and it replays the stored preview.
     */
    @AfterPermissionGranted(PRC_PHOTO_PREVIEW)
    private void photoPreviewAfterGrant() {
        photoPreviewWrapper(0, pendingPreviewPosition, pendingPreviewList);
    }

    private void photoPreviewWrapper(int selectType, int position, ArrayList<String> list) {
        // A null list makes the preview a no-op.
        if (list == null) {
            return;
        }

        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // With the write-storage permission already held, the preview screen opens at once.
        if (EasyPermissions.hasPermissions(getContext(), perms)) {

            File downloadDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerDownload");
            BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(getContext());
            // A one-item list uses the single-photo preview, so position must be 0 there. A longer
            // list passes the whole list and opens at the given index.
            if (list.size() == 1) {
                // 预览单张图片
                photoPreviewIntentBuilder.previewPhoto(list.get(position)); // 当前预览的图片路径
            } else if (list.size() > 1) {
                // 预览多张图片
                photoPreviewIntentBuilder.previewPhotos(list) // 所有图片的路径
                        .currentPosition(position); // 当前预览图片的索引
            }
            startActivity(photoPreviewIntentBuilder.build());

        } else {
            // Without the permission, the arguments are stored and the permission is requested.
            // The grant leads back through photoPreviewAfterGrant.
            pendingPreviewPosition = position;
            pendingPreviewList = list;
            EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片", PRC_PHOTO_PREVIEW, perms);
        }
    }

    private static final int RC_ADD_MOMENT = 1;
    /**
     * Request code shared by the permission request, the annotated replay method and the denial
     * check.
     */
    private static final int PRC_PHOTO_PREVIEW = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.dynamic_detail;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls the granted and denied callbacks
        // and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Denial only shows a message, and the pending preview is not opened.
        if (requestCode == PRC_PHOTO_PREVIEW) {
            ToastUtil.s("您拒绝了「图片预览」所需要的相关权限!");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses whichever player is active, fullscreen or inline, and marks the screen paused so
        // rotation is ignored.
        jzvdStd.getCurrentPlayer().onVideoPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        // Resumes the active player and clears the paused mark.
        jzvdStd.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released only if playback was prepared at some point.
        if (isPlay) {
            if (jzvdStd != null) {
                jzvdStd.getCurrentPlayer().release();
            }
        }
        // Stops the orientation helper's listening when the screen is destroyed.
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            // Rotation is handed to the player only while a prepared video is on screen and the
            // activity is not paused.
            jzvdStd.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first returns the screen to portrait. If the player was in its fullscreen window,
        // backFromWindowFull closes it and consumes the press; otherwise the normal back behaviour
        // runs.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }
}
