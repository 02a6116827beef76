/*
 * One shared controller holds the chat to answer into. onDraw builds a plain text bubble for each
 * message and wires a click only for incoming dial messages. showInvitation builds the answer
 * dialog in code, and reply packs the chosen action with this user's id, name and head into a
 * CustomMessage serialized with Gson. setUISender must be given the current chat first, because
 * reply drops the answer when none is set. The action codes 1 to 7 are what both sides write into
 * and read from the action field.
 */
package com.tt.qd.tim.qiqi.helper;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nornenix.im.common.utils.SPManager;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tt.qd.tim.qiqi.DemoApplication;

import java.util.Locale;

/**
 * Video-call messages (CustomMessage version 3). Each is drawn as a bubble telling the call's
 * state; tapping a call invitation from someone else brings up TRTCDialog to answer or decline,
 * and the answer goes back to the caller as another version 3 message through the chat set with
 * setUISender. There is no video engine in this build, so an answered call is not connected.
 */
public class CustomAVCallUIController {
    /**
     * Stamped on every reply, so the receiving side can tell these messages apart from other
     * custom messages.
     */
    public static final int VERSION = 3;
    /**
     * A code outside 1 to 7 falls through describe to the plain "视频通话" text.
     */
    public static final int ACTION_DIALING = 1;
    public static final int ACTION_ACCEPT = 2;
    public static final int ACTION_REJECT = 3;
    public static final int ACTION_CANCEL = 4;
    public static final int ACTION_HANGUP = 5;
    public static final int ACTION_NO_ANSWER = 6;
    public static final int ACTION_BUSY = 7;

    /**
     * Eager singleton: all chats share one uiSender, and each setUISender call replaces the last.
     */
    private static final CustomAVCallUIController instance = new CustomAVCallUIController();
    private ChatLayout uiSender;

    public static CustomAVCallUIController getInstance() {
        return instance;
    }

    /**
     * The chat now on screen; answers to invitations are sent into it.
     */
    public void setUISender(ChatLayout layout) {
        uiSender = layout;
    }

    public void onDraw(ICustomMessageViewGroup parent, CustomMessage data) {
        // Bubble views are built with the application context.
        Context context = DemoApplication.instance();
        TextView view = new TextView(context);
        view.setText("[视频通话] " + describe(data));
        view.setTextSize(15);
        // 10 dp converted to pixels; at density 3.0 that is 30 px on every side.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        parent.addMessageContentView(view);
        // A message without an identifier counts as coming from someone else; this user's own dial
        // messages get no click.
        boolean fromOther = data.identifier == null || !data.identifier.equals(SPManager.getAccountId());
        if (data.action == ACTION_DIALING && fromOther) {
            view.setOnClickListener(v -> showInvitation(v.getContext(), data));
        }
    }

    /**
     * The bubble text: ACTION_HANGUP with duration 75 gives "通话结束 01:15".
     */
    static String describe(CustomMessage data) {
        switch (data.action) {
            case ACTION_DIALING:
                // A null name becomes empty text instead of the word "null".
                return (data.name == null ? "" : data.name) + "发起了视频通话";
            case ACTION_ACCEPT:
                return "已接听";
            case ACTION_REJECT:
                return "已拒绝";
            case ACTION_CANCEL:
                return "已取消";
            case ACTION_HANGUP:
                // duration is seconds, split with /60 and %60; minutes are not capped, so 3600
                // gives "60:00".
                return String.format(Locale.getDefault(), "通话结束 %02d:%02d", data.duration / 60, data.duration % 60);
            case ACTION_NO_ANSWER:
                return "无应答";
            case ACTION_BUSY:
                return "对方忙线中";
            default:
                return "视频通话";
        }
    }

    private void showInvitation(Context context, CustomMessage invitation) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(context);
        title.setText((invitation.name == null ? "" : invitation.name) + " 邀请你视频通话");
        title.setGravity(Gravity.CENTER);
        // Raw pixels here, unlike the density-scaled padding in onDraw.
        title.setPadding(0, 40, 0, 40);
        content.addView(title);
        LinearLayout buttons = new LinearLayout(context);
        Button reject = new Button(context);
        reject.setText("拒绝");
        Button accept = new Button(context);
        accept.setText("接听");
        // Zero width with weight 1 on both buttons splits the row into equal halves.
        buttons.addView(reject, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(accept, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        content.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The instance initializer of an anonymous subclass, so this.dialog is the TRTCDialog's
        // own dialog and the listeners can close it.
        TRTCDialog invitationDialog = new TRTCDialog(context) {
            {
                this.dialog.setContentView(content);
                reject.setOnClickListener(v -> {
                    // Dismissed before reply, so the dialog closes even when reply returns early.
                    this.dialog.dismiss();
                    reply(ACTION_REJECT);
                });
                accept.setOnClickListener(v -> {
                    this.dialog.dismiss();
                    reply(ACTION_ACCEPT);
                    // The accept is still sent to the caller; the toast then tells this user the
                    // call cannot connect.
                    ToastUtil.toastLongMessage("视频通话服务不可用，无法接通");
                });
            }
        };
        invitationDialog.showSystemDialog();
    }

    /**
     * Sends this user's answer into the current chat as a version 3 message.
     */
    private void reply(int action) {
        // With no chat set, the answer is dropped without notice.
        if (uiSender == null) {
            return;
        }
        CustomMessage message = new CustomMessage();
        message.version = VERSION;
        message.action = action;
        // The sender's account id goes in identifier, so onDraw on the receiving side treats this
        // reply as coming from someone else.
        message.identifier = SPManager.getAccountId();
        message.name = SPManager.getNiname();
        message.imgurl = SPManager.getHead();
        MessageInfo info = MessageInfoUtil.buildCustomMessage(new Gson().toJson(message));
        // Only a Group chat sets the group flag; any other chat type sends it as false.
        info.setGroup(uiSender.getChatInfo().getType() == TIMConversationType.Group);
        uiSender.sendMessage(info, false);
    }
}
