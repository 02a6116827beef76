/*
 * Home page fragment that loops a launch video, shows the latest sender and text from one fixed
 * group conversation, and shows the top entry of one of two ranking lists. Setup runs once in
 * initEventAndData. The video plays from a cached file under Constants.filesPath when that file
 * exists; otherwise it streams from the file host while a download fills the cache. The presenter
 * returns ranking, match and version results through the CallBack methods, and a version result
 * with a new launch page deletes the cache and restarts the stream-and-download path. onResume,
 * and a matching EventMsg on the bus, re-run playback and re-read the group's last message.
 */
package com.nornenix.im.ui.main.pages;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornenix.baselibrary.common.router.MyRouter;
import com.nornenix.baselibrary.common.rxbus.EventMsg;
import com.nornenix.baselibrary.common.rxbus.RxBusContants;
import com.nornenix.baselibrary.common.rxbus.RxBusHelper;
import com.nornenix.baselibrary.network.MyRetrofit;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.FileUtil;
import com.nornenix.baselibrary.utils.L;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.app.Constants;
import com.nornenix.im.common.ui.bean.UpdateBean;
import com.nornenix.im.common.utils.GlideUtil;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.home.bean.MatchFriendsBean;
import com.nornenix.im.ui.home.page.FriendsMatchActivity;
import com.nornenix.im.ui.main.presenters.FirstPresenter;
import com.nornenix.im.ui.personal.bean.CharmListBean;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.tt.qd.tim.qiqi.DemoApplication;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.base.ToolbarTimFragment;
import com.tt.qd.tim.qiqi.chat.ChatTimActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter results reach this fragment through FirstPresenter.CallBack only after initListener
 * registers it with onCallBack.
 */
public class FirstFragment extends ToolbarTimFragment<FirstPresenter> implements FirstPresenter.CallBack {

    /**
     * Returns a fragment with an empty arguments bundle; no state is passed in.
     */
    public static FirstFragment newInstance() {
        Bundle args = new Bundle();
        FirstFragment fragment = new FirstFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.home_bg_iv)
    ImageView ivBg;
    @BindView(R.id.firit_civ)
    CircleImageView cirLast;
    @BindView(R.id.home_tv)
    TextView tv;
    @BindView(R.id.home_niname)
    TextView tvNiname;
    @BindView(R.id.home_switch_tv)
    TextView tvSwitch;
    @BindView(R.id.frist_tv)
    TextView tvLast;
    @BindView(R.id.test_surfaceView)
    VideoView videoView;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.ll)
    LinearLayout ll;

    /**
     * Both are assigned in initPlay and read by the download callback in NetVidew, so initPlay
     * must have run before a download finishes.
     */
    private File dir;
    private File file;

    @Override
    protected int getLayoutId() {
        return R.layout._fragment_first;
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected void initEventAndData() {
        L.e("initEventAndData");
        hideStatusBar();
        initView();
        // initListener must run before initData, because it registers this fragment as the
        // presenter callback before initData sends its requests.
        initListener();
        initData();
        initPlay();
    }

    /**
     * With the cached file present it plays that file directly. Without it, it streams and
     * downloads only when a launch page name is stored, and otherwise leaves the video idle.
     */
    private void initPlay() {

        String fileName = Constants.filesPath + Constants.homeName;
        dir = new File(Constants.filesPath);
        file = new File(fileName);
        L.e("缓存登录视频：" + SPManager.loginImage() + "\n是否缓存：" + file.exists());
        // Makes sure Constants.filesPath exists before the file is checked.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (!file.exists()) {
            if (!EmptyUtil.isEmpty(SPManager.launchPage())) {
                NetVidew();
            }
        } else {
            palyVideo(file);
        }

    }

    /**
     * Plays the launch video straight from the file host and, in parallel, downloads the same name
     * to Constants.filesPath1 as Constants.homeName. Playback switches to the local copy only when
     * the download reports completion and the file exists.
     */
    private void NetVidew() {
        Uri uri = Uri.parse("http://files.example/" + SPManager.launchPage());
        videoView.setVideoURI(uri);
        videoView.requestFocus();
        videoView.setOnPreparedListener(mp -> mp.setLooping(true));
        videoView.start();
        L.e("播放视频http://files.example/" + SPManager.launchPage());

        MyRetrofit.create().build("http://files.example/")
                .isShowDialog(false)
                .doDownLoad((RxAppCompatActivity) mActivity, SPManager.launchPage(), Constants.filesPath1, Constants.homeName, new OnRetrofit.OnDownLoadListener() {
                    @Override
                    public void onSuccess(int progress, long length) {
                        L.e("下载成功:" + progress + "     length:" + length);
                        // onSuccess is called with progress values. Only the value 100 switches
                        // the source, and only if a file exists at the path held in file.
                        if (progress == 100) {
                            if (file.exists()) {
                                palyVideo(file);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed download is only logged, so the streamed playback started above
                        // keeps running. Because no cached file exists, the next resume streams
                        // again.
                        L.e("下载失败:");
                    }
                });
    }

    /**
     * Plays a local file on loop. Looping is set in the prepared listener because that callback is
     * where the MediaPlayer is handed over.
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

    /**
     * Re-fetched on every onResume for the conversation with id groupId.
     */
    protected TIMConversation mCurrentConversation;
    private int numberOfMatches = 5;
    private String groupId = "@TGS#2NA7BGSGI";
    private String groupName = "世界之窗";
    /**
     * Holds the profile of the last message's sender, filled asynchronously in onResume's profile
     * callback. It is reused across resumes, so its fields are overwritten each time.
     */
    private ContactItemBean bean = new ContactItemBean();

    @Override
    public void onResume() {
        // videoView is null while views are not bound, so playback only restarts while they are
        // attached.
        if (videoView != null) {
            initPlay();
        }

        mCurrentConversation = TIMManager.getInstance()
                .getConversation(
                        TIMConversationType.Group,    //会话类型：群组
                        groupId);
        // getLastMsg returns null when the group has no message; then neither the avatar nor the
        // text is updated.
        TIMMessage lastMsg = mCurrentConversation.getLastMsg();
        if (lastMsg != null) {
            L.e("最新群消息：" + lastMsg.toString());
            String sender = lastMsg.getSender();
            List<String> list = new ArrayList<>();
            list.add(sender);
            bean.setFriend(false);
            // Requests only the sender's profile. The result arrives later, so the view null check
            // is repeated inside the callback.
            TIMFriendshipManager.getInstance().getUsersProfile(list, false, new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onError(int i, String s) {
                    TUIKitLog.e("获取好友信息", "loadUserProfile err code = " + i + ", desc = " + s);
                    ToastUtil.toastShortMessage("Error code = " + i + ", desc = " + s);
                }

                @Override
                public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                    // Accepts exactly one profile, matching the single id requested; any other
                    // result is ignored.
                    if (timUserProfiles != null && timUserProfiles.size() == 1) {
                        TIMUserProfile timUserProfile = timUserProfiles.get(0);
                        bean.setNickname(timUserProfile.getNickName());
                        bean.setId(timUserProfile.getIdentifier());
                        bean.setAvatarurl(timUserProfile.getFaceUrl());
                        bean.setCar(timUserProfile.getSelfSignature());
                        bean.setLevel(timUserProfile.getLevel());
                        if (cirLast != null) {
                            // Role 0 shows the sender's own avatar and role 1 a fixed image; any
                            // other role leaves the avatar unchanged. Both calls pass home_head as
                            // the two fallback images.
                            if (timUserProfile.getRole() == 0) {
                                GlideUtil.load(cirLast, bean.getAvatarurl(), R.mipmap.home_head, R.mipmap.home_head);
                            } else
                                    if (timUserProfile.getRole() == 1) {
                                GlideUtil.load(cirLast, "http://media.example:8445/nv.png", R.mipmap.home_head, R.mipmap.home_head);
                            }

                        }
                    }
                }
            });

            // Converts the message and takes the first entry. Its extra, cast to String, is the
            // text shown, with a fixed line when it is empty.
            List<MessageInfo> infos = MessageInfoUtil.TIMMessage2MessageInfo(lastMsg, true);
            MessageInfo messageInfo = infos.get(0);
            L.e("转换后的消息信息：" + messageInfo.toString());
            if (tvLast != null) {
                if (EmptyUtil.isEmpty((String) messageInfo.getExtra())) {
                    tvLast.setText("怎么没人说话？都在忙什么？");
                } else {
                    tvLast.setText((String) messageInfo.getExtra());
                }
            }
        }
        super.onResume();
    }

    private void initView() {
        // Paints both labels with a horizontal gold gradient whose width is text size times
        // character count; for example, 4 characters at 40px span 160px. CLAMP holds the end
        // colours beyond that width. tvNiname's gradient is sized from its layout text before the
        // text is cleared, so later names reuse that width.
        LinearGradient mLinearGradient = new LinearGradient(0F, 0F, tv.getPaint().getTextSize()*tv.getText().length(), 0F,
                Color.parseColor("#CFA050"), Color.parseColor("#F7E287"), Shader.TileMode.CLAMP);
        tv.getPaint().setShader(mLinearGradient);
        tv.invalidate();
        LinearGradient mLinearGradient1 = new LinearGradient(0F, 0F, tvNiname.getPaint().getTextSize()*tvNiname.getText().length(), 0F,
                Color.parseColor("#CFA050"), Color.parseColor("#F7E287"), Shader.TileMode.CLAMP);
        tvNiname.getPaint().setShader(mLinearGradient1);
        tvNiname.invalidate();
        tvNiname.setText("");
    }

    private void initData() {
        // Results come back through mapAndVersionSuccess and prideListSuccess.
        getPresenter().mapAndVersion();
        getPresenter().prideList("1", "1");
    }

    private void initListener() {
        getPresenter().onCallBack(this);
        // Tapping ll hides rl; the bus handler below shows it again.
        ll.setOnClickListener(v -> rl.setVisibility(View.GONE));
        // Events arrive on the main thread. Only type 0 with message selectFrist is handled: it
        // refreshes as onResume does and, when a launch page name is stored, shows rl and restarts
        // the video if it is not playing.
        RxBusHelper.doOnMainThread(this, EventMsg.class, msgEvent -> {
            if (msgEvent.getType() == 0) {
                L.e("token:   " + SPUtil.get(com.nornenix.baselibrary.network.constants.Constants.TokenKey, ""));
                if (EmptyUtil.isEmpty(msgEvent.getMsg()))
                    return;
                if (msgEvent.getMsg().equals(RxBusContants.selectFrist)) {
                    onResume();
                    if (!EmptyUtil.isEmpty(SPManager.launchPage())) {
                        if (rl != null && videoView != null) {
                            rl.setVisibility(View.VISIBLE);
                            L.e("是否播放：" + videoView.isPlaying());
                            if (!videoView.isPlaying()) {
                                videoView.start();
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        L.e("lazyLoad");
    }

    @OnClick({R.id.home_switch_ll, R.id.home_chat_ll, R.id.home_car_march_ll, R.id.home_sour_march_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_switch_ll:
                // Each tap flips the label and requests the other ranking list. The label text is
                // the only record of which list is showing.
                if (tvSwitch.getText().toString().equals("豪气榜")) {
                    tvSwitch.setText("魅力榜");
                    getPresenter().charmList("1", "1");
                } else {
                    tvSwitch.setText("豪气榜");
                    getPresenter().prideList("1", "1");
                }
                break;
            case R.id.home_chat_ll:
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.Group);
                chatInfo.setId(groupId);
                chatInfo.setChatName(groupName);
                // Starts the chat from the application context, which needs FLAG_ACTIVITY_NEW_TASK
                // because no activity context is used.
                Intent intent = new Intent(DemoApplication.instance(), ChatTimActivity.class);
                intent.putExtra("chatInfo", chatInfo);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                DemoApplication.instance().startActivity(intent);
                break;
            case R.id.home_car_march_ll:
                // Both match requests send the stored coordinates; results come back in
                // ridersMatchSuccess or soulMatchSuccess.
                getPresenter().ridersMatch(SPManager.latitude(), SPManager.lontitude(), "1", "10");
                break;
            case R.id.home_sour_march_ll:
                getPresenter().soulMatch(SPManager.latitude(), SPManager.lontitude(), "1", "10");
                break;
        }
    }

    @Override
    public void charmListSuccess(CharmListBean charmListBean) {
        // Shows the first entry's nickname and head image. An empty list leaves the previous
        // values in place.
        if (!EmptyUtil.isEmpty(charmListBean.getData())) {
            tvNiname.setText("" + charmListBean.getData().get(0).getNickName());
            GlideUtil.load(ivBg, charmListBean.getData().get(0).getHead(), R.mipmap.home_bg_default, R.mipmap.home_bg_default);
        }
    }

    @Override
    public void prideListSuccess(CharmListBean charmListBean) {
        // Handled the same way as charmListSuccess, for the other list.
        if (!EmptyUtil.isEmpty(charmListBean.getData())) {
            tvNiname.setText("" + charmListBean.getData().get(0).getNickName());
            GlideUtil.load(ivBg, charmListBean.getData().get(0).getHead(), R.mipmap.home_bg_default, R.mipmap.home_bg_default);
        }
    }

    @Override
    public void ridersMatchSuccess(MatchFriendsBean matchFriendsBean) {
        if (EmptyUtil.isEmpty(matchFriendsBean.getData())) {
            com.nornenix.baselibrary.utils.ToastUtil.s("匹配结果为空");
        } else {
            // Both match results open FriendsMatchActivity with the whole bean as Data. The type
            // is 1 here and 2 in soulMatchSuccess, which tells the two apart.
            MyRouter.getInstance().withSerializable("Data", matchFriendsBean).withInt("type", 1).navigation(getActivity(), FriendsMatchActivity.class, false);
        }
    }

    @Override
    public void soulMatchSuccess(MatchFriendsBean matchFriendsBean) {
        if (EmptyUtil.isEmpty(matchFriendsBean.getData())) {
            com.nornenix.baselibrary.utils.ToastUtil.s("匹配结果为空");
        } else {
            MyRouter.getInstance().withInt("type", 2).withSerializable("Data", matchFriendsBean).navigation(getActivity(), FriendsMatchActivity.class, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            // stopPlayback ends playback and suspend releases the player once the fragment is
            // destroyed.
            videoView.stopPlayback();
            videoView.suspend();
        }
    }

    @Override
    public void mapAndVersionSuccess(UpdateBean mapAndVersion) {
        // Work happens only for a non-empty launch page that differs from the stored one. The old
        // cached video is deleted and the new name is stored before NetVidew, because NetVidew
        // reads the name from SPManager.
        if (!EmptyUtil.isEmpty(mapAndVersion.getData().getLaunchPage())) {
            if (!SPManager.launchPage().equals(mapAndVersion.getData().getLaunchPage())) {
                FileUtil.deleteSingleFile(Constants.filesPath + Constants.homeName);
                SPManager.setLaunchPage(mapAndVersion.getData().getLaunchPage());
                NetVidew();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            // Pauses when the page is left; onResume restarts playback through initPlay.
            videoView.pause();
        }
    }
}
