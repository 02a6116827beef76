package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Tencent TUIKit's ChatLayout (not served here): a chat screen built in code, title
 * bar over the message list over the input. setChatInfo opens the conversation in the in-memory
 * IM service (TIMManager); sendMessage stores the message there, and the list reloads whenever a
 * message of this conversation is stored while the layout is on screen.
 */
public class ChatLayout extends LinearLayout implements TIMMessageListener {
    private final TitleBarLayout titleBar;
    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    private ChatInfo chatInfo;
    private TIMConversation conversation;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        titleBar = new TitleBarLayout(context);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        messageLayout = new MessageLayout(context);
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        inputLayout = new InputLayout(context);
        inputLayout.setChatLayout(this);
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Puts the title bar back to the kit's defaults; safe to call again. */
    public void initDefault() {
        titleBar.reset();
    }

    public void setChatInfo(ChatInfo info) {
        chatInfo = info;
        if (info == null) {
            conversation = null;
            messageLayout.setMessages(new ArrayList<>());
            return;
        }
        titleBar.setTitle(TextUtils.isEmpty(info.getChatName()) ? info.getId() : info.getChatName());
        conversation = TIMManager.getInstance().getConversation(info.getType(), info.getId());
        reload();
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    /** Sends the message into this chat's conversation; a failure is shown as a toast. */
    public void sendMessage(MessageInfo info, boolean retry) {
        sendMessage(info, retry, null);
    }

    /** As sendMessage; sent runs once the service has stored the message. */
    public void sendMessage(MessageInfo info, boolean retry, Runnable sent) {
        if (info == null || info.getTIMMessage() == null || conversation == null) {
            return;
        }
        conversation.sendMessage(info.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastLongMessage("发送失败, code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                info.setMsgTime(msg.timestamp());
                if (sent != null) {
                    sent.run();
                }
            }
        });
    }

    /** Leaves the chat: stops listening for messages and stops any playing voice. */
    public void exitChat() {
        TIMManager.getInstance().removeMessageListener(this);
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        if (conversation == null) {
            return false;
        }
        for (TIMMessage m : msgs) {
            TIMConversation c = m.getConversation();
            if (c.getType() == conversation.getType() && c.getPeer().equals(conversation.getPeer())) {
                reload();
                break;
            }
        }
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        TIMManager.getInstance().addMessageListener(this);
        if (conversation != null) {
            reload();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        TIMManager.getInstance().removeMessageListener(this);
        super.onDetachedFromWindow();
    }

    private void reload() {
        boolean group = conversation.getType() == TIMConversationType.Group;
        List<MessageInfo> list = new ArrayList<>();
        for (TIMMessage m : conversation.getMessages()) {
            list.addAll(MessageInfoUtil.TIMMessage2MessageInfo(m, group));
        }
        messageLayout.setMessages(list);
    }
}
