package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.text.TextUtils;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Tencent TUIKit's ConversationManagerKit (not served here): the logged-in user's
 * conversations from the in-memory IM service, newest first. A one-to-one row is titled with the
 * friend remark, else the peer's nickname, else the id; a group row with the group id.
 */
public class ConversationManagerKit {
    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    public List<ConversationInfo> loadConversations() {
        List<ConversationInfo> list = new ArrayList<>();
        for (TIMConversation c : TIMManager.getInstance().getConversationList()) {
            ConversationInfo info = new ConversationInfo();
            boolean group = c.getType() == TIMConversationType.Group;
            info.setId(c.getPeer());
            info.setGroup(group);
            String title = c.getPeer();
            if (!group) {
                TIMFriend friend = TIMFriendshipManager.getInstance().queryFriend(c.getPeer());
                String nick = TIMFriendshipManager.getInstance().queryUserProfile(c.getPeer()).getNickName();
                if (friend != null && !TextUtils.isEmpty(friend.getRemark())) {
                    title = friend.getRemark();
                } else if (!TextUtils.isEmpty(nick)) {
                    title = nick;
                }
            }
            info.setTitle(title);
            info.setLastMessage(MessageInfoUtil.TIMMessage2MessageInfo(c.getLastMsg(), group).get(0));
            list.add(info);
        }
        return list;
    }

    /** Removes the conversation and its messages from the logged-in user's history. */
    public void deleteConversation(String id, boolean isGroup) {
        TIMManager.getInstance().deleteConversation(isGroup ? TIMConversationType.Group : TIMConversationType.C2C, id);
    }
}
