package com.nornenix.im.common.utils;

import com.nornenix.baselibrary.utils.BaseSPManager;

/**
 * The app's stored values. Every getter and setter is the inherited static of BaseSPManager.
 */
public class SPManager extends BaseSPManager {
}
