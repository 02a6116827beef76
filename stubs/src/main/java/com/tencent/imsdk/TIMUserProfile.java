/*
 * Plain fields with package access, set directly by TIMFriendshipManager; text defaults to empty
 * and numbers to zero.
 */
package com.tencent.imsdk;

/**
 * Stand-in for Tencent IMSDK 5.x: a user's profile as the in-memory service keeps it
 * (TIMFriendshipManager.modifySelfProfile writes it).
 */
public class TIMUserProfile {
    private final String identifier;
    String nickName = "";
    String faceUrl = "";
    String selfSignature = "";
    long level;
    long role;
    long language;

    TIMUserProfile(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getSelfSignature() {
        return selfSignature;
    }

    public long getLevel() {
        return level;
    }

    public long getRole() {
        return role;
    }

    public long getLanguage() {
        return language;
    }

    @Override
    public String toString() {
        return "TIMUserProfile{identifier=" + identifier + ", nickName=" + nickName + ", level=" + level
                + ", role=" + role + ", language=" + language + "}";
    }
}
