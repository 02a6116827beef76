/*
 * Builds a titled conversation list in code and fills it synchronously from ConversationManagerKit
 * on initDefault, on attach, after each delete and on every stored message of any conversation; it
 * listens for messages only between attach and detach.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.List;

/**
 * Stand-in for Tencent TUIKit's ConversationLayout (not served here): title bar over the
 * conversation list, built in code. The list shows ConversationManagerKit's conversations and
 * reloads on initDefault, on attach, after a delete, and whenever a message is stored while it is
 * on screen.
 */
public class ConversationLayout extends LinearLayout implements TIMMessageListener {
    private final TitleBarLayout titleBar;
    private final ConversationListLayout conversationList;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        titleBar = new TitleBarLayout(context);
        titleBar.setTitle("会话");
        titleBar.getRightGroup().setVisibility(GONE);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        conversationList = new ConversationListLayout(context);
        addView(conversationList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void initDefault() {
        refresh();
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public ConversationListLayout getConversationList() {
        return conversationList;
    }

    /**
     * The position is ignored; the list is rebuilt from the service instead.
     */
    public void deleteConversation(int position, ConversationInfo conversation) {
        ConversationManagerKit.getInstance().deleteConversation(conversation.getId(), conversation.isGroup());
        refresh();
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        refresh();
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        TIMManager.getInstance().addMessageListener(this);
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        TIMManager.getInstance().removeMessageListener(this);
        super.onDetachedFromWindow();
    }

    private void refresh() {
        conversationList.setConversations(ConversationManagerKit.getInstance().loadConversations());
    }
}
