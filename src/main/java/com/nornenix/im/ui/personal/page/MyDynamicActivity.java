/*
 * Shows the moments posted under the account id from SPManager as a paged list, with
 * pull-to-refresh, load-more and inline video playback that follows scrolling and the activity
 * lifecycle. The refresh and load-more listeners both ask the presenter for a page using the
 * shared pageNum counter. The presenter answers through myCircleOfFriendsListSuccess or
 * myCircleOfFriendsListFail, which replace or append rows, close the matching spinner and decide
 * whether pageNum moves on. initData starts the first load by triggering a refresh, and an RxBus
 * delete event triggers one again. A toolbar button opens a bottom popup that leads to a settings
 * screen.
 */
package com.nornenix.im.ui.personal.page;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.example.zhouwei.library.CustomPopWindow;
import com.nornenix.baselibrary.common.router.MyRouter;
import com.nornenix.baselibrary.common.rxbus.EventMsg;
import com.nornenix.baselibrary.common.rxbus.RxBusContants;
import com.nornenix.baselibrary.common.rxbus.RxBusHelper;
import com.nornenix.baselibrary.utils.DisplayUtil;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.ScreenUtil;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.utils.ToastUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.baselibrary.widget.RecyclerViewDivider;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.personal.adapter.MyDynamicListAdapter;
import com.nornenix.im.ui.personal.bean.DynamicListBean;
import com.nornenix.im.ui.personal.presenter.MyDynamicPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MyDynamicActivity extends ToolbarTimActivity<MyDynamicPresenter> implements MyDynamicPresenter.CallBack, EasyPermissions.PermissionCallbacks {

    private static final int PRC_PHOTO_PREVIEW = 1;
    LinearLayoutManager linearLayoutManager;
    private MyDynamicListAdapter dynamicListAdapter;
    private DynamicListBean dynamicListBean;
    /**
     * The next page to request: reset to 1 by a refresh and raised only after a full page arrives,
     * so pageNum == 1 inside the callbacks means the answer belongs to a refresh.
     */
    private int pageNum=1;
    /**
     * Rows asked for per request, and also the cut-off: a page with fewer rows than this ends
     * load-more.
     */
    private int pageSize=10;

    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private CustomPopWindow dynamicSettigPop;
    private static final int RC_ADD_MOMENT = 1;
    private BGANinePhotoLayout mCurrentClickNpl;


    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle("我的动态")
                .addRightImage(R.mipmap.personal_more,v ->{
                    // 动态设置弹窗
                    initDynamicSettigPop();
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_dynamic;
    }

    @Override
    protected void initParam(Bundle bundle) {

    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this,false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        // The list starts empty and is filled only by myCircleOfFriendsListSuccess.
        dynamicListAdapter = new MyDynamicListAdapter(new ArrayList<>(),1);
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), linearLayoutManager.getOrientation(), R.color.color_EEE,1,true));
        mRecyclerView.setAdapter(dynamicListAdapter);
        // Stops inline video once the playing row scrolls out of view, so playback does not keep
        // running for a row the user can no longer see.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem , lastVisibleItem ;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //大于等于0说明有播放
                    int playPosition = GSYVideoManager.instance().getPlayPosition();
                    // The video manager is global, so the tag check makes sure the playing video
                    // belongs to this adapter before it is released.
                    if (GSYVideoManager.instance().getPlayTag().equals(dynamicListAdapter.TAG)) {
                        // 播放项滑出可见范围且非全屏时释放视频
                        if((playPosition <firstVisibleItem||playPosition >lastVisibleItem)){
                            if (!GSYVideoManager.isFullState(getActivity())) {
                                GSYVideoManager.releaseAllVideos();
                                // Rebinds the released row so it redraws in its stopped state.
                                dynamicListAdapter.notifyItemChanged(playPosition);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initListener() {
        getPresenter().onCallBack(this);
        mRefreshLayout.setOnLoadMoreListener(refreshLayout ->{
            // Load-more sends the current pageNum, which the last successful full page has already
            // raised; both numbers go out as strings.
            getPresenter().myCircleOfFriendsList(SPManager.getAccountId(),pageNum+"",pageSize+"");
        });
        dynamicListAdapter.setOnItemClickListener((adapter, view, position) -> {
            MyRouter.getInstance()
                    .withInt("type",1)
                    .withString("Data", dynamicListAdapter.getData().get(position).getId()+"")
                    .navigation(getActivity(), DynamicDetailActiviy.class,false);
        });
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
             // Resetting before the request makes the success callback replace the list rather
             // than append to it.
             pageNum = 1;
             getPresenter().myCircleOfFriendsList(SPManager.getAccountId(),pageNum+"",pageSize+"");
        });

        // Events are handled on the main thread; only request 0 carrying the DeleteDynamic message
        // reloads the list.
        RxBusHelper.doOnMainThread(this, EventMsg.class, msg -> {
            if (msg.getRequest() == 0) {
                // The emptiness check comes before equals so a missing message is skipped.
                if (!EmptyUtil.isEmpty(msg.getMsg())) {
                    if (msg.getMsg().equals(RxBusContants.DeleteDynamic)) {
                        // 刷新动态消息
                        mRefreshLayout.autoRefresh();
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // autoRefresh fires the refresh listener, so the first load takes the same path as a
        // pull-down, with pageNum set to 1.
        mRefreshLayout.autoRefresh();
    }
    /**
     * Builds a new popup on each tap, as wide as the screen and 88dp tall, darkens the background
     * and shows it at the bottom of the content view.
     */
    private void initDynamicSettigPop() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_dynamic_setting, null);
        // The click handlers read dynamicSettigPop, which is assigned just below; this works
        // because clicks can only arrive after the popup is shown.
        handleLogic(contentView);
        dynamicSettigPop = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(contentView)
                .setAnimationStyle(R.style.popwin_anim_style)
                .size(ScreenUtil.getScreenWidth(getContext()), DisplayUtil.dip2px(getContext(),88))
                .enableBackgroundDark(true)
                .create();
        if (dynamicSettigPop != null) {
            dynamicSettigPop.showAtLocation(getActivity().findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
    private void handleLogic(View contentView){
        View.OnClickListener listener = v -> {
            switch (v.getId()){
                case R.id.pop_dynamic_setting_cancel_tv:
                    // Cancel only closes the popup; the other item closes it and then opens
                    // SetOperationActivity.
                    dynamicSettigPop.dissmiss();
                    break;
                case R.id.pop_dynamic_setting_tv:
                    dynamicSettigPop.dissmiss();
                    MyRouter.getInstance()
                            .navigation(getActivity(), SetOperationActivity.class,false);
                    break;
            }
        };
        contentView.findViewById(R.id.pop_dynamic_setting_tv).setOnClickListener(listener);
        contentView.findViewById(R.id.pop_dynamic_setting_cancel_tv).setOnClickListener(listener);
    }


    @Override
    public void myCircleOfFriendsListSuccess(DynamicListBean dynamicListBean) {
        // Example with pageSize 10: a refresh returning 10 rows replaces the list, closes the
        // refresh spinner, raises pageNum to 2 and keeps load-more on. A following load-more
        // returning 4 rows appends them, closes the load-more spinner, then turns load-more off
        // with no-more-data and leaves pageNum at 2.
        this.dynamicListBean=dynamicListBean;
        if (pageNum==1) {
            dynamicListAdapter.setNewData(dynamicListBean.getData().getCircleOfFriendsList());
        } else {
            dynamicListAdapter.addData(dynamicListBean.getData().getCircleOfFriendsList());
        }
        // pageNum is checked before it is raised below, so it still tells which spinner this
        // answer belongs to.
        if(pageNum==1) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
        if(dynamicListBean.getData().getCircleOfFriendsList().size()<pageSize){
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            pageNum++;
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void myCircleOfFriendsListFail() {
        // pageNum is left unchanged on failure, so the next attempt asks for the same page again.
        if(pageNum==1) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * 图片预览
     *
     * @param positionId 当前预览图片的索引
     * @param photoModel 图片地址集合
     */
    @AfterPermissionGranted(RC_ADD_MOMENT)
    private void photoPreviewWrapper(int index, int positionId,ArrayList<String> photoModel) {
        // A null list returns without a permission check or preview.
        if (photoModel == null) {
            return;
        }
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The preview is shown only once write access to external storage is granted; otherwise
        // permission is requested.
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            File downloadDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerDownload");
            BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(getContext());
            // One photo opens a single-image preview; more than one opens the whole list at
            // positionId.
            if (photoModel.size() == 1) {
                photoPreviewIntentBuilder.previewPhoto(photoModel.get(positionId)); // 当前预览的图片
            } else if (photoModel.size() > 1) {
                photoPreviewIntentBuilder.previewPhotos(photoModel) // 所有图片的集合
                        .currentPosition(positionId); // 当前预览图片的索引
            }
            startActivity(photoPreviewIntentBuilder.build());
        } else {
            // The request uses RC_ADD_MOMENT, the code onPermissionsDenied checks before showing
            // its toast.
            EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片", RC_ADD_MOMENT, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Handing the result to EasyPermissions is what leads to onPermissionsGranted or
        // onPermissionsDenied being called.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == RC_ADD_MOMENT) {
            ToastUtil.s("您拒绝了「图片预览」所需要的相关权限!");
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Closes whichever spinner is still running so it does not stay stuck while the screen is
        // in the background.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        } else if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadMore();
        }
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every video held by the global manager when the screen goes away.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // backFromWindowFull returns true when it leaves full-screen video, and the press is then
        // used up without closing the screen.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

}
