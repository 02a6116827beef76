package com.shuyu.gsyvideoplayer.listener;

/** Stand-in for GSYVideoPlayer GSYSampleCallBack (not served here): a VideoAllCallBack that does nothing. */
public class GSYSampleCallBack implements VideoAllCallBack {
    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
    }
}
