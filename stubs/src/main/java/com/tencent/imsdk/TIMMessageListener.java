package com.tencent.imsdk;

import java.util.List;

/**
 * Stand-in for Tencent IMSDK 5.x: told of every message stored by the in-memory service (the
 * stand-in also reports the user's own sends, which the kit's views use to refresh).
 */
public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
