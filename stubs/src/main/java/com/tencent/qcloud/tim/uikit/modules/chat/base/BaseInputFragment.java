package com.tencent.qcloud.tim.uikit.modules.chat.base;

import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

/**
 * Stand-in for Tencent TUIKit's BaseInputFragment (not served here): a custom input panel that
 * knows the ChatLayout it sends through (null until one is set).
 */
public class BaseInputFragment extends Fragment {
    private ChatLayout mChatLayout;

    public ChatLayout getChatLayout() {
        return mChatLayout;
    }

    public BaseInputFragment setChatLayout(ChatLayout chatLayout) {
        mChatLayout = chatLayout;
        return this;
    }
}
