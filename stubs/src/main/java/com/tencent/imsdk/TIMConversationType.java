package com.tencent.imsdk;

/**
 * Stand-in for Tencent IMSDK 5.x: kind of conversation, one-to-one or group.
 */
public enum TIMConversationType {
    C2C,
    Group
}
