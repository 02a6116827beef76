package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Tencent IMSDK 5.x: one message. The in-memory service (TIMManager) stamps sender,
 * conversation, time and sequence when it is sent.
 */
public class TIMMessage {
    private final List<TIMElem> elems = new ArrayList<>();
    String sender = "";
    TIMConversationType type;
    /** The group id, or for a one-to-one message the receiving user. */
    String receiver = "";
    long timestamp;
    long seq;

    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elems.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elems.size();
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public String getSender() {
        return sender;
    }

    public boolean isSelf() {
        return sender.equals(TIMManager.getInstance().getLoginUser());
    }

    /** Seconds since the epoch at which the service stored the message. */
    public long timestamp() {
        return timestamp;
    }

    /** The conversation as the logged-in user sees it. */
    public TIMConversation getConversation() {
        String peer = type == TIMConversationType.C2C && !isSelf() ? sender : receiver;
        return new TIMConversation(TIMManager.getInstance().getLoginUser(), type, peer);
    }

    /** Deletes the message from the logged-in user's local history. */
    public boolean remove() {
        return TIMManager.getInstance().hide(seq);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("TIMMessage{seq=").append(seq).append(", sender=").append(sender)
                .append(", type=").append(type).append(", receiver=").append(receiver)
                .append(", time=").append(timestamp).append(", elems=[");
        for (TIMElem e : elems) {
            if (e instanceof TIMTextElem) {
                sb.append("text:").append(((TIMTextElem) e).getText());
            } else if (e instanceof TIMCustomElem) {
                sb.append("custom:").append(new String(((TIMCustomElem) e).getData(), java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        return sb.append("]}").toString();
    }
}
