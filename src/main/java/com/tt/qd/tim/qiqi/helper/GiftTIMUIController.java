/*
 * Renders a chat message that carries a gift and lets the other party claim it. onDraw inflates
 * the gift bubble into the message row, decodes the message's custom element from JSON into a
 * ChatGiftMessageBean, fills in the image and label, and attaches a click handler. A click on a
 * message not sent by the current user calls receiveGift. That method posts the account id and the
 * gift's revision with the stored token header. On status 200 it sends a fixed reply through
 * ChatFragment via SendMessage.
 */
package com.tt.qd.tim.qiqi.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;
import com.nornenix.baselibrary.network.MyRetrofit;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.utils.CommonUtil;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.common.utils.GlideUtil;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.chat.bean.ChatGiftMessageBean;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.tt.qd.tim.qiqi.DemoApplication;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.chat.ChatFragment;
import com.tt.qd.tim.qiqi.utils.DemoLog;

import java.util.Map;

public class GiftTIMUIController {

    private static final String TAG = GiftTIMUIController.class.getSimpleName();

    /**
     * The message element must be a TIMCustomElem, or the cast below throws. The context is later
     * cast to RxAppCompatActivity for the request, so it must be one.
     */
    public static void onDraw(ICustomMessageViewGroup parent, MessageInfo msg, Context context) {
        View view = LayoutInflater.from(DemoApplication.instance()).inflate(R.layout.message_adapter_content_gift, null, false);
        parent.addMessageContentView(view);
        LinearLayout redBg = view.findViewById(R.id.message_red_bg);
        TextView giftName = view.findViewById(R.id.red_content);
        ImageView giftImage = view.findViewById(R.id.content_image_iv);

        // Fixes the bubble at 213 by 80 dp, converted to pixels for the current screen density.
        CommonUtil.setViewWidthAndHeight(TUIKitImpl.getAppContext(), redBg, DensityUtil.dp2px(213.0F), DensityUtil.dp2px(80.0F));

        final TIMCustomElem customElem = (TIMCustomElem) msg.getElement();
        // The payload bytes are decoded with the platform default charset before Gson parses them;
        // Gson returns null for empty JSON input, which the check below and the click handler both
        // rely on.
        final ChatGiftMessageBean chatGiftMessageBean = new Gson().fromJson(new String(customElem.getData()), ChatGiftMessageBean.class);
        if (chatGiftMessageBean != null) {
            GlideUtil.load(giftImage, chatGiftMessageBean.getGiftImgURL(), R.mipmap.gift, R.mipmap.gift);
            // Label joins name, "X" and count, so a gift named Rose with num 3 shows "RoseX3".
            giftName.setText(chatGiftMessageBean.getGiftName() + "X" + chatGiftMessageBean.getNum());
        }
        view.setClickable(false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null bean means there is nothing to claim, so the click only logs and shows a
                // short toast.
                if (chatGiftMessageBean == null) {
                    DemoLog.e(TAG, "Do what?");
                    ToastUtil.toastShortMessage("聚会消息为空");
                    return;
                }
                // Only the recipient can claim a gift
                if (msg.isSelf()) {
                    return;
                }
                // The revision is turned into a string by concatenation, so a revision of 7 is
                // sent as "7".
                receiveGift(SPManager.getAccountId(), chatGiftMessageBean.getDataDic().getRevision() + "", context);
            }
        });
    }

    private static void receiveGift(String memberId, String revision, Context context) {
        ArrayMap<String, String> headerMap = new ArrayMap<>();
        // The token is read from shared preferences under Constants.TokenKey; if none is saved, an
        // empty string is sent as the header value.
        headerMap.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        MyRetrofit
                .create()
                .addHeard(headerMap)
                .build("https://api.example/")
                .isShowDialog(false)
                .<BaseBean>doPost((RxAppCompatActivity) context, BaseBean.class, "jiaoyou_app/gift/receiveGift", new OnRetrofit.OnQueryMapListener<BaseBean>() {
                    @Override
                    public void onMap(Map<String, String> queries) {
                        // Both values are supplied as query parameters when the post is built.
                        queries.put("memberId", memberId);
                        queries.put("revision", revision);
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        // Any other status still shows the server's message but sends no reply.
                        if (bean.getStatus() == 200) {
                            ToastUtil.toastLongMessage(bean.getMessage());
                            SendMessage("谢谢你送我的礼物");
                        } else {
                            ToastUtil.toastLongMessage(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures are only printed; the user gets no toast.
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Delegates to ChatFragment's static sender, so the reply goes through that fragment's chat.
     */
    private static void SendMessage(String message) {
        ChatFragment.SendMessage(message);
    }
}
