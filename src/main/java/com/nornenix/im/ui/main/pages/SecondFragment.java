/*
 * Shows a pull-to-refresh, load-more list of posts fetched page by page through SecondPresenter,
 * whose results come back through the CallBack methods below. Rows open a detail page, and taps on
 * another member's avatar or name open that member's page. A delete tap asks the presenter to
 * remove the post and reloads the list on success. Image taps open a photo preview once storage
 * permission is held; otherwise the request is stored and replayed after the grant. Video playback
 * is released when its row scrolls out of view and follows the fragment's pause, resume and
 * destroy, and certain RxBus messages force a reload.
 */
package com.nornenix.im.ui.main.pages;

import android.Manifest;
import android.os.Environment;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.nornenix.baselibrary.common.router.MyRouter;
import com.nornenix.baselibrary.common.rxbus.EventMsg;
import com.nornenix.baselibrary.common.rxbus.RxBusContants;
import com.nornenix.baselibrary.common.rxbus.RxBusHelper;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.ToastUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.baselibrary.widget.RecyclerViewDivider;
import com.nornenix.im.common.base.RefreshFragment;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.chat.page.FriendDetailActivity;
import com.nornenix.im.ui.main.adapter.DynamicListAdapter;
import com.nornenix.im.ui.main.bean.RidersDynamicListBean;
import com.nornenix.im.ui.main.presenters.SecondPresenter;
import com.nornenix.im.ui.personal.page.DynamicDetailActiviy;
import com.nornenix.im.ui.personal.page.PublishDynamicActivity;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tt.qd.tim.qiqi.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SecondFragment extends RefreshFragment<SecondPresenter> implements SecondPresenter.CallBack, EasyPermissions.PermissionCallbacks {
    private static final int RC_ADD_MOMENT = 1;
    private DynamicListAdapter dynamicListAdapter;
    LinearLayoutManager linearLayoutManager;

    /**
     * The right image and text get null listeners here because initView puts one click listener on
     * the whole right layout instead.
     */
    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle(getString(R.string.tab_second))
                .addRightImage(R.mipmap.publish, null)
                .addRightText("发布", null);
    }

    /**
     * Left empty: the first load is started by initData's autoRefresh.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout._fragment_second;
    }

    /**
     * The order matters: initView creates the adapter that initListener attaches to, and initData
     * starts loading only after the presenter callback is registered.
     */
    @Override
    protected void initEventAndData() {
        initView();
        initListener();
        initData();
    }

    private void initView() {
        initRefreshLayout();
        initRecyclerView();
        setEnableLoadMore(true);
        setEnableRefresh(true);
        // A single listener on the right layout covers both the publish image and the text.
        getToolbar().getRightLayout().setOnClickListener(view -> MyRouter.getInstance().navigation(getActivity(), PublishDynamicActivity.class, false));
        // The adapter starts empty; rows arrive later through setLoadMore.
        dynamicListAdapter = new DynamicListAdapter(new ArrayList<>(), 0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(mContext, linearLayoutManager.getOrientation(), R.color.color_EEE,1,true));
        mRecyclerView.setAdapter(dynamicListAdapter);
        // Releases a playing video once its row leaves the visible range, unless the player is in
        // full screen.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem;
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The range is recomputed on every scroll event from the layout manager built
                // above. Example: rows 3 to 7 visible and playback at position 9 gives 9 > 7, so
                // the video is released.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                //大于等于0说明有播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals(dynamicListAdapter.TAG)
                            && (position < firstVisibleItem || position > lastVisibleItem)) {
                        //滑出可见区域且不是全屏时释放播放
                        if (!GSYVideoManager.isFullState(getActivity())) {
                            GSYVideoManager.releaseAllVideos();
                            // Rebinding the row makes it redraw without the released player.
                            dynamicListAdapter.notifyItemChanged(position);
                        }
                    }
                }
            }
        });
    }

    private void initData() {
        // Turns the empty view off and starts the first page through the refresh layout.
        setEnableEmptyView(false);
        mRefreshLayout.autoRefresh();
    }

    private void initListener() {
        // This must run before any request so that results reach RidersDynamicListSuccess and
        // delRiderDynamicSuccess.
        getPresenter().onCallBack(this);
        // Opens the detail page with type 2 and the row's id, as a string, under "Data".
        dynamicListAdapter.setOnItemClickListener((adapter, view, position) -> MyRouter.getInstance().withInt("type", 2).withString("Data", "" + dynamicListAdapter.getData().get(position).getId()).navigation(getActivity(), DynamicDetailActiviy.class, false));
        dynamicListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.dynamic_comment_delete:
                    // Only the request is sent here; the row disappears when
                    // delRiderDynamicSuccess reloads the list.
                    getPresenter().delRiderDynamic("" + dynamicListAdapter.getData().get(position).getId());
                    break;
                case R.id.dynamic_user_head_civ:
                    // The row's member id is compared as a string with the stored account id, so
                    // tapping your own avatar does nothing.
                    if (!SPManager.getAccountId().equals("" + dynamicListAdapter.getData().get(position).getMemerId())) {
                        MyRouter.getInstance().withString("Data", "" + dynamicListAdapter.getData().get(position).getMemerId()).withInt("type", 1).navigation(getActivity(), FriendDetailActivity.class, false);
                    }
                    break;
                // Same rule as the avatar: only another member's name opens their page.
                case R.id.dynamic_user_name:
                    if (!SPManager.getAccountId().equals("" + dynamicListAdapter.getData().get(position).getMemerId())) {
                        MyRouter.getInstance().withString("Data", "" + dynamicListAdapter.getData().get(position).getMemerId()).withInt("type", 1).navigation(getActivity(), FriendDetailActivity.class, false);
                    }
                    break;
            }
        });
        // Hands the row index, the tapped image index and the row's image list to the preview
        // logic.
        dynamicListAdapter.onClickImage((view, itemPosition, imagePosition, list) -> {
            photoPreviewWrapper(itemPosition, imagePosition, (ArrayList<String>) list);
        });

        // Only type-0 messages whose text is PublicDynamic or SXDT trigger a reload, and only
        // while the refresh layout exists.
        RxBusHelper.doOnMainThread(this, EventMsg.class, msg -> {
            if (msg.getType() == 0) {
                if (!EmptyUtil.isEmpty(msg.getMsg()) && msg.getMsg().equals(RxBusContants.PublicDynamic)) {
                    if (mRefreshLayout != null) {
                        autoRefresh();
                    }
                } else if (!EmptyUtil.isEmpty(msg.getMsg()) && msg.getMsg().equals(RxBusContants.SXDT)) {
                    if (mRefreshLayout != null) {
                        autoRefresh();
                    }
                }
            }
        });
    }

    @OnClick({})
    public void onClick(View view) {
        view.getId();
    }


    @Override
    public void RidersDynamicListSuccess(RidersDynamicListBean ridersDynamicListBean) {
        // getData1().getPages() supplies the total page count that setLoadMore receives along with
        // the rows: a refresh replaces them, a later page is appended.
        setLoadMore(dynamicListAdapter, ridersDynamicListBean.getData(), ridersDynamicListBean.getData1().getPages());
    }

    /**
     * Shows the server's message, then reloads from the first page so the deleted row is gone.
     */
    @Override
    public void delRiderDynamicSuccess(BaseBean baseBean) {
        ToastUtil.s(baseBean.getMessage());
        mRefreshLayout.autoRefresh();
    }

    /**
     * This request code links the permission request, the annotated replay method and the denial
     * toast.
     */
    private static final int RC_PHOTO_PREVIEW = 1;
    /**
     * These three fields hold the last preview request while permission is pending; a newer
     * request overwrites them.
     */
    private int pendingItemPosition;
    private int pendingImagePosition;
    private ArrayList<String> pendingPreviewList;

    /**
     * EasyPermissions calls this once every permission requested under RC_PHOTO_PREVIEW is
     * granted, and it replays the stored request.
     */
    @AfterPermissionGranted(RC_PHOTO_PREVIEW)
    private void photoPreviewAfterPermission() {
        photoPreviewWrapper(pendingItemPosition, pendingImagePosition, pendingPreviewList);
    }

    /**
     * A null list returns at once with no permission request and no preview.
     */
    private void photoPreviewWrapper(int itemPosition, int imagePosition, ArrayList<String> list) {
        if (list == null) {
            return;
        }
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            // 保存的文件夹
            File downloadDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerDownload");
            BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(getContext());
            // One image is previewed by itself at imagePosition. Several images pass the whole
            // list plus the start index; for example, 3 paths with imagePosition 2 open on the
            // third. An empty list sets neither.
            if (list.size() == 1) {
                photoPreviewIntentBuilder
                        .previewPhoto(list.get(imagePosition)); // 当前预览的图片路径
            } else if (list.size() > 1) {
                photoPreviewIntentBuilder
                        .previewPhotos(list) // 所有图片的路径
                        .currentPosition(imagePosition); // 当前预览图片的索引
            }
            startActivity(photoPreviewIntentBuilder.build());
        } else {
            // The arguments are stored before asking because the grant arrives asynchronously,
            // through photoPreviewAfterPermission.
            pendingItemPosition = itemPosition;
            pendingImagePosition = imagePosition;
            pendingPreviewList = list;
            EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片", RC_PHOTO_PREVIEW, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied and the annotated replay method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a denied preview request shows the toast.
        if (requestCode == RC_PHOTO_PREVIEW) {
            ToastUtil.s("您拒绝了「图片预览」所需要的相关权限!");
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // A refresh or a load-more still running is ended so its indicator does not stay on while
        // the page is paused.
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
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void loadData() {
        // Sends the account id, PageIndex and PageSize as strings, and also passes the refresh
        // layout to the presenter.
        getPresenter().RidersDynamicList( SPManager.getAccountId(),  PageIndex + "",  PageSize + "",  mRefreshLayout);
    }
}
