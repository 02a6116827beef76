/*
 * Makes conversation-list avatars round by setting a large corner radius.
 */
package com.tt.qd.tim.qiqi.helper;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

public class ConversationLayoutHelper {
    /**
     * @param ui 会话列表
     */
    public static void customizeConversation(ConversationLayout ui) {
        // 头像圆角设为360，显示为圆形
        ui.getConversationList().setItemAvatarRadius(360);
    }
}
