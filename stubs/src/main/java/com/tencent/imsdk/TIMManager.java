/*
 * Holds all messages, local deletions and group membership in memory, so nothing outlives the
 * process and no message reaches another device, unlike the SDK's cloud service. send stamps and
 * stores a message under a key that both users of a one-to-one thread share, then posts the
 * callback and the listeners to the main thread.
 */
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Tencent IMSDK 5.x TIMManager (its native library and Tencent's cloud are not
 * available here). It is the IM service itself, in memory in the app's process: the logged-in
 * user, every conversation's messages (one-to-one threads shared by both users, group threads by
 * all), which messages each user deleted locally, and the groups each user has entered.
 * Results are answered on the main thread, as the SDK does.
 */
public class TIMManager {
    // Error codes the stand-in answers with.
    public static final int ERR_SDK_NOT_INIT = 6013;
    public static final int ERR_NOT_LOGGED_IN = 6014;
    public static final int ERR_INVALID_PARAMETERS = 6017;

    private static final TIMManager INSTANCE = new TIMManager();

    private boolean inited;
    private String loginUser;
    private long nextSeq = 1;
    private final Map<String, List<TIMMessage>> threads = new HashMap<>();
    private final Map<String, Set<Long>> hidden = new HashMap<>();
    private final Map<String, Set<String>> groups = new HashMap<>();
    private final List<TIMMessageListener> listeners = new ArrayList<>();
    private Handler main;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /**
     * Takes no context or configuration and only sets a flag, unlike the SDK's init, which needs
     * the app's context and SDK app id.
     */
    public synchronized void init() {
        inited = true;
    }

    public synchronized boolean isInited() {
        return inited;
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    /** Set by TUIKit.login; null logs out. */
    public synchronized void setLoginUser(String user) {
        loginUser = user;
    }

    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        if (type == TIMConversationType.Group && loginUser != null && peer != null && !peer.isEmpty()) {
            set(groups, loginUser).add(peer);
        }
        return new TIMConversation(loginUser, type, peer);
    }

    /** The logged-in user's conversations that hold a message, newest first. */
    public synchronized List<TIMConversation> getConversationList() {
        List<TIMConversation> result = new ArrayList<>();
        if (loginUser == null) {
            return result;
        }
        List<TIMMessage> lasts = new ArrayList<>();
        for (Map.Entry<String, List<TIMMessage>> e : threads.entrySet()) {
            TIMMessage last = null;
            for (TIMMessage m : e.getValue()) {
                if (!isHidden(loginUser, m.seq)) {
                    last = m;
                }
            }
            if (last == null) {
                continue;
            }
            if (last.type == TIMConversationType.Group ? set(groups, loginUser).contains(last.receiver)
                    : loginUser.equals(last.sender) || loginUser.equals(last.receiver)) {
                lasts.add(last);
            }
        }
        Collections.sort(lasts, (a, b) -> Long.compare(b.seq, a.seq));
        for (TIMMessage m : lasts) {
            String peer = m.type == TIMConversationType.Group || loginUser.equals(m.sender) ? m.receiver : m.sender;
            result.add(new TIMConversation(loginUser, m.type, peer));
        }
        return result;
    }

    /** Deletes the conversation and its messages from the logged-in user's local history. */
    public synchronized boolean deleteConversation(TIMConversationType type, String peer) {
        if (loginUser == null || type == null || peer == null) {
            return false;
        }
        for (TIMMessage m : visibleMessages(loginUser, type, peer)) {
            set(hidden, loginUser).add(m.seq);
        }
        return true;
    }

    public synchronized void addMessageListener(TIMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    synchronized List<TIMMessage> visibleMessages(String owner, TIMConversationType type, String peer) {
        List<TIMMessage> result = new ArrayList<>();
        List<TIMMessage> thread = threads.get(key(owner, type, peer));
        if (thread != null) {
            for (TIMMessage m : thread) {
                if (owner == null || !isHidden(owner, m.seq)) {
                    result.add(m);
                }
            }
        }
        return result;
    }

    synchronized boolean hide(long seq) {
        return loginUser != null && seq > 0 && set(hidden, loginUser).add(seq);
    }

    void send(String owner, TIMConversationType type, String peer, TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        int code = 0;
        String desc = null;
        final List<TIMMessageListener> targets;
        synchronized (this) {
            if (!inited) {
                code = ERR_SDK_NOT_INIT;
                desc = "sdk not init";
            } else if (owner == null || !owner.equals(loginUser)) {
                code = ERR_NOT_LOGGED_IN;
                desc = "not logged in";
            } else if (type == null || peer == null || peer.isEmpty() || msg == null || msg.getElementCount() == 0
                    || msg.seq != 0) {
                code = ERR_INVALID_PARAMETERS;
                desc = "invalid parameters";
            } else {
                msg.sender = owner;
                msg.type = type;
                msg.receiver = peer;
                msg.timestamp = System.currentTimeMillis() / 1000;
                msg.seq = nextSeq++;
                String k = key(owner, type, peer);
                List<TIMMessage> thread = threads.get(k);
                if (thread == null) {
                    thread = new ArrayList<>();
                    threads.put(k, thread);
                }
                thread.add(msg);
                if (type == TIMConversationType.Group) {
                    set(groups, owner).add(peer);
                }
            }
            targets = new ArrayList<>(listeners);
        }
        final int errCode = code;
        final String errDesc = desc;
        post(() -> {
            if (errCode != 0) {
                if (callBack != null) {
                    callBack.onError(errCode, errDesc);
                }
                return;
            }
            if (callBack != null) {
                callBack.onSuccess(msg);
            }
            for (TIMMessageListener l : targets) {
                l.onNewMessages(Collections.singletonList(msg));
            }
        });
    }

    /** Runs r on the main thread, after the current call returns. */
    public void post(Runnable r) {
        synchronized (this) {
            if (main == null) {
                main = new Handler(Looper.getMainLooper());
            }
        }
        main.post(r);
    }

    private boolean isHidden(String owner, long seq) {
        Set<Long> s = hidden.get(owner);
        return s != null && s.contains(seq);
    }

    private static <T> Set<T> set(Map<String, Set<T>> map, String owner) {
        Set<T> s = map.get(owner);
        if (s == null) {
            s = new HashSet<>();
            map.put(owner, s);
        }
        return s;
    }

    private static String key(String owner, TIMConversationType type, String peer) {
        if (type == TIMConversationType.Group) {
            return "group:" + peer;
        }
        String a = owner == null ? "" : owner;
        return a.compareTo(peer) < 0 ? "c2c:" + a + "\n" + peer : "c2c:" + peer + "\n" + a;
    }
}
