/*
 * Nothing is decoded or drawn, and only the normal, playing and pause states exist, with no
 * preparing, buffering, progress or error states as in the library's player.
 */
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.io.File;
import java.util.Map;

/**
 * Stand-in for GSYVideoPlayer StandardGSYVideoPlayer (not served here): a view that keeps the url,
 * title and play state the code sets and draws no video (there is no renderer). Its start button
 * (content description "start") plays and pauses; playing makes it the manager's one player and
 * calls onPrepared. startWindowFullscreen lays a copy over the activity's content, which the
 * copy's fullscreen or back button (or GSYVideoManager.backFromWindowFull) takes away again,
 * handing its state back and calling onQuitFullscreen.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    public static final String FULLSCREEN_TAG = "gsy_fullscreen_player";
    public static final int CURRENT_STATE_NORMAL = 0, CURRENT_STATE_PLAYING = 2, CURRENT_STATE_PAUSE = 5;
    private final FrameLayout thumb;
    private final TextView titleView;
    private final ImageView backButton, startButton, fullscreenButton, lockButton;
    private String url, title;
    private int state = CURRENT_STATE_NORMAL, playPosition = -22;
    private String playTag = "";
    private VideoAllCallBack videoAllCallBack;
    private LockClickListener lockClickListener;
    private boolean needLockFull, locked;
    private StandardGSYVideoPlayer source, fullPlayer;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        thumb = new FrameLayout(context);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout top = new LinearLayout(context);
        backButton = button(android.R.drawable.ic_menu_revert, "back");
        top.addView(backButton);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        top.addView(titleView);
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        startButton = button(android.R.drawable.ic_media_play, "start");
        startButton.setOnClickListener(v -> clickStart());
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        fullscreenButton = button(android.R.drawable.ic_menu_zoom, "fullscreen");
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        lockButton = button(android.R.drawable.ic_lock_lock, "lock");
        lockButton.setVisibility(GONE);
        // Locking only flips the flag and calls the listener, whereas the library's player also
        // hides its controls and ignores touches while locked.
        lockButton.setOnClickListener(v -> {
            locked = !locked;
            if (lockClickListener != null) {
                lockClickListener.onClick(v, locked);
            }
        });
        addView(lockButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.START));
    }

    private ImageView button(int icon, String description) {
        ImageView button = new ImageView(getContext());
        button.setImageResource(icon);
        button.setContentDescription(description);
        return button;
    }

    /**
     * cacheWithPlay, cachePath and the headers are ignored because no stream is ever opened; the
     * library uses them when it loads the video.
     */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        this.url = url;
        this.title = title;
        titleView.setText(title);
        return true;
    }

    public String getUrl() {
        return url;
    }

    public int getCurrentState() {
        return state;
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public void setThumbImageView(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        thumb.removeAllViews();
        thumb.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        videoAllCallBack = callBack;
    }

    public void setLockClickListener(LockClickListener listener) {
        lockClickListener = listener;
    }

    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    /** Size, audio focus, animation and touch options concern the renderer and sensors this view has not got. */
    public void setAutoFullWithSize(boolean autoFullWithSize) {
    }

    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    /** The fullscreen copy while one is shown, else this player. */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return fullPlayer != null ? fullPlayer : this;
    }

    /**
     * Play starts, and onPrepared fires, inside the click itself, with no preparing step in
     * between as the library has while the stream loads.
     */
    private void clickStart() {
        if (state == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (state == CURRENT_STATE_PAUSE) {
            onVideoResume(false);
        } else if (url != null) {
            GSYVideoManager manager = GSYVideoManager.instance();
            if (manager.listener() != null && manager.listener() != this) {
                manager.listener().release();
            }
            manager.setListener(this);
            manager.setPlayTag(playTag);
            manager.setPlayPosition(playPosition);
            setState(CURRENT_STATE_PLAYING);
            if (videoAllCallBack != null) {
                videoAllCallBack.onPrepared(url, title, this);
            }
        }
    }

    private void setState(int state) {
        this.state = state;
        startButton.setImageResource(state == CURRENT_STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        thumb.setVisibility(state == CURRENT_STATE_NORMAL ? VISIBLE : INVISIBLE);
    }

    public void onVideoPause() {
        if (state == CURRENT_STATE_PLAYING) {
            setState(CURRENT_STATE_PAUSE);
        }
    }

    /**
     * seek is ignored because there is no play position to return to.
     */
    public void onVideoResume(boolean seek) {
        if (state == CURRENT_STATE_PAUSE) {
            setState(CURRENT_STATE_PLAYING);
        }
    }

    /** Stops playing; the manager forgets this player. */
    public void release() {
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.listener() == this) {
            manager.setListener(null);
            manager.setPlayTag("");
            manager.setPlayPosition(-22);
        }
        setState(CURRENT_STATE_NORMAL);
    }

    private void copyTo(StandardGSYVideoPlayer to) {
        to.setUpLazy(url, false, null, null, title);
        to.playTag = playTag;
        to.playPosition = playPosition;
        to.videoAllCallBack = videoAllCallBack;
        to.lockClickListener = lockClickListener;
        to.needLockFull = needLockFull;
        to.setState(state);
        if (GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.instance().setListener(to);
        }
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Shows a copy of this player over the activity's content; the bars are left as they are. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // In the library these flags hide the action bar and status bar; here both are ignored.
        Activity activity = activity(context);
        if (activity == null || fullPlayer != null) {
            return getCurrentPlayer();
        }
        // The copy is always a StandardGSYVideoPlayer, even when this player is a subclass,
        // whereas the library builds the fullscreen player from this player's own class.
        StandardGSYVideoPlayer full = new StandardGSYVideoPlayer(activity);
        copyTo(full);
        full.source = this;
        full.setTag(FULLSCREEN_TAG);
        full.lockButton.setVisibility(needLockFull ? VISIBLE : GONE);
        full.fullscreenButton.setOnClickListener(v -> full.onBackFullscreen());
        full.backButton.setOnClickListener(v -> full.onBackFullscreen());
        fullPlayer = full;
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(full,
                new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return full;
    }

    /** Takes this fullscreen copy away and hands its state back to the player it was made from. */
    public void onBackFullscreen() {
        if (source == null) {
            return;
        }
        copyTo(source);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        source.fullPlayer = null;
        if (videoAllCallBack != null) {
            videoAllCallBack.onQuitFullscreen(url, title, source);
        }
    }

    /** Landscape shows the fullscreen copy, portrait takes it away. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && fullPlayer == null) {
            startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && fullPlayer != null) {
            fullPlayer.onBackFullscreen();
        }
    }
}
