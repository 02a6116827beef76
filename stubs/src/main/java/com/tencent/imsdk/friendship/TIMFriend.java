package com.tencent.imsdk.friendship;

import com.tencent.imsdk.TIMUserProfile;

/**
 * Stand-in for Tencent IMSDK 5.x: a friend of the logged-in user, as TIMFriendshipManager.queryFriend
 * and getFriendList read it from the in-memory friend list.
 */
public class TIMFriend {
    private final String identifier;
    private final String remark;
    private final TIMUserProfile profile;

    public TIMFriend(String identifier, String remark, TIMUserProfile profile) {
        this.identifier = identifier;
        this.remark = remark == null ? "" : remark;
        this.profile = profile;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getRemark() {
        return remark;
    }

    public TIMUserProfile getTimUserProfile() {
        return profile;
    }
}
