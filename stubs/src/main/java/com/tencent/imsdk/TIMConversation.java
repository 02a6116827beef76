package com.tencent.imsdk;

import java.util.List;

/**
 * Stand-in for Tencent IMSDK 5.x: a conversation (one-to-one with a peer user, or a group) as one
 * user sees it. Its messages live in TIMManager's in-memory store.
 */
public class TIMConversation {
    private final String owner;
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(String owner, TIMConversationType type, String peer) {
        this.owner = owner;
        this.type = type;
        this.peer = peer == null ? "" : peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /** The messages this user has not deleted, oldest first. */
    public List<TIMMessage> getMessages() {
        return TIMManager.getInstance().visibleMessages(owner, type, peer);
    }

    /** The newest message, or null when there is none. */
    public TIMMessage getLastMsg() {
        List<TIMMessage> list = getMessages();
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        TIMManager.getInstance().send(owner, type, peer, msg, callBack);
    }
}
