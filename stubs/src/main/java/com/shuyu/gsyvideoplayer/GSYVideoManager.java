/*
 * Holds only the current player object, its tag and its list position. No media player stands
 * behind it, whereas the library's GSYVideoManager drives the actual decoder that onPause,
 * onResume and releaseAllVideos act on.
 */
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer GSYVideoManager (not served here): the one playing player (at most
 * one plays), its play tag and list position, and the fullscreen player shown over an activity.
 */
public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private StandardGSYVideoPlayer listener;
    private String playTag = "";
    private int playPosition = -22;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** The player that plays (or is paused), or null. */
    public StandardGSYVideoPlayer listener() {
        return listener;
    }

    public void setListener(StandardGSYVideoPlayer player) {
        listener = player;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag == null ? "" : playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public static void onPause() {
        if (INSTANCE.listener != null) {
            INSTANCE.listener.onVideoPause();
        }
    }

    public static void onResume() {
        if (INSTANCE.listener != null) {
            INSTANCE.listener.onVideoResume(false);
        }
    }

    public static void releaseAllVideos() {
        if (INSTANCE.listener != null) {
            INSTANCE.listener.release();
        }
        INSTANCE.listener = null;
        INSTANCE.playTag = "";
        INSTANCE.playPosition = -22;
    }

    public static boolean isFullState(Activity activity) {
        return fullscreenPlayer(activity) != null;
    }

    /** Closes the fullscreen player of the context's activity; false when there is none. */
    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer full = fullscreenPlayer(context);
        if (full == null) {
            return false;
        }
        full.onBackFullscreen();
        return true;
    }

    private static StandardGSYVideoPlayer fullscreenPlayer(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return null;
        }
        View content = ((Activity) context).findViewById(android.R.id.content);
        return content == null ? null : (StandardGSYVideoPlayer) content.findViewWithTag(StandardGSYVideoPlayer.FULLSCREEN_TAG);
    }
}
