/*
 * Shows a one-to-one or group chat screen on the chat UI kit and sends custom messages from it. On
 * each resume it reads a ChatInfo from the arguments, sets up the shared ChatLayout and title bar
 * by conversation type, and hands the layout to ChatLayoutHelper, whose callbacks open picker
 * screens for a result. onActivityResult turns each returned bean into a JSON CustomMessage and
 * sends it through the layout. The presenter loads gifts, the horn count and a distance, and its
 * callbacks update the view. An RxBus subscription reacts to sent-message events by accepting a
 * friend or using up a horn.
 */
package com.tt.qd.tim.qiqi.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;
import com.nornenix.baselibrary.common.router.MyRouter;
import com.nornenix.baselibrary.common.rxbus.EventMsg;
import com.nornenix.baselibrary.common.rxbus.RxBusContants;
import com.nornenix.baselibrary.common.rxbus.RxBusHelper;
import com.nornenix.baselibrary.utils.BaseSPManager;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.L;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.chat.adapter.GiveGiftItemAdapter;
import com.nornenix.im.ui.chat.bean.SendRedBean;
import com.nornenix.im.ui.chat.page.FriendDetailActivity;
import com.nornenix.im.ui.chat.page.GiveRedEnvelopeActivity;
import com.nornenix.im.ui.chat.page.SelectAddressActivity;
import com.nornenix.im.ui.chat.page.SendActivityActivity;
import com.nornenix.im.ui.chat.presenter.SendGiftPresenter;
import com.nornenix.im.ui.personal.bean.GiftListBean;
import com.nornenix.im.ui.personal.bean.MyTrumpetBean;
import com.nornenix.im.ui.personal.bean.SendActivityBean;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tt.qd.tim.qiqi.DemoApplication;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.base.ToolbarTimFragment;
import com.tt.qd.tim.qiqi.helper.ChatLayoutHelper;
import com.tt.qd.tim.qiqi.helper.CustomMessage;

/**
 * Acts as the view for SendGiftPresenter and as the listener for ChatLayoutHelper's input-panel
 * buttons. initialize() sets up the presenter and the bus, while the view itself is only set up in
 * onResume, so presenter callbacks that touch mTitleBar or helper assume the view has been set up
 * by then.
 */
public class ChatFragment extends ToolbarTimFragment<SendGiftPresenter>
        implements SendGiftPresenter.CallBack, ChatLayoutHelper.CallBack {

    /**
     * Static so that the static SendMessage, and code outside this class, can send into the chat
     * on screen; the last fragment to run initView owns it.
     */
    public static ChatLayout mChatLayout;
    private TitleBarLayout mTitleBar;

    /**
     * Static for the same reason as mChatLayout: SendMessage reads its type to mark text messages
     * as group or one-to-one.
     */
    private static ChatInfo mChatInfo;
    private ChatLayoutHelper helper;

    private GiveGiftItemAdapter giveGiftItemAdapter;

    /**
     * Holds the stored new-friend id as a string, so a missing numeric id reads as "0", which
     * addFriend treats as empty.
     */
    private String newFriendId;

    /**
     * Runs on every onResume, so listeners and the helper are built again each time the screen
     * comes back to the front. getView() must not be null here, which holds once the view has been
     * created.
     */
    private void initView() {
        // 从布局文件中获取聊天面板组件
        mChatLayout = getView().findViewById(R.id.chat_layout);
        // 导入初始化的配置
        mChatLayout.initDefault();
        // 传入会话信息
        mChatLayout.setChatInfo(mChatInfo);
        // 获取聊天面板标题栏
        mTitleBar = mChatLayout.getTitleBar();
        mTitleBar.setLeftIcon(R.mipmap._back_black);
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // The branch sets a shared is-group flag that other code reads, so it must run before any
        // message is built for this conversation.
        if (mChatInfo.getType() == TIMConversationType.C2C) {
            BaseSPManager.setIsGroup(false);
            // Asks the server for the distance to the other user; the answer comes back in
            // calculateTheDistanceSuccess, which replaces the right-hand button with the location
            // text.
            getPresenter().calculateTheDistance(mChatInfo.getId());
            // Reads the local friend list only; a non-friend gives null, and then no level badge
            // is shown.
            TIMFriend friends = TIMFriendshipManager.getInstance().queryFriend(mChatInfo.getId());
            if (friends != null) {
                if (friends.getTimUserProfile() != null) {
                    mTitleBar.getGrade().setVisibility(View.VISIBLE);
                    mTitleBar.getGrade().setText("V" + friends.getTimUserProfile().getLevel());
                }
            }
            //单聊设置右侧按钮点击事件
            mTitleBar.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DemoApplication.instance(), FriendDetailActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("Data", mChatInfo.getId());
                    DemoApplication.instance().startActivity(intent);
                }
            });
        } else if (mChatInfo.getType() == TIMConversationType.Group) {
            // Group chats get a white title bar and no right icon, so the friend-detail click set
            // in the one-to-one branch has no visible target here.
            BaseSPManager.setIsGroup(true);
            mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
            mTitleBar.getRightIcon().setVisibility(View.GONE);

        }


        // Long-press opens the message's pop-up menu; tapping an avatar opens the sender's
        // profile, but taps on one's own avatar do nothing.
        mChatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                // The menu is given the position shifted down by one, so the index passed on
                // differs from the one the list reports.
                mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                if (null == messageInfo)
                    return;
                ChatInfo info = new ChatInfo();
                info.setId(messageInfo.getFromUser());
                if (!messageInfo.isSelf()) {
                    // The profile screen gets type 1 for a sender in a group and type 2 for a
                    // one-to-one sender, so it can tell where it was opened from.
                    if (messageInfo.isGroup()) {
                        MyRouter.getInstance()
                                .withString("Data", info.getId())
                                .withInt("type", 1)
                                .navigation(getActivity(), FriendDetailActivity.class, false);
                    } else {
                        MyRouter.getInstance()
                                .withString("Data", info.getId())
                                .withInt("type", 2)
                                .navigation(getActivity(), FriendDetailActivity.class, false);
                    }

                }
            }
        });


        // The helper is built anew for the conversation type and calls back into enterRed,
        // enterGift, enterLocation and enterActivity when the user taps the panel's extra buttons.
        helper = new ChatLayoutHelper(getActivity(),mChatInfo.getType());
        helper.onCallBack(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The arguments must carry a serialized ChatInfo under "chatInfo"; without it the view is
        // left as is and no listeners are set.
        mChatInfo = (ChatInfo) getArguments().getSerializable("chatInfo");
        if (mChatInfo == null)
            return;
        initView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any voice message still playing so audio does not go on after the chat leaves the
        // screen.
        AudioPlayer.getInstance().stopPlay();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mChatLayout != null) {
            mChatLayout.exitChat();
            // Only clears the static layout when it still belongs to this fragment; if a newer
            // chat fragment has already set it, that one keeps working.
            if (mChatLayout.getTitleBar() == mTitleBar) {
                mChatLayout = null;
            }
        }
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        // Returning null leaves the base toolbar unused; the chat layout's own title bar is shown
        // instead.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_fragment;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initialize() {
        // The callback must be set before the three requests so that their results reach
        // giftListSuccess, myTrumpetSuccess and the other handlers.
        getPresenter().onCallBack(this);
        getPresenter().giftList();
        getPresenter().myTrumpet();

        // Handles only events of type 0 whose text equals the sendMessage constant; the request
        // field then says why the message was sent.
        RxBusHelper.doOnMainThread(this, EventMsg.class, eventMsg -> {
                    if (eventMsg.getType() == 0) {
                        if (!EmptyUtil.isEmpty(eventMsg.getMsg())) {
                            if (eventMsg.getMsg().equals(RxBusContants.sendMessage)) {
                                L.e("消息发送成功");
                                // A message sent to add a friend goes on to accept the stored
                                // friend id through the presenter.
                                if (eventMsg.getRequest() == RxBusContants.MessageAddFriden) {
                                    addFriend();
                                } else if (eventMsg.getRequest() == RxBusContants.MessageNormal) {
                                    // A normal message uses one horn: with 5 stored the count
                                    // becomes 4, is saved locally and sent to the server as "4".
                                    // Nothing stops the count going below zero.
                                    int speakycornSize = SPManager.memberhornSize() - 1;
                                    SPManager.setMemberhornSize(speakycornSize);
                                    getPresenter().speakerConsumption(mActivity, speakycornSize + "");
                                }
                            }
                        }
                    }
                }
        );
    }

    @Override
    protected void lazyLoad() {

    }


    @Override
    public void giftListSuccess(GiftListBean bean) {

        giveGiftItemAdapter = new GiveGiftItemAdapter(bean.getData());
        // Needs helper from initView; the gift adapter goes to the helper, which builds the custom
        // panel on mChatLayout.
        helper.customizeChatLayout(mChatLayout, giveGiftItemAdapter);
    }


    /**
     * Reads the pending friend id from preferences; with an id of 0 the string is "0" and the
     * request is skipped with a log line only.
     */
    public void addFriend() {
        newFriendId = SPManager.getNewFriendId() + "";
        L.e("添加好友：" + newFriendId);
        if (!TextUtils.isEmpty(newFriendId) && !newFriendId.equals("0")) {
            getPresenter().agreeFriend(mActivity, newFriendId);
        } else {
            L.e("添加好友id为空");
        }

    }

    @Override
    public void agreeFriendSuccess(BaseBean bean) {
        // The friend added is always the other side of this chat, not newFriendId, so this relies
        // on the chat partner being the person accepted.
        String id = mChatInfo.getId();
        TIMFriendRequest request = new TIMFriendRequest(id); // 加好友的id 就是聊天界面里的对方id
        // 双向添加
        request.setAddType(2);
        request.setAddSource("android"); // 申请来源
        TIMFriendshipManager.getInstance().addFriend(request, new TIMValueCallBack<TIMFriendResult>() {
            @Override
            public void onError(int code, String desc) {
                L.e("addFriend err code = " + code + ", desc = " + desc);
                ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess(TIMFriendResult result) {
                L.i("addFriend success result = " + result.toString());
                // Each known result code maps to its own toast; any other code shows the raw code
                // and info text in a long toast.
                switch (result.getResultCode()) {
                    case 30539:
                        ToastUtil.toastShortMessage("等待好友审核同意");
                        break;
                    case 30014:
                        ToastUtil.toastShortMessage("对方的好友数已达系统上限");
                        break;
                    case 30010:
                        ToastUtil.toastShortMessage("您的好友数已达系统上限");
                        break;
                    case 30001:
                        // Code 30001 has two meanings here, told apart by the result info string:
                        // an existing friend or a full friend list.
                        if (TextUtils.equals(result.getResultInfo(), "Err_SNS_FriendAdd_Friend_Exist")) {
                            ToastUtil.toastShortMessage("对方已是您的好友");
                        } else {
                            ToastUtil.toastShortMessage("您的好友数已达系统上限");
                        }
                        break;
                    case 30515:
                        ToastUtil.toastShortMessage("被加好友在自己的黑名单中");
                        break;
                    case 0:
                        ToastUtil.toastShortMessage("成功添加好友");
                        // Only on success is a thank-you text sent into the chat, through the
                        // static SendMessage.
                        SendMessage("谢谢你送我的礼物，现在可以开始跟我聊天了");
                        break;
                    case 30516:
                        ToastUtil.toastShortMessage("对方禁止加好友");
                        break;
                    case 30525:
                        ToastUtil.toastShortMessage("您已被被对方设置为黑名单");
                        break;
                    default:
                        ToastUtil.toastLongMessage(result.getResultCode() + " " + result.getResultInfo());
                }
            }
        });
    }

    @Override
    public void speakerConsumptionSuccess(BaseBean bean) {

    }

    @Override
    public void calculateTheDistanceSuccess(BaseBean bean) {
        // Hides the right-hand button group and shows the server message in the location area
        // instead.
        mTitleBar.getRightGroup().setVisibility(View.GONE);
        mTitleBar.getLocationGroup().setVisibility(View.VISIBLE);
        mTitleBar.getLocation().setText(bean.getMessage());
    }

    @Override
    public void myTrumpetSuccess(MyTrumpetBean bean) {
        // Stores the user's horn count locally; the bus handler in initialize reads it and lowers
        // it by one per normal message.
        SPManager.setMemberhornSize(bean.getData().getMemberhornSize());
    }

    /**
     * Static, so it relies on mChatLayout and mChatInfo being set by a live fragment; calling it
     * before initView or after onDestroy clears them would fail.
     */
    public static void SendMessage(String msg) {
        MessageInfo info = MessageInfoUtil.buildTextMessage(msg);
        if (mChatInfo.getType() == TIMConversationType.Group) {
            info.setGroup(true);
        } else {
            info.setGroup(false);
        }
        mChatLayout.sendMessage(info, false);
    }


    // 请求码 / 返回码
    public static final int sendRed = 5001;
    /**
     * These values are used both as request codes for startActivityForResult and as result codes
     * the picker screens must return.
     */
    public static final int sendGift = 5002;
    public static final int sendLocation = 5003;
    public static final int sendActivity = 5004;


    /**
     * Left empty, so a host that forwards results here sees no effect.
     */
    public void onActivityResultFromFragment(int requestCode, int resultCode, Intent data) {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with no intent or no extras are ignored, so a picker that is cancelled sends
        // nothing.
        if (data != null) {
            if (data.getExtras() != null) {
                L.e("接收数据：" + requestCode + "   resultCode:" + resultCode);
                // Chooses the message by resultCode, not requestCode, so each picker must finish
                // with the matching constant as its result code.
                switch (resultCode) {
                    case sendLocation:
                        //定位返回数据
                        PoiItem address = data.getExtras().getParcelable("Location");
                        // A location without a point is dropped, since latitude and longitude are
                        // needed for the payload.
                        if (address == null || address.getLatLonPoint() == null) {
                            break;
                        }
                        Gson gson_loc = new Gson();
                        CustomMessage redBean_loc = new CustomMessage();
                        // The version field marks the payload kind for the receiving side: 114
                        // location, 112 gathering, 111 red packet.
                        redBean_loc.version = 114;
                        redBean_loc.imgurl = SPManager.getHead();
                        redBean_loc.identifier = SPManager.getAccountId() + "";
                        redBean_loc.imgurlStr = SPManager.getCar();
                        // The sender fields come from the user's stored profile, not from the
                        // picked place.
                        redBean_loc.name = SPManager.getNiname() + "";

                        CustomMessage.dataDic locdatadic = new CustomMessage.dataDic();
                        locdatadic.setCity(address.getCityName() + "");
                        locdatadic.setCountry("");
                        locdatadic.setCountryCode("");
                        locdatadic.setName(address.getTitle() + "");
                        locdatadic.setThoroughfare(address.getSnippet() + "");
                        locdatadic.setLatitude(address.getLatLonPoint().getLatitude() + "");
                        locdatadic.setLongitude(address.getLatLonPoint().getLongitude() + "");

                        redBean_loc.setDataDic(locdatadic);
                        // The whole CustomMessage, dataDic included, is turned into JSON by Gson
                        // and carried as the body of a location message.
                        MessageInfo info = MessageInfoUtil.buildLocationMessage(gson_loc.toJson(redBean_loc));
                        if (mChatInfo.getType() == TIMConversationType.Group) {
                            info.setGroup(true);
                        } else {
                            info.setGroup(false);
                        }
                        mChatLayout.sendMessage(info, false);
                        break;
                    case sendActivity:
                        //聚会发送消息
                        SendActivityBean activityBeans = (SendActivityBean) data.getExtras().getSerializable("Activity");
                        Gson gson_sendActivity = new Gson();
                        CustomMessage message_sendActivity = new CustomMessage();
                        message_sendActivity.version = 112;
                        message_sendActivity.imgurl = SPManager.getHead();
                        message_sendActivity.senderStr = "发起了聚会";
                        message_sendActivity.titleStr = activityBeans.getData().getActivityTheme();
                        message_sendActivity.identifier = activityBeans.getData().getSendMemberId() + "";
                        message_sendActivity.imgurlStr = activityBeans.getData().getLable();
                        message_sendActivity.name = activityBeans.getData().getSendMemberNickName() + "";

                        CustomMessage.dataDic dataActivityDic = new CustomMessage.dataDic();
                        dataActivityDic.setId(activityBeans.getData().getId() + "");
                        dataActivityDic.setState(activityBeans.getData().getState() + "");
                        dataActivityDic.setStartTimeStr(activityBeans.getData().getStartTimeStr() + "");
                        dataActivityDic.setCumulativeNumberOfPeople(activityBeans.getData().getCumulativeNumberOfPeople() + "");
                        dataActivityDic.setActivityTheme(activityBeans.getData().getActivityTheme() + "");
                        dataActivityDic.setLable(activityBeans.getData().getLable() + "");
                        dataActivityDic.setSendMemberAge(activityBeans.getData().getSendMemberAge() + "");
                        dataActivityDic.setSendMemberSex(activityBeans.getData().getSendMemberSex() + "");
                        dataActivityDic.setPerSize(activityBeans.getData().getPerSize() + "");
                        dataActivityDic.setAddress(activityBeans.getData().getAddress() + "");
                        dataActivityDic.setSendMemberId(activityBeans.getData().getSendMemberId() + "");
                        dataActivityDic.setReason(activityBeans.getData().getReason() + "");
                        dataActivityDic.setAddTime(activityBeans.getData().getAddTime() + "");
                        // The list field is sent empty in every payload built here.
                        dataActivityDic.setList("");
                        dataActivityDic.setAverageDiamondsSize(activityBeans.getData().getAverageDiamondsSize() + "");
                        dataActivityDic.setSendMemberHead(activityBeans.getData().getSendMemberHead() + "");
                        dataActivityDic.setStartTime(activityBeans.getData().getStartTime() + "");
                        dataActivityDic.setSendMemberNickName(activityBeans.getData().getSendMemberNickName() + "");

                        message_sendActivity.setDataDic(dataActivityDic);
                        MessageInfo activityInfo = MessageInfoUtil.buildActivityPacketMessage(gson_sendActivity.toJson(message_sendActivity));
                        // Gathering messages are always marked as group, whatever the conversation
                        // type.
                        activityInfo.setGroup(true);
                        mChatLayout.sendMessage(activityInfo, false);
                        break;
                    case sendRed:
                        // Reads the red packet bean under "Red"; its values fill both the
                        // top-level fields and the dataDic copy.
                        SendRedBean.DataBean redBean = (SendRedBean.DataBean) data.getExtras().getSerializable("Red");
                        L.e("红包:" + redBean.getRedLogGoldSize() + "\n人数：" + redBean.getRedLogRedSize());
                        Gson gson = new Gson();
                        CustomMessage message = new CustomMessage();

                        message.version = 111;
                        message.isXZ = redBean.getRedLogSex();
                        message.identifier = redBean.getRedLogMemberId() + "";
                        message.name = redBean.getRedLogMemberNickName() + "";
                        message.imgurl = redBean.getRedLogMemberHead() + "";
                        message.money = redBean.getRedLogGoldSize() + "";
                        // num keeps its own type from the bean, while the dataDic copy is turned
                        // into a string.
                        message.num = redBean.getRedLogRedSize();
                        message.tit = redBean.getRedLogRemarks() + "";

                        CustomMessage.dataDic dataRedBagDic = new CustomMessage.dataDic();
                        dataRedBagDic.setRedLogMemberHead(redBean.getRedLogMemberHead() + "");
                        dataRedBagDic.setRedLogEndTime(redBean.getRedLogEndTime() + "");
                        dataRedBagDic.setRedLogId(redBean.getRedLogId() + "");
                        dataRedBagDic.setRedLogSex(redBean.getRedLogSex() + "");
                        dataRedBagDic.setRedLogSendTime(redBean.getRedLogSendTime() + "");
                        dataRedBagDic.setRedLogNumberReceipts(redBean.getRedLogNumberReceipts() + "");
                        dataRedBagDic.setType(redBean.getType() + "");
                        dataRedBagDic.setRedLogMemberId(redBean.getRedLogMemberId() + "");
                        dataRedBagDic.setRedLogGoldSize(redBean.getRedLogGoldSize() + "");
                        dataRedBagDic.setRedLogRemarks(redBean.getRedLogRemarks() + "");
                        dataRedBagDic.setRedLogRedSize(redBean.getRedLogRedSize() + "");
                        dataRedBagDic.setList("");
                        dataRedBagDic.setRedLogMemberNickName(redBean.getRedLogMemberNickName() + "");
                        dataRedBagDic.setRedLogNumberRemaining(redBean.getRedLogNumberRemaining() + "");

                        message.setDataDic(dataRedBagDic);
                        // Sent the same way as the location message: JSON body, group flag from
                        // the conversation type, then sendMessage.
                        MessageInfo info_red = MessageInfoUtil.buildRedPacketMessage(gson.toJson(message));
                        if (mChatInfo.getType() == TIMConversationType.Group) {
                            info_red.setGroup(true);
                        } else {
                            info_red.setGroup(false);
                        }
                        mChatLayout.sendMessage(info_red, false);
                        break;

                }
            }
        }
    }

    @Override
    public void enterRed() {
        //发红包
        if (mChatInfo.getType() == TIMConversationType.Group) {
            // The red packet screen gets type 1 in a group and 0 in a one-to-one chat, and its
            // result comes back as sendRed.
            Intent red = new Intent(mContext, GiveRedEnvelopeActivity.class);
            red.putExtra("type", 1);
            startActivityForResult(red, sendRed);
        } else {
            Intent red = new Intent(mContext, GiveRedEnvelopeActivity.class);
            red.putExtra("type", 0);
            startActivityForResult(red, sendRed);
        }

    }

    @Override
    public void enterGift() {
        //礼物

    }


    @Override
    public void enterLocation() {
        //定位
        Intent location = new Intent(mContext, SelectAddressActivity.class);
        // Type 1 is passed to the address picker; the chosen PoiItem comes back under "Location"
        // with result code sendLocation.
        location.putExtra("type", 1);
        startActivityForResult(location, sendLocation);
    }


    @Override
    public void enterActivity() {
        //聚会
        Intent sendActivity = new Intent(mContext, SendActivityActivity.class);
        // The chosen gathering comes back under "Activity" with result code sendActivity; the
        // qualified name is used because the local Intent has the same name as the constant.
        startActivityForResult(sendActivity, ChatFragment.sendActivity);

    }

}
