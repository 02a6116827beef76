/*
 * Shows the signed-in user's own profile inside a pull-to-refresh layout. Each refresh asks the
 * presenter for member detail, trumpet counts and unread-notice state, and the presenter answers
 * through the CallBack methods, which fill the views and copy settings into SPManager.
 * initEventAndData runs initView, initListener and initData in that order, so the callback and
 * refresh listener exist before autoRefresh triggers the first load. RxBus events can force a
 * fresh refresh, and menu rows route to other screens, some needing the last loaded detail.
 * Tapping the avatar opens a photo preview that is gated by a storage permission through
 * EasyPermissions, with the request's arguments parked in fields until it is granted.
 */
package com.nornenix.im.ui.main.pages;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.nornenix.baselibrary.common.router.MyRouter;
import com.nornenix.baselibrary.common.rxbus.EventMsg;
import com.nornenix.baselibrary.common.rxbus.RxBusContants;
import com.nornenix.baselibrary.common.rxbus.RxBusHelper;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.ToastUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.utils.GlideUtil;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.common.webview.HtmlActivity;
import com.nornenix.im.common.widget.PopOpenRember;
import com.nornenix.im.ui.chat.bean.MemberDetailBean;
import com.nornenix.im.ui.main.TimUtils;
import com.nornenix.im.ui.main.presenters.FifthFragmentPresenter;
import com.nornenix.im.ui.personal.bean.MyTrumpetBean;
import com.nornenix.im.ui.personal.bean.getAgreementBean;
import com.nornenix.im.ui.personal.page.ActivityListActivity;
import com.nornenix.im.ui.personal.page.BindCarInfoActivity;
import com.nornenix.im.ui.personal.page.InviteFriendActivity;
import com.nornenix.im.ui.personal.page.MyDiamondActivity;
import com.nornenix.im.ui.personal.page.MyDynamicActivity;
import com.nornenix.im.ui.personal.page.MyReceiveGiftActivity;
import com.nornenix.im.ui.personal.page.MyTrumpetActivity;
import com.nornenix.im.ui.personal.page.NoticeListActivity;
import com.nornenix.im.ui.personal.page.PersonalSettingActivity;
import com.nornenix.im.ui.personal.page.RankingListActivity;
import com.nornenix.im.ui.personal.page.WithDrawActivity;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.base.ToolbarTimFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class FifthFragment extends ToolbarTimFragment<FifthFragmentPresenter> implements FifthFragmentPresenter.CallBack, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.personal_head_civ)
    CircleImageView civHead;
    @BindView(R.id.personal_head_niname)
    TextView tvNiname;
    @BindView(R.id.personal_head_name_mobile)
    TextView tvInfo;
    @BindView(R.id.personal_head_car)
    ImageView ivCar;
    @BindView(R.id.personal_jz_tv)
    TextView tvJz;
    @BindView(R.id.personal_yz_tv)
    TextView tvYz;
    @BindView(R.id.personal_grade_rtv)
    TextView tvGrade1;
    @BindView(R.id.personal_next_grade_tv)
    TextView tvGrade;

    @BindView(R.id.friend_detail_title_back_rl)
    RelativeLayout rlBack;
    @BindView(R.id.friend_detail_title_tv)
    TextView tvTitle;
    @BindView(R.id.friend_detail_title_more_rl)
    RelativeLayout rlMore;

    @BindView(R.id.friend_detail_status)
    TextView tvStatus;
    @BindView(R.id.friend_detail_income)
    TextView tvIncome;
    @BindView(R.id.friend_detail_income_tv)
    TextView tvIncomeTv;
    @BindView(R.id.friend_detail_occupation)
    TextView tvOccupation;
    @BindView(R.id.friend_detail_trade)
    TextView tvTrade;
    @BindView(R.id.friend_detail_education)
    TextView tvEducation;
    @BindView(R.id.friend_detail_car_tv)
    TextView tvCarTv;
    @BindView(R.id.friend_detail_car)
    TextView tvCar;
    @BindView(R.id.friend_detail_stature)
    TextView tvStature;
    @BindView(R.id.friend_detail_weight)
    TextView tvWeight;

    @BindView(R.id.friend_detail_image_tv)
    TextView tvImageTv;
    @BindView(R.id.friend_detail_image)
    TextView tvImage;
    @BindView(R.id.friend_detail_character_tv)
    TextView tvCharacterTv;
    @BindView(R.id.friend_detail_character)
    TextView tvCharacter;
    @BindView(R.id.friend_detail_charm_tv)
    TextView tvCharmTv;
    @BindView(R.id.friend_detail_charm)
    TextView tvCharm;
    @BindView(R.id.friend_detail_like_city)
    TextView tvLikeCity;
    @BindView(R.id.friend_detail_place)
    TextView tvPlace;
    @BindView(R.id.friend_detail_smoking)
    TextView tvSmoking;
    @BindView(R.id.friend_detail_capacity_liquor)
    TextView tvCapacityLiquor;
    @BindView(R.id.friend_detail_hobby)
    TextView tvHobby;
    @BindView(R.id.friend_detail_pet)
    TextView tvPet;

    @BindView(R.id.friend_detail_bg)
    ImageView iv;

    @BindView(R.id.personal_center_smartRefresh)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.me_more_iv)
    ImageView ivMore;

    /**
     * Last successful member detail. It stays null until the first MemberDetailSuccess, so until
     * then the car and share rows do nothing when tapped.
     */
    private MemberDetailBean detailBean;
    private TimUtils timUtils;
    private static final int RC_ADD_MOMENT = 1;

    public static FifthFragment newInstance() {
        // The Bundle is empty; no arguments are read back anywhere in this fragment.
        Bundle args = new Bundle();
        FifthFragment fragment = new FifthFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout._fragment_fifth;
    }

    /**
     * Left empty; loading starts instead from initData's autoRefresh.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void initEventAndData() {
        // Order matters: views and listeners must be set up before initData triggers the refresh
        // that calls the presenter.
        initView();
        initListener();
        initData();
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        // Returns null; the visible title bar here is the friend_detail_title views that initView
        // sets up.
        return null;
    }

    private void initView() {
        timUtils = new TimUtils();
        // The layout is shared with a friend-detail page, so this hides the back button, shows the
        // notice button and relabels section headings for the user's own profile.
        tvTitle.setText("我的");
        rlBack.setVisibility(View.GONE);
        rlMore.setVisibility(View.VISIBLE);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(false);

        // Both the income value and its heading are hidden on this page.
        tvIncome.setVisibility(View.GONE);
        tvIncomeTv.setVisibility(View.GONE);
        tvCarTv.setText("我的车辆");
        tvImageTv.setText("我的形象");
        tvCharacterTv.setText("我的性格");
        tvCharmTv.setText("我的魅力");
    }

    private void initData() {
        // autoRefresh fires the listener registered in initListener, which is why initData runs
        // after initListener.
        smartRefreshLayout.autoRefresh();
    }

    private void initListener() {
        // Registers this fragment as the presenter's callback before any request is sent, so
        // results reach MemberDetailSuccess and the other handlers.
        getPresenter().onCallBack(this);

        // Each pull sends three independent requests; only MemberDetail receives the refresh
        // layout.
        smartRefreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            getPresenter().MemberDetail(SPManager.getAccountId(), smartRefreshLayout);
            getPresenter().myTrumpet();
            getPresenter().notRead();
        });
        rlMore.setOnClickListener(view -> {
            MyRouter.getInstance().navigation(getActivity(), NoticeListActivity.class, false);
        });
        // Listens on the main thread with this fragment as the subscription owner.
        RxBusHelper.doOnMainThread(FifthFragment.this, EventMsg.class,
                (msg -> {
                    // Only type-0 events count, and the two accepted messages,
                    // EditMemberViewSuccess and Message, both lead to the same auto-refresh. The
                    // null check skips the refresh when the layout field is not bound.
                    if (msg.getType() == 0) {
                        if (!EmptyUtil.isEmpty(msg.getMsg()) && msg.getMsg().equals(RxBusContants.EditMemberViewSuccess)) {
                            if (smartRefreshLayout != null) {
                                smartRefreshLayout.autoRefresh();
                            }
                        } else if (!EmptyUtil.isEmpty(msg.getMsg()) && msg.getMsg().equals(RxBusContants.Message)) {
                            if (smartRefreshLayout != null) {
                                smartRefreshLayout.autoRefresh();
                            }
                        }
                    }
                }));
    }


    /**
     * One handler for all rows. wdml and my_gift both open MyReceiveGiftActivity, wdsl and
     * my_diamond both open MyDiamondActivity, and unlisted ids fall to default and do nothing.
     */
    @OnClick({R.id.personal_offline_rl, R.id.personal_open_member_rl, R.id.personal_setting_rl,
            R.id.personal_ranking_list_rl, R.id.personal_my_car_rl, R.id.personal_share_rl,
            R.id.personal_my_diamond_rl, R.id.personal_my_trumpet_rl, R.id.personal_my_gift_rl,
            R.id.personal_withdraw_rl, R.id.personal_my_friends_rl, R.id.personal_my_dynamic_rl,
            R.id.personal_grade_detail_tv, R.id.peraonsl_wdsl_rl, R.id.peraonsl_wdml_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.peraonsl_wdml_rl:
                MyRouter.getInstance().navigation(getActivity(), MyReceiveGiftActivity.class, false);
                break;
            case R.id.peraonsl_wdsl_rl:
                MyRouter.getInstance().navigation(getActivity(), MyDiamondActivity.class, false);
                break;
            case R.id.personal_grade_detail_tv:
                // The result comes back in getAgreementSuccess, which opens the level description
                // page.
                getPresenter().getAgreement();
                break;
            case R.id.personal_my_car_rl:
                // Does nothing until detail has loaded; otherwise only the car object is passed
                // under the key "Data".
                if (detailBean == null) {
                    break;
                }
                MyRouter.getInstance().withSerializable("Data", detailBean.getData().getCar())
                        .navigation(getActivity(), BindCarInfoActivity.class, false);
                break;
            case R.id.personal_my_diamond_rl:
                MyRouter.getInstance().navigation(getActivity(), MyDiamondActivity.class, false);
                break;
            case R.id.personal_my_dynamic_rl:
                MyRouter.getInstance().navigation(getActivity(), MyDynamicActivity.class, false);
                break;
            case R.id.personal_my_friends_rl:
                // The friends row only shows a toast.
                ToastUtil.s("好友");
                break;
            case R.id.personal_my_gift_rl:
                MyRouter.getInstance().navigation(getActivity(), MyReceiveGiftActivity.class, false);
                break;
            case R.id.personal_my_trumpet_rl:
                MyRouter.getInstance().navigation(getActivity(), MyTrumpetActivity.class, false);
                break;
            case R.id.personal_offline_rl:
                MyRouter.getInstance().navigation(getActivity(), ActivityListActivity.class, false);
                break;
            case R.id.personal_open_member_rl:
                // Uses the popup instance created when the field is declared, so every tap reuses
                // it.
                popOpenRember.initPopOpenRember(getContext());
                break;
            case R.id.personal_ranking_list_rl:
                MyRouter.getInstance().navigation(getActivity(), RankingListActivity.class, false);
                break;
            case R.id.personal_setting_rl:
                MyRouter.getInstance().navigation(getActivity(), PersonalSettingActivity.class, false);
                break;
            case R.id.personal_share_rl:
                // Same guard as the car row, but the whole data object is passed to the invite
                // screen.
                if (detailBean == null) {
                    break;
                }
                MyRouter.getInstance().withSerializable("Data", detailBean.getData())
                        .navigation(getActivity(), InviteFriendActivity.class, false);
                break;
            case R.id.personal_withdraw_rl:
                MyRouter.getInstance().navigation(getActivity(), WithDrawActivity.class, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void MemberDetailSuccess(MemberDetailBean bean) {
        // Stored first so later row clicks use the newest detail.
        detailBean = bean;
        SPManager.setMobile(bean.getData().getPhone());
        // The avatar listener is rebound on every success and captures this bean, so a preview
        // always shows the latest head image as the only item, at index 0.
        civHead.setOnClickListener(view -> {
            ArrayList<String> data = new ArrayList<>();
            data.add(GlideUtil.checkUrl(bean.getData().getHead()));
            photoPreviewWrapper(0, 0, data);
        });
        GlideUtil.load(civHead, bean.getData().getHead());
        String nickname = bean.getData().getNickName();
        // 未填 is the placeholder shown wherever a value is empty.
        tvNiname.setText(EmptyUtil.isEmpty(nickname) ? "未填" : nickname);
        String name = bean.getData().getName();
        // Only a sex of 1 gives 男; any other value, such as 0 or 2, gives 女.
        String sex = bean.getData().getSex() == 1 ? "男" : "女";
        String city = bean.getData().getCity();
        // Parts are joined by spaces. For example, an empty name, sex 1, age 25 and a city C give
        // "未填 男 25岁 C".
        String info = (EmptyUtil.isEmpty(name) ? "未填" : name) + " " +
                sex + " " +
                bean.getData().getAge() + "岁 " +
                (EmptyUtil.isEmpty(city) ? "未填" : city);
        tvInfo.setText(info);
        // The background drawable follows the same sex test as the text above.
        iv.setImageResource(bean.getData().getSex() == 1 ? R.drawable.friend_detail_bg_boy : R.drawable.friend_detail_bg_gril);
        // Each label value is turned into text by appending it to an empty string, then shown, or
        // 未填 is shown when that text is empty.
        tvStature.setText(EmptyUtil.isEmpty(bean.getData().getLable().getLableHeight() + "") ? "未填" : bean.getData().getLable().getLableHeight() + "");
        tvWeight.setText(EmptyUtil.isEmpty(bean.getData().getLable().getLableWeight() + "") ? "未填" : bean.getData().getLable().getLableWeight() + "");
        tvStatus.setText(EmptyUtil.isEmpty(bean.getData().getLable().getLableStateSelect() + "") ? "未填" : bean.getData().getLable().getLableStateSelect() + "");
        tvTrade.setText(EmptyUtil.isEmpty(bean.getData().getLable().getLableIndustrySelect() + "") ? "未填" : bean.getData().getLable().getLableIndustrySelect() + "");
        tvOccupation.setText(EmptyUtil.isEmpty(bean.getData().getLable().getLableOccupation() + "") ? "未填" : bean.getData().getLable().getLableOccupation() + "");
        tvEducation.setText(EmptyUtil.isEmpty(bean.getData().getLable().getLabelEducationSelect() + "") ? "未填" : bean.getData().getLable().getLabelEducationSelect() + "");
        String car;
        // The car model shows only when the car and its model text are non-empty and auditState is
        // exactly 2. For example, auditState 1 gives 未填 even when a model is set.
        if (EmptyUtil.isEmpty(bean.getData().getCar() + "") ||
                EmptyUtil.isEmpty(bean.getData().getCar().getModel() + "") ||
                bean.getData().getCar().getAuditState() != 2) {
            car = "未填";
        } else {
            car = bean.getData().getCar().getModel() + "";
        }
        tvCar.setText(car);
        tvImage.setText(EmptyUtil.isEmpty(bean.getData().getLable().getLableImageSelect() + "") ? "未填" : bean.getData().getLable().getLableImageSelect() + "");
        tvCharacter.setText(EmptyUtil.isEmpty(bean.getData().getLable().getLableCharacterSelect() + "") ? "未填" : bean.getData().getLable().getLableCharacterSelect() + "");
        tvCharm.setText(EmptyUtil.isEmpty(bean.getData().getLable().getLabelCharmSelect() + "") ? "未填" : bean.getData().getLable().getLabelCharmSelect() + "");
        tvLikeCity.setText(EmptyUtil.isEmpty(bean.getData().getLable().getLabelCitySelect() + "") ? "未填" : bean.getData().getLable().getLabelCitySelect() + "");
        tvPlace.setText(EmptyUtil.isEmpty(bean.getData().getLable().getLabelLocalSelect() + "") ? "未填" : bean.getData().getLable().getLabelLocalSelect() + "");
        tvSmoking.setText(EmptyUtil.isEmpty(bean.getData().getLable().getLableSmokingStatus() + "") ? "未填" : bean.getData().getLable().getLableSmokingStatus() + "");
        tvCapacityLiquor.setText(EmptyUtil.isEmpty(bean.getData().getLable().getLableDrinkingPower() + "") ? "未填" : bean.getData().getLable().getLableDrinkingPower() + "");
        tvHobby.setText(EmptyUtil.isEmpty(bean.getData().getLable().getLabelHobbySelect() + "") ? "未填" : bean.getData().getLable().getLabelHobbySelect() + "");
        tvPet.setText(EmptyUtil.isEmpty(bean.getData().getLable().getLablePets() + "") ? "未填" : bean.getData().getLable().getLablePets() + "");

        // levelDifference is used directly as text, and level gets a V prefix, so level 3 shows as
        // "V3".
        tvGrade.setText((bean.getData().getLevelDifference()));
        tvGrade1.setText("V" + bean.getData().getLevel());
        // Each membership setting is stored as a boolean that is true only when the server value
        // equals 1; for example, 0 or 2 both store false.
        SPManager.setSameCityWithinState(bean.getData().getMembershipSettings().getSameCityWithinState() == 1);
        SPManager.setSameCityExternalState(bean.getData().getMembershipSettings().getSameCityExternalState() == 1);
        SPManager.setConfidentialityOfInformationState(bean.getData().getMembershipSettings().getConfidentialityOfInformationState() == 1);
        SPManager.setWorldInformation(bean.getData().getMembershipSettings().getWorldInformation() == 1);
        SPManager.setFriendMessageState(bean.getData().getMembershipSettings().getFriendMessageState() == 1);
        SPManager.setNoticeState(bean.getData().getMembershipSettings().getNoticeState() == 1);
        SPManager.setDynamicResponseState(bean.getData().getMembershipSettings().getDynamicResponseState() == 1);
        // The cached head is the path with a fixed host prefix, while the avatar view above loads
        // the raw path through GlideUtil.
        SPManager.setHead("http://app.example/" + bean.getData().getHead());
        SPManager.setNiname(bean.getData().getNickName());
        SPManager.setService(bean.getData().getIsCustomer());
        SPManager.setGrade(bean.getData().getLevel());
        // With a car label, the prefixed URL is cached and the icon is loaded. Without one, the
        // cached car is reset to "" so an older value does not linger; the icon view is left
        // untouched.
        if (!EmptyUtil.isEmpty(bean.getData().getCarLable())) {
            SPManager.setCar("http://app.example/" + bean.getData().getCarLable());
            GlideUtil.loadCar(ivCar, bean.getData().getCarLable());
        } else {
            SPManager.setCar("");
        }
        // Called last, after every SPManager value above has been written.
        TimUtils.updateProfile();
    }

    @Override
    public void myTrumpetSuccess(MyTrumpetBean bean) {
        // Both diamond counts are shown as plain numbers, and the horn count is cached in
        // SPManager.
        tvJz.setText(bean.getData().getMemberDiamondsizeOfGold() + "");
        tvYz.setText(bean.getData().getOldMemberDiamondsizeOfSilver() + "");
        SPManager.setMemberhornSize(bean.getData().getMemberhornSize());
    }

    @Override
    public void getAgreementSuccess(getAgreementBean bean) {
        // Opens the HTML page titled 等级说明, with memberDescription passed under the key "Data".
        MyRouter.getInstance().withString("title", "等级说明")
                .withString("Data", bean.getData().getMemberDescription())
                .navigation(getActivity(), HtmlActivity.class, false);
    }

    @Override
    public void notReadSuccess(BaseBean bean) {
        // Status 500 switches the notice icon to the unread image and 200 back to the plain one;
        // any other status leaves the icon as it was.
        if(bean.getStatus()==500){
            ivMore.setImageResource(R.mipmap.notread);
        }else if(bean.getStatus()==200){
            ivMore.setImageResource(R.mipmap.notice);
        }
    }
    /**
     * A single popup instance lives as long as the fragment.
     */
    private PopOpenRember popOpenRember = new PopOpenRember();
    /**
     * 预览图片
     */
    private int pendingPreviewPosition;
    /**
     * Together with pendingPreviewPosition, these hold a preview request while the storage
     * permission is being asked for.
     */
    private int pendingPreviewCurrent;
    private ArrayList<String> pendingPreviewData;

    /**
     * EasyPermissions calls this once the PRC_PHOTO_PREVIEW request is granted, replaying the
     * parked arguments.
     */
    @AfterPermissionGranted(PRC_PHOTO_PREVIEW)
    private void photoPreviewAfterPermission() {
        photoPreviewWrapper(pendingPreviewPosition, pendingPreviewCurrent, pendingPreviewData);
    }

    private void photoPreviewWrapper(int position, int current, ArrayList<String> data) {
        // A null list is ignored, so nothing opens and no permission is requested.
        if (data == null) {
            return;
        }
        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            File downloadDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerDownload");
            BGAPhotoPreviewActivity.IntentBuilder photoPickerPreviewBuilder = new BGAPhotoPreviewActivity.IntentBuilder(getContext());
            // With one item, data.get(current) is previewed, so current must be a valid index; the
            // avatar path always passes 0. With more items, the gallery opens at current.
            if (data.size() == 1) {
                photoPickerPreviewBuilder.previewPhoto(data.get(current));
            } else if (data.size() > 1) {
                photoPickerPreviewBuilder.previewPhotos(data)
                        .currentPosition(current);
            }
            startActivity(photoPickerPreviewBuilder.build());
        } else {
            // Parks the arguments so photoPreviewAfterPermission can repeat the same call after
            // the grant.
            pendingPreviewPosition = position;
            pendingPreviewCurrent = current;
            pendingPreviewData = data;
            // The rationale text is shown before the system dialog, and the request code ties the
            // result back to this flow.
            EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片", PRC_PHOTO_PREVIEW, perms);
        }
    }

    /**
     * Request code shared by requestPermissions, the AfterPermissionGranted method and
     * onPermissionsDenied.
     */
    private static final int PRC_PHOTO_PREVIEW = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The super call runs first, then EasyPermissions dispatches the result to
        // onPermissionsGranted or onPermissionsDenied and to the annotated method.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 把申请权限的回调交由EasyPermissions处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Left empty; the granted path is handled by photoPreviewAfterPermission.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only denial of the photo-preview request shows a toast; other request codes are ignored.
        if (requestCode == PRC_PHOTO_PREVIEW) {
            ToastUtil.s("您拒绝了「图片预览」所需要的相关权限!");
        }
    }


}
