package com.tencent.imsdk;

/**
 * Stand-in for Tencent IMSDK 5.x: one element (content part) of a message.
 */
public class TIMElem {
}
