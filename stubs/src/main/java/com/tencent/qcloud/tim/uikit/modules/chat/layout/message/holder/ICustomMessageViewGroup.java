package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

/**
 * Stand-in for Tencent TUIKit (not served here): the bubble of one message row, into which a
 * custom-message drawer adds its view.
 */
public interface ICustomMessageViewGroup {
    void addMessageContentView(View view);
}
