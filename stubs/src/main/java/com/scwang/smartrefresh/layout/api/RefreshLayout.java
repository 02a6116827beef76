package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x RefreshLayout (not served here): the type the refresh and
 * load-more listeners receive; SmartRefreshLayout implements it. The code calls nothing on it.
 */
public interface RefreshLayout {
}
