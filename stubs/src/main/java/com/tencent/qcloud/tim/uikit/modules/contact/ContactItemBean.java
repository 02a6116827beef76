/*
 * Keeps one contact's fields; only the avatar URL can be read back, every other field is
 * write-only here.
 */
package com.tencent.qcloud.tim.uikit.modules.contact;

/**
 * Stand-in for Tencent TUIKit's ContactItemBean (not served here): one contact as a list shows it.
 */
public class ContactItemBean {
    private String id;
    private String nickname;
    private String avatarurl;
    private String car;
    private long level;
    private boolean isFriend;

    public void setId(String id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarurl() {
        return avatarurl;
    }

    public void setAvatarurl(String avatarurl) {
        this.avatarurl = avatarurl;
    }

    public void setCar(String car) {
        this.car = car;
    }

    public void setLevel(long level) {
        this.level = level;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }
}
