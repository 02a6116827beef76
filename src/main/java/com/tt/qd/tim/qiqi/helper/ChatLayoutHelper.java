/*
 * Configures a chat screen and runs its gift flow. It picks the background, text colours and extra
 * input-panel actions by conversation type, and routes custom messages to a renderer for each
 * kind. The gift flow runs from customizeChatLayout, which stores the adapter and peer id, to the
 * gift action and initpopSendGift, then handleLogic wiring the popup, the send-button checks, the
 * SendGiftData request, and finally senGift posting a version-113 message. The popup, the count
 * and price labels, the adapter and the server response are shared instance fields. So
 * customizeChatLayout must run before the popup opens, and onCallBack must register a CallBack
 * before any other action is tapped.
 */
package com.tt.qd.tim.qiqi.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.nornenix.baselibrary.common.rxbus.EventMsg;
import com.nornenix.baselibrary.common.rxbus.RxBusContants;
import com.nornenix.baselibrary.common.rxbus.RxBusHelper;
import com.nornenix.baselibrary.network.MyRetrofit;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.utils.BaseSPManager;
import com.nornenix.baselibrary.utils.DisplayUtil;
import com.nornenix.baselibrary.utils.L;
import com.nornenix.baselibrary.utils.RecyclerViewUtil;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.baselibrary.utils.ScreenUtil;
import com.nornenix.im.common.app.App;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.chat.adapter.GiveGiftItemAdapter;
import com.nornenix.im.ui.chat.bean.SendGiftBean;
import com.nornenix.im.ui.personal.bean.GiftListBean;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.BaseInputFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.chat.ChatFragment;
import com.tt.qd.tim.qiqi.utils.DemoLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatLayoutHelper {
    private static final String TAG = ChatLayoutHelper.class.getSimpleName();
    /**
     * Cast to Activity when the popup is shown and to RxAppCompatActivity for the gift request, so
     * it must be both.
     */
    private Context mContext;
    private TIMConversationType type;
    /**
     * Peer id read from the ChatInfo in customizeChatLayout and sent as memberId in the gift
     * request.
     */
    private String id;
    /**
     * Count label of the current gift popup; it is replaced each time a popup is built.
     */
    private TextView tv;
    /**
     * The red envelope, location and activity actions call this without a null check, so it must
     * be set first.
     */
    private CallBack callBack;

    public void onCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Hands the non-gift panel actions to the hosting screen; the gift action is handled inside
     * this helper instead.
     */
    public interface CallBack {
        void enterRed();

        void enterLocation();

        void enterGift();

        void enterActivity();
    }

    public ChatLayoutHelper(Context mContext, TIMConversationType type) {
        this.mContext = mContext;
        this.type = type;
    }

    /**
     * Must run before any gift action, because the popup and the request read the adapter and peer
     * id stored here.
     */
    public void customizeChatLayout(ChatLayout layout, GiveGiftItemAdapter giveGiftItemAdapter) {
        this.giveGiftItemAdapter = giveGiftItemAdapter;
        CustomAVCallUIController.getInstance().setUISender(layout);
        id = layout.getChatInfo().getId();
        L.e("聊天对象ID:" + id);

        MessageLayout messageLayout = layout.getMessageLayout();
        InputLayout inputLayout = layout.getInputLayout();

        // Group chats get a black background and the activity action; every other type gets a
        // white background and the gift action. The red envelope and location actions below are
        // added in both cases.
        if (type == TIMConversationType.Group) {
            messageLayout.setBackground(new ColorDrawable(Color.BLACK));
            messageLayout.setRightChatContentFontColor(App.getInstance().getResources().getColor(R.color.black));
            messageLayout.setLeftChatContentFontColor(App.getInstance().getResources().getColor(R.color.black));
            InputMoreActionUnit action = new InputMoreActionUnit();
            action.setIconResId(R.drawable.fabuhuodong);
            action.setTitleId(R.string.act);
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.enterActivity();
                }
            });
            inputLayout.addAction(action);
        } else {
            messageLayout.setBackground(new ColorDrawable(Color.WHITE));
            messageLayout.setRightChatContentFontColor(App.getInstance().getResources().getColor(R.color.white));
            messageLayout.setLeftChatContentFontColor(App.getInstance().getResources().getColor(R.color.black));
            InputMoreActionUnit action1 = new InputMoreActionUnit();
            action1.setIconResId(R.drawable.fasongliwu);
            action1.setTitleId(R.string.gift);
            action1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initpopSendGift();
                }
            });
            inputLayout.addAction(action1);
        }
        // Custom messages in this list are drawn by CustomMessageDraw, which needs this helper's
        // context.
        messageLayout.setOnCustomMessageDrawListener(new CustomMessageDraw());

        InputMoreActionUnit redAction = new InputMoreActionUnit();

        //初始化一个Action
        redAction.setIconResId(R.drawable.fasonghongbao);
        redAction.setTitleId(R.string.red_envelope);
        //处理当用户点击时的逻辑
        redAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.enterRed();
            }
        });
        inputLayout.addAction(redAction);
        //地点
        InputMoreActionUnit inputMoreActionTestModel1 = new InputMoreActionUnit();
        //初始化一个Action
        inputMoreActionTestModel1.setIconResId(R.mipmap.chat_loaction);
        inputMoreActionTestModel1.setTitleId(R.string.loction);
        //处理当用户点击时的逻辑
        inputMoreActionTestModel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.enterLocation();
            }
        });
        inputLayout.addAction(inputMoreActionTestModel1);
    }

    /**
     * Alternative input panel with two test buttons. Each button sends a default-constructed
     * CustomMessage serialized with Gson, and does nothing beyond the toast when no chat layout is
     * attached.
     */
    public static class CustomInputFragment extends BaseInputFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View baseView = inflater.inflate(R.layout.test_chat_input_custom_fragment, container, false);
            Button btn1 = (Button) baseView.findViewById(R.id.test_send_message_btn1);
            Button btn2 = (Button) baseView.findViewById(R.id.test_send_message_btn2);
            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.toastShortMessage("自定义的按钮1");
                    if (getChatLayout() == null) {
                        return;
                    }
                    CustomMessage customMessage = new CustomMessage();
                    Gson gson = new Gson();
                    String data = gson.toJson(customMessage);
                    MessageInfo messageInfo = MessageInfoUtil.buildCustomMessage(data);
                    getChatLayout().sendMessage(messageInfo, false);
                }
            });
            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.toastShortMessage("自定义的按钮2");
                    if (getChatLayout() == null) {
                        return;
                    }
                    CustomMessage customMessage = new CustomMessage();
                    Gson gson = new Gson();
                    String data = gson.toJson(customMessage);
                    MessageInfo messageInfo = MessageInfoUtil.buildCustomMessage(data);
                    getChatLayout().sendMessage(messageInfo, false);
                }
            });
            return baseView;
        }
    }

    /**
     * Non-static so that it can pass mContext to the gift and location renderers. Only custom
     * elements are handled, and the JSON version field picks the renderer; bad JSON, a null parse
     * or an unknown version only logs, and nothing is drawn.
     */
    public class CustomMessageDraw implements IOnCustomMessageDrawListener {

        @Override
        public void onDraw(ICustomMessageViewGroup parent, MessageInfo messageInfo) {
           L.e("返回的消息数据:" +messageInfo.toString());
            if (!(messageInfo.getElement() instanceof TIMCustomElem)) {
                return;
            }
            TIMCustomElem e = (TIMCustomElem) messageInfo.getElement();
            Gson gson = new Gson();
            CustomMessage data = null;
            // Gson throws on malformed JSON; the catch keeps data null so that the check below
            // returns early.
            try {
                data = gson.fromJson(new String(e.getData()), CustomMessage.class);
            } catch (Exception ex) {
                DemoLog.e(TAG, "invalid json: " + new String(e.getData()) + " " + ex.getMessage());
            }

            if (data == null) {
                DemoLog.e(TAG, "No Custom Data: " + new String(e.getData()));
                return;
            }

            if (data.version == 3) {              // 视频聊天
                CustomAVCallUIController.getInstance().onDraw(parent, data);
            } else if (data.version == 111) {       // 红包
               RedTIMUIController.onDraw(parent, messageInfo);
            } else if (data.version == 112) {       // 活动
                ActivityTIMUIController.onDraw(parent, messageInfo);
            } else if (data.version == 113) {       //礼物
                GiftTIMUIController.onDraw(parent, messageInfo,mContext);
            } else if (data.version == 114) {       //地点
                LocationTIMUIController.onDraw(parent, messageInfo,mContext);
            } else {
                DemoLog.e(TAG, "unsupported version: " + data.version);
            }
        }
    }


    /* ------------------礼物发送------------------------------------*/
    CustomPopWindow popSendGift;
    /**
     * Total-price label in the popup, kept equal to the count times the selected gift's price.
     */
    private TextView tvPrice;

    /**
     * Builds a fresh popup on each tap. handleLogic wires the content before the popup is built,
     * so the total is already filled when it appears at the bottom of the activity's content view,
     * full screen width and 349 dp tall.
     */
    private void initpopSendGift() {
        View mChildView = LayoutInflater.from(mContext).inflate(R.layout.pop_gift, null);
        handleLogic(mChildView);
        popSendGift = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(mChildView)
                .setAnimationStyle(R.style.popwin_anim_style)
                .size(ScreenUtil.getScreenWidth(mContext), DisplayUtil.dip2px(mContext, 349))
                .enableBackgroundDark(true)
                .create();
        if (popSendGift != null) {
            popSendGift.showAtLocation(((Activity) mContext).findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }


    /**
     * Set by customizeChatLayout. Its clicked-item index is the selected gift for the labels, the
     * request and the sent message.
     */
    private GiveGiftItemAdapter giveGiftItemAdapter;

    /**
     * Wires the close, send, minus and plus controls, computes the starting total, and makes a tap
     * on the gift grid move the selection and update the total. The count label must hold an
     * integer, because every path parses it with Integer.parseInt.
     */
    private void handleLogic(View contentView) {

        View.OnClickListener listener = (v) -> {
            switch (v.getId()) {
                case R.id.pop_close: {
                    popSendGift.dissmiss();
                }
                break;
                case R.id.pop_send: {
                    // Sending to oneself is refused before any network work; getOtherId must not
                    // return null here.
                    String ortherId = BaseSPManager.getOtherId();
                    if (ortherId.equals(BaseSPManager.getAccountId())) {
                        ToastUtil.toastLongMessage("无法跟自己聊天");
                        return;
                    }
                    // With a service value other than 1, the peer's profile is fetched and
                    // FriendCheckCallback decides whether to send. With 1, the request goes out at
                    // once.
                    if (BaseSPManager.getService() != 1) {
                        //判断好友  getservice ==1 忽略
                        List<String> identifiers = new ArrayList<>();
                        identifiers.add(ortherId);
                        TIMFriendshipManager.getInstance().getUsersProfile(identifiers, false, new FriendCheckCallback(this));

                    } else {
                        SendGiftData();
                    }
                }
                break;
                case R.id.pop_num_cut: {
                    Integer anInt = Integer.parseInt(tv.getText().toString());
                    // The count never drops below 1, so a tap at 1 changes nothing. From 3 with a
                    // price of 20, the count becomes 2 and the total 40.
                    if (anInt > 1) {
                        anInt--;
                        int price = giveGiftItemAdapter.getData().get(giveGiftItemAdapter.getOnClickItem()).getPrice();
                        tvPrice.setText(anInt * price + "");
                        tv.setText(anInt + "");
                    }
                }
                break;
                case R.id.pop_num_add: {
                    Integer anInt = Integer.parseInt(tv.getText().toString());
                    // No upper bound is applied. From 3 with a price of 20, the count becomes 4
                    // and the total 80.
                    anInt++;

                    int price = giveGiftItemAdapter.getData().get(giveGiftItemAdapter.getOnClickItem()).getPrice();
                    tvPrice.setText(anInt * price + "");
                    tv.setText(anInt + "");
                }

                break;
                default:
                    break;
            }
        };
        contentView.findViewById(R.id.pop_close).setOnClickListener(listener);
        contentView.findViewById(R.id.pop_send).setOnClickListener(listener);
        contentView.findViewById(R.id.pop_num_cut).setOnClickListener(listener);
        contentView.findViewById(R.id.pop_num_add).setOnClickListener(listener);
        tv = contentView.findViewById(R.id.pop_tv_num);
        tvPrice = contentView.findViewById(R.id.pop_num);
        // The first total uses the count the layout starts with and the adapter's currently
        // clicked gift.
        Integer anInt = Integer.parseInt(tv.getText().toString());
        int price = giveGiftItemAdapter.getData().get(giveGiftItemAdapter.getOnClickItem()).getPrice();
        tvPrice.setText(anInt * price + "");

        RecyclerView recyclerView = contentView.findViewById(R.id.pop_rlv);
        RecyclerViewUtil.setHoriGridLayout(recyclerView, mContext, 2, 10, 0, R.color.black);
        recyclerView.setAdapter(giveGiftItemAdapter);
        // Picking another gift moves the highlight and recomputes the total label for the current
        // count.
        giveGiftItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            giveGiftItemAdapter.setOnClickItem(position);
            giveGiftItemAdapter.notifyDataSetChanged();
            int count = Integer.parseInt(tv.getText().toString());
            int itemPrice = giveGiftItemAdapter.getData().get(position).getPrice();
            tvPrice.setText(count * itemPrice + "");
        });

    }

    /**
     * 请求
     */
    final void SendGiftData() {
        Map<String, String> map = new ArrayMap<>();
        map.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        MyRetrofit.create().addHeard(map).build("https://app.example/").isShowDialog(false).doPost((RxAppCompatActivity) mContext,
                SendGiftBean.class,
                "jiaoyou_app/gift/giveGift",
                new OnRetrofit.OnQueryMapListener<SendGiftBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        map.put("giftId", "" + giveGiftItemAdapter.getData().get(giveGiftItemAdapter.getOnClickItem()).getId());
                        map.put("giftSize", "" + tv.getText().toString());
                        map.put("memberId", id);
                        map.put("sendMemberId", SPManager.getAccountId());
                    }

                    @Override
                    public void onSuccess(SendGiftBean giftBean) {
                        // Only status 200 sends the chat message. Any other status closes the
                        // popup and shows the server's message, and a request error just closes
                        // the popup.
                        if (giftBean.getStatus() == 200) {
                            // Stored before senGift runs, because senGift reads the revision and
                            // member id from this response.
                            sendGiftBean = giftBean;
                            //发送信息
                            senGift(giveGiftItemAdapter.getData().get(giveGiftItemAdapter.getOnClickItem()));
                            popSendGift.dissmiss();
                            // Posts an RxBus Message event after a successful send.
                            RxBusHelper.post(new EventMsg(0, 0, RxBusContants.Message));
                        } else {
                            popSendGift.dissmiss();
                            ToastUtil.toastLongMessage(giftBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        popSendGift.dissmiss();
                    }
                });
    }

    private SendGiftBean sendGiftBean;

    /**
     * Builds a version-113 custom message, which CustomMessageDraw routes to the gift renderer. It
     * carries the sender's avatar, nickname and id, the gift name, image, count and unit price,
     * and a dataDic copy of the gift fields plus the revision and member id from the server
     * response. It is sent through the static ChatFragment.mChatLayout, not the layout passed to
     * customizeChatLayout.
     */
    private void senGift(GiftListBean.DataBean dataBean) {

        if (tv != null) {
            L.e("礼物:" + dataBean.getName() + "\n数量：" + tv.getText().toString());
            Gson gson = new Gson();
            CustomMessage customMessage = new CustomMessage();
            customMessage.imgurl = SPManager.getHead();
            customMessage.giftName = dataBean.getName();
            customMessage.giftImgURL = dataBean.getImages() + "";
            customMessage.version = 113;
            customMessage.identifier = SPManager.getAccountId() + "";
            customMessage.num = Integer.parseInt(tv.getText().toString());
            customMessage.name = SPManager.getNiname();
            // money holds the unit price, not price times count; the count travels separately in
            // num.
            customMessage.money = dataBean.getPrice() + "";
            CustomMessage.dataDic dataDic = new CustomMessage.dataDic();
            dataDic.setWeight(dataBean.getWeight() + "");
            dataDic.setImages(dataBean.getImages() + "");
            dataDic.setEnableState(dataBean.getEnableState() + "");
            dataDic.setId(dataBean.getId() + "");
            dataDic.setEditTime(dataBean.getEditTime() + "");
            dataDic.setDeleteState(dataBean.getDeleteState() + "");
            dataDic.setPrice(dataBean.getPrice() + "");
            dataDic.setAddTime(dataBean.getAddTime() + "");
            dataDic.setName(dataBean.getName() + "");
            dataDic.setRevision(sendGiftBean.getData().getRevision() + "");
            dataDic.setMemberId(sendGiftBean.getData().getMemberId() + "");
            customMessage.setDataDic(dataDic);
            String data = gson.toJson(customMessage);
            MessageInfo info = MessageInfoUtil.buildGiftPacketMessage(data);
            ChatFragment.mChatLayout.sendMessage(info, false);
        } else {
            L.e("发送礼物报错：tv=null");
        }


    }


}
