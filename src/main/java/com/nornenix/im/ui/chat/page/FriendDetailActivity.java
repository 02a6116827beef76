/*
 * Shows another user's profile and a pageable list of that user's posted dynamics, and offers
 * chat, report, remark-editing and unfriend actions. initParam reads the user id and looks up the
 * local IM friend record; initData asks the presenter for the profile and starts a refresh of the
 * list, and the presenter answers through MemberDetailSuccess and memberDetailFriendsListSuccess.
 * The cached friend record, null for a non-friend, decides whether "send message" opens a chat or
 * the gift list, and which entries the settings popup shows. Photo previews pass a
 * storage-permission check, and the request is replayed after the grant. List video playback
 * follows scrolling and the activity lifecycle through GSYVideoManager.
 */
package com.nornenix.im.ui.chat.page;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.example.zhouwei.library.CustomPopWindow;
import com.nornenix.baselibrary.common.router.MyRouter;
import com.nornenix.baselibrary.utils.ActivityManager;
import com.nornenix.baselibrary.utils.DisplayUtil;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.L;
import com.nornenix.baselibrary.utils.ScreenUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.baselibrary.widget.RecyclerViewDivider;
import com.nornenix.im.common.base.RefreshActivity;
import com.nornenix.im.common.utils.GlideUtil;
import com.nornenix.im.ui.chat.bean.MemberDetailBean;
import com.nornenix.im.ui.chat.presenter.FriendDetailPresenter;
import com.nornenix.im.ui.main.adapter.FriendDynamicListAdapter;
import com.nornenix.im.ui.main.bean.RidersDynamicListBean;
import com.nornenix.im.ui.personal.page.DynamicDetailActiviy;
import com.nornenix.im.ui.personal.page.GiftListActivity;
import com.nornenix.im.ui.personal.page.ReportActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tt.qd.tim.qiqi.DemoApplication;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.chat.ChatTimActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class FriendDetailActivity extends RefreshActivity<FriendDetailPresenter> implements FriendDetailPresenter.CallBack, EasyPermissions.PermissionCallbacks {
    private String TAG = "FriendDetailActivity";
    private static final int PRC_PHOTO_PREVIEW = 1;
    private RidersDynamicListBean bean;
    private FriendDynamicListAdapter mAdapter;
    private static final int RC_ADD_MOMENT = 1;
    /**
     * Arguments of a preview that was blocked by the missing permission, kept until
     * photoPreviewAfterGrant replays it.
     */
    private int pendingPhotoPos;
    private int pendingCurrentIndex;
    private ArrayList<String> pendingItems;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.friend_detail_niname)
    TextView tvNiname;
    @BindView(R.id.friend_detail_info)
    TextView tvInfo;
    @BindView(R.id.friend_detail_bg)
    ImageView ivBg;

    /**
     * 基础信息
     */
    @BindView(R.id.friend_detail_stature)
    TextView tvStature;//身高
    @BindView(R.id.friend_detail_weight)
    TextView tvWeight;//体重
    @BindView(R.id.friend_detail_status)
    TextView tvStatus;//状态
    @BindView(R.id.friend_detail_trade)
    TextView tvTrade;//行业
    @BindView(R.id.friend_detail_occupation)
    TextView tvOccupation;//职业
    @BindView(R.id.friend_detail_education)
    TextView tvEducation;//教育程度
    @BindView(R.id.friend_detail_income)
    TextView tvIncome;//收入
    /**
     * 个人特征
     */
    @BindView(R.id.friend_detail_car)
    TextView tvCar;//座驾
    @BindView(R.id.friend_detail_image)
    TextView tvImage;//形象
    @BindView(R.id.friend_detail_character)
    TextView tvCharacter;//性格
    @BindView(R.id.friend_detail_charm)
    TextView tvCharm;//魅力展示
    /**
     * 择偶要求
     */
    @BindView(R.id.friend_detail_like_city)
    TextView tvLikeCity;//城市
    @BindView(R.id.friend_detail_place)
    TextView tvPlace;//地方
    /**
     * 生活习性
     */
    @BindView(R.id.friend_detail_smoking)
    TextView tvSmoking;//烟
    @BindView(R.id.friend_detail_capacity_liquor)
    TextView tvCapacityLiquor;//喝酒
    @BindView(R.id.friend_detail_hobby)
    TextView tvHobby;//运动
    @BindView(R.id.friend_detail_pet)
    TextView tvPet;//宠物

    /**
     * 自我介绍
     */
    @BindView(R.id.friend_detail_introduce)
    TextView tvIntroduce;

    //头像
    @BindView(R.id.friend_detail_head_crv)
    CircleImageView civHead;
    @BindView(R.id.friend_detail_grade)
    TextView tvGrade;//等级
    @BindView(R.id.friend_detail_head_flag)
    ImageView ivCar;
    @BindView(R.id.friend_detail_title_more_iv)
    ImageView ivMore;

    /**
     * Placeholder put into every profile field when the user has turned on information privacy.
     */
    private String strText = "未显示";
    //保存当前好友信息
    private TIMFriend friend;
    private String userId;
    /**
     * Rebuilt on each tap of the "more" button; the popup listeners read this field to dismiss it.
     */
    private CustomPopWindow friendSettigPop;
    LinearLayoutManager linearLayoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.friend_detail;
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        // No toolbar is built here; the back and more controls are views in the layout, handled by
        // onClick.
        return null;
    }

    @Override
    protected void initView() {
        GlideUtil.loadSrc(ivMore, R.mipmap.more);
        // The refresh switches are set before the adapter is created, and the adapter is attached
        // to the list further down.
        initRecyclerView();

        initRefreshLayout();
        setEnableRefresh(true);
        setEnableLoadMore(true);
        mAdapter = new FriendDynamicListAdapter(new ArrayList<>());


        // Vertical manager that refuses horizontal scrolling; it is kept in a field so the scroll
        // listener can read the visible item range.
        linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setFocusable(false);
        // Nested scrolling is turned off and the list is not focusable, so it does not take focus
        // or run nested scrolling of its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(
                new RecyclerViewDivider(getContext(), linearLayoutManager.getOrientation(),
                        R.color.white, 1, true));
        mRecyclerView.setAdapter(mAdapter);
        //列表播放
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recomputed on every scroll event so the check below always uses the current
                // visible range.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                //大于0说明有播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals(mAdapter.TAG)
                            && (position < firstVisibleItem || position > lastVisibleItem)) {

                        //滑出可见范围则释放
                        //是否全屏
                        if (!GSYVideoManager.isFullState(getActivity())) {
                            // Not done in fullscreen, since a fullscreen player is detached from
                            // the list. notifyItemChanged then rebinds the row so it drops its
                            // playing state.
                            GSYVideoManager.releaseAllVideos();
                            mAdapter.notifyItemChanged(position);
                        }
                    }
                }
            }
        });


    }

    @Override
    protected void initListener() {
        // Registers this activity as the presenter's callback target, so profile and list results
        // come back to the methods below.
        getPresenter().onCallBack(this);
        mAdapter.onClickImage((view, photoPos, currentIndex, baseItems) -> {
            // The adapter supplies the image list as a general type; the cast assumes it is really
            // an ArrayList of URL strings.
            photoPreviewWrapper(photoPos, currentIndex, (ArrayList<String>) baseItems);

        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the dynamic detail screen with type 1 and the clicked item's id as a string in
            // "Data".
            MyRouter.getInstance()
                    .withInt("type", 1)
                    .withString("Data", "" + mAdapter.getData().get(position).getId())
                    .navigation(getActivity(), DynamicDetailActiviy.class, false);
        });
    }

    @Override
    protected void initData() {
        getPresenter().MemberDetail(userId, mRefreshLayout);
        autoRefresh();
    }

    @Override
    protected void initParam(@NonNull Bundle bundle) {

        // The user id arrives as a string in "Data". Every later request, friend lookup and
        // navigation uses it.
        userId = bundle.getString("Data");
        bundle.getInt("type");
        // Local lookup of the friend list; a null result is read as "not a friend" throughout this
        // class.
        friend = TIMFriendshipManager.getInstance().queryFriend(userId);
    }

    @OnClick({R.id.friend_detail_title_back_rl,
            R.id.friend_detail_title_more_rl,
            R.id.friend_detail_send_message}
    )
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.friend_detail_title_back_rl:
                finish();
                break;
            //发送消息
            case R.id.friend_detail_send_message:
                // Queried again because the relationship may have changed since the screen opened,
                // for example after a deletion or a gift.
                friend = TIMFriendshipManager.getInstance().queryFriend(userId);
                if (null == friend) {
                    // Non-friends are sent to the gift list instead of a chat. parseInt requires
                    // userId to be a decimal int string, or it throws NumberFormatException.
                    MyRouter.getInstance()
                            .withInt("Data", Integer.parseInt(userId))
                            .withInt("request", 0)
                            .navigation(getActivity(), GiftListActivity.class, false);

                } else {
                    //创建聊天信息
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(TIMConversationType.C2C);
                    chatInfo.setId(userId);

                    String nickName = friend.getTimUserProfile().getNickName();
                    // The remark the current user set wins over the user's own nickname. An empty
                    // remark falls back to the nickname.
                    chatInfo.setChatName(!TextUtils.isEmpty(friend.getRemark()) ? friend.getRemark():nickName);


                    Intent intent = new Intent(DemoApplication.instance(), ChatTimActivity.class);
                    intent.putExtra("chatInfo", chatInfo);
                    // The activity is started from the application context, which is not an
                    // Activity, so Android requires FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    DemoApplication.instance().startActivity(intent);
                }
                break;
            //更多
            case R.id.friend_detail_title_more_rl:
                initFriendSettigPop();
                break;
            default:
                break;
        }
    }

    private void initFriendSettigPop() {
        View customView = LayoutInflater.from(getContext()).inflate(R.layout.pop_friend_setting, null);
        // Listeners are attached before friendSettigPop is assigned. This works because they can
        // only fire after the popup is shown.
        handleLogic(customView);
        // A non-friend sees only report and cancel, so the sheet is 90dp tall. A friend also gets
        // modify-remark and delete, so it is 177dp tall.
        int heightDp = 90;
        if (friend != null) {
            heightDp = 177;
        }
        this.friendSettigPop = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(customView)
                .setAnimationStyle(R.style.popwin_anim_style)
                .size(ScreenUtil.getScreenWidth(getContext()), DisplayUtil.dip2px(getContext(), heightDp))
                .enableBackgroundDark(true)
                .create();
        if (friendSettigPop != null)
            friendSettigPop.showAtLocation(getActivity().findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void handleLogic(View contentView) {
        View.OnClickListener listener = v -> {
            // One shared listener dispatches by view id. Every branch dismisses the popup.
            switch (v.getId()) {
                //修改备注
                case R.id.pop_friend_modify_remark:
                    //跳转到修改备注界面
                    friendSettigPop.dissmiss();
                    MyRouter.getInstance().withString("Data", userId).navigation(getActivity(), ModifyRemarkActivity.class, false);
                    break;
                //举报该人
                case R.id.pop_friend_report:
                    MyRouter.getInstance().navigation(getActivity(), ReportActivity.class, false);
                    friendSettigPop.dissmiss();
                    break;
                //删除好友
                case R.id.pop_friend_delete:
                    // delete() is asynchronous, so the popup is dismissed before the deletion
                    // result arrives.
                    delete();
                    friendSettigPop.dissmiss();
                    break;
                //取消
                case R.id.pop_dynamic_setting_cancel_tv:
                    friendSettigPop.dissmiss();
                    break;
                default:
                    break;
            }
        };
        TextView tvModifyRemark = (TextView) contentView.findViewById(R.id.pop_friend_modify_remark);
        // Divider views belonging to the remark and delete rows; they are hidden and shown
        // together with those rows.
        View view1 = contentView.findViewById(R.id.view1);
        View view2 = contentView.findViewById(R.id.view2);
        tvModifyRemark.setOnClickListener(listener);
        ((TextView) contentView.findViewById(R.id.pop_friend_report)).setOnClickListener(listener);
        TextView tvFriendDelete = (TextView) contentView.findViewById(R.id.pop_friend_delete);
        tvFriendDelete.setOnClickListener(listener);
        contentView.findViewById(R.id.pop_dynamic_setting_cancel_tv).setOnClickListener(listener);

        //不是好友时，不能修改备注和删除好友
        if (friend == null) {
            tvModifyRemark.setVisibility(View.GONE);
            tvFriendDelete.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        } else {
            tvModifyRemark.setVisibility(View.VISIBLE);
            tvFriendDelete.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void MemberDetailSuccess(MemberDetailBean bean) {

        // Tapping the avatar previews just that one image; checkUrl normalizes the head URL before
        // the preview opens.
        civHead.setOnClickListener(view -> {
            ArrayList<String> list = new ArrayList<>();
            list.add(GlideUtil.checkUrl(bean.getData().getHead()));
            photoPreviewWrapper(0,0,list);
        });
        GlideUtil.load(civHead, bean.getData().getHead(), R.mipmap._default_avatar, R.mipmap._default_avatar);
        String Nickname = bean.getData().getNickName();
        String member_sex = "女";
        // Any sex value other than 1 is shown as female.
        if (bean.getData().getSex() == 1) {
            member_sex = "男";
        }
        // Example: name "张三", sex 1, age 25 and an empty city give "张三 男 25岁 未填".
        String msg =
                (EmptyUtil.isEmpty(bean.getData().getName()) ? "未填" : bean.getData().getName())
                        + " " + member_sex
                        + " " + bean.getData().getAge() + "岁 "
                        + (EmptyUtil.isEmpty(bean.getData().getCity()) ? "未填" : bean.getData().getCity());
        //背景图
        ivBg.setImageResource(bean.getData().getSex() == 1
                ? R.drawable.friend_detail_bg_boy
                : R.drawable.friend_detail_bg_gril);
        //昵称
        tvNiname.setText(EmptyUtil.isEmpty(Nickname) ? "未填" : Nickname);
        //开启资料保密时隐藏资料
        boolean PrivacySettings = bean.getData().getMembershipSettings().getConfidentialityOfInformationState() == 1;
        // Privacy state 1 masks every profile field, including the summary line and introduction,
        // and forces the grade to "V0". Nickname, avatar and background still show.
        if (PrivacySettings) {
            tvInfo.setText(strText);
            tvStature.setText(strText);
            tvWeight.setText(strText);
            tvStatus.setText(strText);
            tvTrade.setText(strText);
            tvOccupation.setText(strText);
            tvEducation.setText(strText);
            tvIncome.setText(strText);
            tvCar.setText(strText);
            tvImage.setText(strText);
            tvCharacter.setText(strText);
            tvCharm.setText(strText);
            tvLikeCity.setText(strText);
            tvPlace.setText(strText);
            tvSmoking.setText(strText);
            tvCapacityLiquor.setText(strText);
            tvHobby.setText(strText);
            tvPet.setText(strText);
            tvIntroduce.setText(strText);
            tvGrade.setText("V0");
        } else {
            tvInfo.setText(msg);//基本信息
            // Each value is joined to "" so that numbers and strings alike become a String before
            // the emptiness check. A null getter result becomes the text "null".
            tvStature.setText(EmptyUtil.isEmpty("" + bean.getData().getLable().getLableHeight()) ? "未填" : "" + bean.getData().getLable().getLableHeight());
            tvWeight.setText(EmptyUtil.isEmpty("" + bean.getData().getLable().getLableWeight()) ? "未填" : "" + bean.getData().getLable().getLableWeight());
            tvStatus.setText(EmptyUtil.isEmpty("" + bean.getData().getLable().getLableStateSelect()) ? "未填" : "" + bean.getData().getLable().getLableStateSelect());
            tvTrade.setText(EmptyUtil.isEmpty("" + bean.getData().getLable().getLableIndustrySelect()) ? "未填" : "" + bean.getData().getLable().getLableIndustrySelect());
            tvOccupation.setText(EmptyUtil.isEmpty("" + bean.getData().getLable().getLableOccupation()) ? "未填" : "" + bean.getData().getLable().getLableOccupation());
            tvEducation.setText(EmptyUtil.isEmpty("" + bean.getData().getLable().getLabelEducationSelect()) ? "未填" : "" + bean.getData().getLable().getLabelEducationSelect());
            tvIncome.setText(EmptyUtil.isEmpty("" + bean.getData().getLable().getLableAnnualIncomeSelect()) ? "未填" : "" + bean.getData().getLable().getLableAnnualIncomeSelect());
            // The model shows only when a car exists, its model is non-empty and its audit state
            // equals 2. Every other case shows "未填".
            tvCar.setText(bean.getData().getCar() == null || EmptyUtil.isEmpty("" + bean.getData().getCar().getModel()) ? "未填" : (bean.getData().getCar().getAuditState() == 2 ? "" + bean.getData().getCar().getModel() : "未填"));
            tvImage.setText(EmptyUtil.isEmpty("" + bean.getData().getLable().getLableImageSelect()) ? "未填" : "" + bean.getData().getLable().getLableImageSelect());
            tvCharacter.setText(EmptyUtil.isEmpty("" + bean.getData().getLable().getLableCharacterSelect()) ? "未填" : "" + bean.getData().getLable().getLableCharacterSelect());
            tvCharm.setText(EmptyUtil.isEmpty("" + bean.getData().getLable().getLabelCharmSelect()) ? "未填" : "" + bean.getData().getLable().getLabelCharmSelect());
            tvLikeCity.setText(EmptyUtil.isEmpty("" + bean.getData().getLable().getLabelCitySelect()) ? "未填" : "" + bean.getData().getLable().getLabelCitySelect());
            tvPlace.setText(EmptyUtil.isEmpty("" + bean.getData().getLable().getLabelLocalSelect()) ? "未填" : "" + bean.getData().getLable().getLabelLocalSelect());
            tvSmoking.setText(EmptyUtil.isEmpty("" + bean.getData().getLable().getLableSmokingStatus()) ? "未填" : "" + bean.getData().getLable().getLableSmokingStatus());
            tvCapacityLiquor.setText(EmptyUtil.isEmpty("" + bean.getData().getLable().getLableDrinkingPower()) ? "未填" : "" + bean.getData().getLable().getLableDrinkingPower());
            tvHobby.setText(EmptyUtil.isEmpty("" + bean.getData().getLable().getLabelHobbySelect()) ? "未填" : "" + bean.getData().getLable().getLabelHobbySelect());
            tvPet.setText(EmptyUtil.isEmpty("" + bean.getData().getLable().getLablePets()) ? "未填" : "" + bean.getData().getLable().getLablePets());
            tvIntroduce.setText(EmptyUtil.isEmpty("" + bean.getData().getLable().getLableIntroduce()) ? "未填" : "" + bean.getData().getLable().getLableIntroduce());
            // Example: level 3 gives "V3".
            tvGrade.setText("V" + bean.getData().getLevel());

        }
    }


    @Override
    public void memberDetailFriendsListSuccess(RidersDynamicListBean baseBean) {
        // Kept in a field; the list data and the total page count from getData1 are handed to the
        // base class's setLoadMore.
        this.bean = baseBean;
        setLoadMore(mAdapter, bean.getData(), bean.getData1().getPages());
    }

    private void delete() {
        //显示进度条
        showProgressDialog();
        List<String> users = new ArrayList<>();
        users.add(userId);
        TIMFriendshipManager.getInstance().deleteFriends(users, 2, new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onError(int code, String desc) {
                hideProgressDialog();
                L.e(TAG, "deleteFriends err code = " + code + ", desc = " + desc);
                // The SDK error code and description are shown to the user as well as logged.
                ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess(List<TIMFriendResult> timFriendResults) {
                hideProgressDialog();
                L.i(TAG, "deleteFriends success");
                //删除缓存中的该会话
                ConversationManagerKit.getInstance()
                        .deleteConversation(userId, false);
                ((Activity) getContext()).finish();

                ActivityManager.getInstance().finish(ChatTimActivity.class);


            }
        });
    }

    @AfterPermissionGranted(PRC_PHOTO_PREVIEW)
    private void photoPreviewAfterGrant() {
        ArrayList<String> items = pendingItems;
        pendingItems = null;
        if (items != null) {
            photoPreviewWrapper(pendingPhotoPos, pendingCurrentIndex, items);
        }
    }

    private void photoPreviewWrapper(int photoPos, int currentIndex, ArrayList<String> baseItems) {
        // A null list never shows a preview and never triggers a permission request.
        if (baseItems == null) {
            return;
        }
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            File downloadDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerDownload");
            BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(getContext());
            // A single image is previewed on its own, read at currentIndex, so callers pass 0 in
            // that case. Several images open as a gallery positioned at currentIndex.
            if (baseItems.size() == 1) {
                photoPreviewIntentBuilder.previewPhoto(baseItems.get(currentIndex));
            } else if (baseItems.size() > 1) {
                photoPreviewIntentBuilder.previewPhotos(baseItems).currentPosition(currentIndex);
            }
            startActivity(photoPreviewIntentBuilder.build());
        } else {
            // The arguments are saved so photoPreviewAfterGrant can rerun the same preview once
            // access is granted.
            pendingPhotoPos = photoPos;
            pendingCurrentIndex = currentIndex;
            pendingItems = baseItems;
            // Uses RC_ADD_MOMENT, whose value equals PRC_PHOTO_PREVIEW, so the grant routes back
            // to photoPreviewAfterGrant.
            EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片", RC_ADD_MOMENT, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to EasyPermissions, which then calls the grant or denial
        // callbacks and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Denial only shows a toast. The pending arguments stay stored until the next successful
        // request replaces them.
        if (requestCode == PRC_PHOTO_PREVIEW) {
            com.nornenix.baselibrary.utils.ToastUtil.s("您拒绝了「图片预览」所需要的相关权限!");
        }
    }

    @Override
    public void loadData() {
        // Paging state comes from the base class and is sent to the presenter as strings, along
        // with the refresh layout so the request can finish its indicator.
        getPresenter().memberDetailFriendsList(userId, "" + PageIndex, "" + PageSize, mRefreshLayout);
    }

    /**
     * 页面暂停
     */
    @Override
    public void onPause() {
        super.onPause();

        // Ends a running refresh or load-more animation, so it does not stay spinning while the
        // screen is paused.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        } else if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadMore();
        }

        // Pauses list video along with the screen, and onResume resumes it.
        GSYVideoManager.onPause();
    }

    /**
     * 页面继续
     */
    @Override
    public void onResume() {
        super.onResume();

        GSYVideoManager.onResume();
    }

    /**
     * 页面销毁时释放所有的video
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released after super.onDestroy so no player outlives the screen.
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * 返回
     */
    @Override
    public void onBackPressed() {
        // When a video is fullscreen, back only exits fullscreen and the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }
}
