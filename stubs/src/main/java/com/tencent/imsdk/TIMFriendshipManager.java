/*
 * Keeps friend lists and profiles in maps inside the app process, so they are lost when the
 * process ends, unlike the SDK, which keeps them on Tencent's cloud. Each public call first runs
 * check and valid, then changes the maps under the instance lock, and answers through
 * TIMManager.post.
 */
package com.tencent.imsdk;

import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Tencent IMSDK 5.x TIMFriendshipManager (Tencent's cloud is not reachable here):
 * the in-memory friend lists (each user's friends with their remarks) and user profiles. Every
 * account the app's server knows is an IM account, so a profile exists for any id asked for; it
 * holds what the user last set with modifySelfProfile. Results come on the main thread.
 */
public class TIMFriendshipManager {
    public static final int ERR_FRIEND_EXIST = 30001;
    public static final int ERR_NOT_FRIEND = 31704;

    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    private final Map<String, TIMUserProfile> profiles = new HashMap<>();
    /** owner -> (friend id -> remark) */
    private final Map<String, Map<String, String>> friends = new HashMap<>();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /** The user's profile (created empty on first use). */
    public synchronized TIMUserProfile queryUserProfile(String identifier) {
        TIMUserProfile p = profiles.get(identifier);
        if (p == null) {
            p = new TIMUserProfile(identifier);
            profiles.put(identifier, p);
        }
        return p;
    }

    /** The logged-in user's friend with this id, or null when they are not friends. */
    public synchronized TIMFriend queryFriend(String identifier) {
        Map<String, String> mine = friends.get(TIMManager.getInstance().getLoginUser());
        if (identifier == null || mine == null || !mine.containsKey(identifier)) {
            return null;
        }
        return new TIMFriend(identifier, mine.get(identifier), queryUserProfile(identifier));
    }

    /** The logged-in user's friends with their remarks and profiles, in the order they were added. */
    public void getFriendList(TIMValueCallBack<List<TIMFriend>> callBack) {
        String me = TIMManager.getInstance().getLoginUser();
        if (!check(me, callBack)) {
            return;
        }
        List<TIMFriend> result = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<String, String> e : friendsOf(me).entrySet()) {
                result.add(new TIMFriend(e.getKey(), e.getValue(), queryUserProfile(e.getKey())));
            }
        }
        TIMManager.getInstance().post(() -> callBack.onSuccess(result));
    }

    /**
     * Adds the friend at once, and for add type 2 on both lists, with no approval step; the real
     * service may instead leave the request waiting for the peer to accept, depending on the
     * peer's settings.
     */
    public void addFriend(TIMFriendRequest request, TIMValueCallBack<TIMFriendResult> callBack) {
        String me = TIMManager.getInstance().getLoginUser();
        String id = request == null ? null : request.getIdentifier();
        if (!check(me, callBack) || !valid(id != null && !id.isEmpty() && !id.equals(me), callBack)) {
            return;
        }
        TIMFriendResult result;
        synchronized (this) {
            Map<String, String> mine = friendsOf(me);
            if (mine.containsKey(id)) {
                result = new TIMFriendResult(id, ERR_FRIEND_EXIST, "Err_SNS_FriendAdd_Friend_Exist");
            } else {
                mine.put(id, "");
                if (request.getAddType() == TIMFriendRequest.TIM_FRIEND_TYPE_BOTH && !friendsOf(id).containsKey(me)) {
                    friendsOf(id).put(me, "");
                }
                result = new TIMFriendResult(id, 0, "");
            }
        }
        TIMManager.getInstance().post(() -> callBack.onSuccess(result));
    }

    /**
     * delType 1 removes the friend from the user's list only, 2 from both lists. Fails when none
     * of the ids is a friend; otherwise each id gets its own result.
     */
    public void deleteFriends(List<String> identifiers, int delType, TIMValueCallBack<List<TIMFriendResult>> callBack) {
        String me = TIMManager.getInstance().getLoginUser();
        if (!check(me, callBack) || !valid(identifiers != null && !identifiers.isEmpty(), callBack)) {
            return;
        }
        List<TIMFriendResult> results = new ArrayList<>();
        boolean any = false;
        synchronized (this) {
            for (String id : identifiers) {
                if (friendsOf(me).remove(id) != null) {
                    if (delType == TIMFriendRequest.TIM_FRIEND_TYPE_BOTH) {
                        friendsOf(id).remove(me);
                    }
                    any = true;
                    results.add(new TIMFriendResult(id, 0, ""));
                } else {
                    results.add(new TIMFriendResult(id, ERR_NOT_FRIEND, "Err_SNS_FriendDelete_Not_Friend"));
                }
            }
        }
        if (any) {
            TIMManager.getInstance().post(() -> callBack.onSuccess(results));
        } else {
            TIMManager.getInstance().post(() -> callBack.onError(ERR_NOT_FRIEND, "Err_SNS_FriendDelete_Not_Friend"));
        }
    }

    /**
     * forceUpdate is ignored in this stub: profiles always come from the in-memory map, while the
     * SDK fetches them from the server when it is true.
     */
    public void getUsersProfile(List<String> identifiers, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> callBack) {
        if (!check(TIMManager.getInstance().getLoginUser(), callBack)
                || !valid(identifiers != null && !identifiers.isEmpty(), callBack)) {
            return;
        }
        List<TIMUserProfile> result = new ArrayList<>();
        for (String id : identifiers) {
            if (id != null && !id.isEmpty()) {
                result.add(queryUserProfile(id));
            }
        }
        TIMManager.getInstance().post(() -> callBack.onSuccess(result));
    }

    /** Changes a friend's fields; only the remark (Tag_SNS_IM_Remark) is kept. */
    public void modifyFriend(String identifier, Map<String, Object> values, TIMCallBack callBack) {
        String me = TIMManager.getInstance().getLoginUser();
        if (!check(me, callBack) || !valid(values != null && !values.isEmpty(), callBack)) {
            return;
        }
        for (String key : values.keySet()) {
            if (!"Tag_SNS_IM_Remark".equals(key)) {
                fail(callBack, TIMManager.ERR_INVALID_PARAMETERS, "unsupported friend field: " + key);
                return;
            }
        }
        synchronized (this) {
            if (!friendsOf(me).containsKey(identifier)) {
                fail(callBack, ERR_NOT_FRIEND, "Err_SNS_FriendUpdate_Not_Friend");
                return;
            }
            Object remark = values.get("Tag_SNS_IM_Remark");
            friendsOf(me).put(identifier, remark == null ? "" : remark.toString());
        }
        TIMManager.getInstance().post(callBack::onSuccess);
    }

    /**
     * Changes the logged-in user's profile: Tag_Profile_IM_Nick, _Image, _SelfSignature (text) and
     * _Level, _Role, _Language (whole numbers, as Number or numeric text). Any other field, or a
     * value of the wrong kind, fails the whole change.
     */
    public void modifySelfProfile(Map<String, Object> values, TIMCallBack callBack) {
        String me = TIMManager.getInstance().getLoginUser();
        if (!check(me, callBack) || !valid(values != null && !values.isEmpty(), callBack)) {
            return;
        }
        Map<String, Object> parsed = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            String key = e.getKey();
            Object v = e.getValue();
            if ("Tag_Profile_IM_Nick".equals(key) || "Tag_Profile_IM_Image".equals(key)
                    || "Tag_Profile_IM_SelfSignature".equals(key)) {
                parsed.put(key, v == null ? "" : v.toString());
            } else if ("Tag_Profile_IM_Level".equals(key) || "Tag_Profile_IM_Role".equals(key)
                    || "Tag_Profile_IM_Language".equals(key)) {
                Long n = toLong(v);
                if (n == null) {
                    fail(callBack, TIMManager.ERR_INVALID_PARAMETERS, "invalid value for " + key + ": " + v);
                    return;
                }
                parsed.put(key, n);
            } else {
                fail(callBack, TIMManager.ERR_INVALID_PARAMETERS, "unsupported profile field: " + key);
                return;
            }
        }
        synchronized (this) {
            TIMUserProfile p = queryUserProfile(me);
            for (Map.Entry<String, Object> e : parsed.entrySet()) {
                switch (e.getKey()) {
                    case "Tag_Profile_IM_Nick": p.nickName = (String) e.getValue(); break;
                    case "Tag_Profile_IM_Image": p.faceUrl = (String) e.getValue(); break;
                    case "Tag_Profile_IM_SelfSignature": p.selfSignature = (String) e.getValue(); break;
                    case "Tag_Profile_IM_Level": p.level = (Long) e.getValue(); break;
                    case "Tag_Profile_IM_Role": p.role = (Long) e.getValue(); break;
                    default: p.language = (Long) e.getValue(); break;
                }
            }
        }
        TIMManager.getInstance().post(callBack::onSuccess);
    }

    private Map<String, String> friendsOf(String owner) {
        Map<String, String> m = friends.get(owner);
        if (m == null) {
            m = new LinkedHashMap<>();
            friends.put(owner, m);
        }
        return m;
    }

    private static Long toLong(Object v) {
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        try {
            return v == null ? null : Long.parseLong(v.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Answers the SDK's not-initialised / not-logged-in errors; true when the call may go on. */
    private static boolean check(String me, Object callBack) {
        if (!TIMManager.getInstance().isInited()) {
            fail(callBack, TIMManager.ERR_SDK_NOT_INIT, "sdk not init");
            return false;
        }
        if (me == null) {
            fail(callBack, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return false;
        }
        return true;
    }

    private static boolean valid(boolean ok, Object callBack) {
        if (!ok) {
            fail(callBack, TIMManager.ERR_INVALID_PARAMETERS, "invalid parameters");
        }
        return ok;
    }

    private static void fail(Object callBack, int code, String desc) {
        TIMManager.getInstance().post(() -> {
            if (callBack instanceof TIMCallBack) {
                ((TIMCallBack) callBack).onError(code, desc);
            } else if (callBack instanceof TIMValueCallBack) {
                ((TIMValueCallBack<?>) callBack).onError(code, desc);
            }
        });
    }
}
