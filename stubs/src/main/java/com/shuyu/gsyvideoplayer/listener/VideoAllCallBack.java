package com.shuyu.gsyvideoplayer.listener;

/**
 * Stand-in for GSYVideoPlayer VideoAllCallBack (not served here). objects are the title and the
 * player: onPrepared when play starts, onQuitFullscreen with the non-fullscreen player.
 */
public interface VideoAllCallBack {
    void onPrepared(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);
}
