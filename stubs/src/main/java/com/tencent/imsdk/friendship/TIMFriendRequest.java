package com.tencent.imsdk.friendship;

/**
 * Stand-in for Tencent IMSDK 5.x: a request to add a friend. Add type 1 adds on the sender's side
 * only, 2 on both sides.
 */
public class TIMFriendRequest {
    public static final int TIM_FRIEND_TYPE_SINGLE = 1;
    public static final int TIM_FRIEND_TYPE_BOTH = 2;

    private final String identifier;
    private int addType = TIM_FRIEND_TYPE_BOTH;
    private String addSource = "";

    public TIMFriendRequest(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public int getAddType() {
        return addType;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }

    public String getAddSource() {
        return addSource;
    }

    public void setAddSource(String addSource) {
        this.addSource = addSource;
    }
}
