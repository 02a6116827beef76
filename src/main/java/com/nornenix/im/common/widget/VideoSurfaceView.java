/*
 * Plays a video from an AssetFileDescriptor onto this SurfaceView. init registers the view as its
 * own surface callback and creates one MediaPlayer with completion and error listeners;
 * surfaceCreated then calls play, which resets the player, binds the surface, loads the
 * descriptor's byte range, prepares and starts. On completion the player either replays through
 * play or, once count reaches frequency, is released and cleared, after which play returns at
 * once. surfaceDestroyed stops and resets the player only while it is playing.
 */
package com.nornenix.im.common.widget;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class VideoSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private SurfaceHolder mSurfaceHolder = null;
    private AssetFileDescriptor path = null;
    private MediaPlayer mMediaPlayer = null;
    private int frequency = 0;
    private boolean loop = true;
    /**
     * count belongs to this instance, so each view counts only its own plays.
     */
    private int count = 0;

    public VideoSurfaceView(Context context) {
        super(context);
        init();

    }

    /**
     * path is assigned after init, which works because nothing reads it until the surface is
     * created.
     */
    public VideoSurfaceView(Context context, AssetFileDescriptor path) {
        this(context);
        this.path = path;

    }

    /**
     * Turns loop off so the completion handler counts plays against frequency.
     */
    public VideoSurfaceView(Context context, AssetFileDescriptor path, int frequency) {
        // this(context) runs init first, so the player is built while loop is still true; play
        // later applies the false value through setLooping.
        this(context);
        this.path = path;
        this.frequency = frequency;
        this.loop = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Playback starts only once the surface exists, so the display can be bound; path must
            // be non-null by this point.
            play();

        } catch (IOException e) {

            Log.e("VideoSurfaceView", e.getMessage() + "\n" + e);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // After the completion handler releases the player the field is null, so this step is
        // skipped.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            Log.d("VideoSurfaceView", "退出视频播放");
        }
    }

    private void play() throws IOException {

        if (mMediaPlayer == null) {
            return;
        }
        // reset returns the player to its idle state so a new data source can be set, both on the
        // first play and on each replay.
        mMediaPlayer.reset();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setDisplay(mSurfaceHolder);

        mMediaPlayer.setDataSource(path.getFileDescriptor(), path.getStartOffset(),
                path.getLength());
        // prepare blocks until the player is ready, so start can follow directly.
        mMediaPlayer.prepare();
        mMediaPlayer.setLooping(isLoop());
        mMediaPlayer.start();

    }

    private void init() {

        mSurfaceHolder = getHolder();
        mSurfaceHolder.addCallback(this);
        mSurfaceHolder.setFixedSize(getWidth(), getHeight());
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setLooping(isLoop());
        mMediaPlayer
                .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // When loop is off and frequency is above 0, the player is released once
                        // count reaches frequency. For example, with frequency 3 it is released on
                        // the third callback. Until then, or with frequency 0 or less, it plays again.
                        count++;
                        Log.d("VideoSurfaceView", "已经播放了" + count + "次.");
                        // With loop true, MediaPlayer repeats on its own and this handler does
                        // nothing beyond counting.
                        if (!isLoop()) {
                            if (getFrequency() > 0 && count >= getFrequency()) {
                                setLoop(false);
                                if (mMediaPlayer != null) {
                                    mMediaPlayer.release();
                                    mMediaPlayer = null;

                                    Log.d("VideoSurfaceView", "已经播入了" + count
                                            + "次.退出.");

                                }
                            } else {
                                try {
                                    play();

                                } catch (IOException e) {
                                    Log.e("TextSurfaceView", e.getMessage()
                                            + "\n" + e);
                                }
                            }

                        }

                    }
                });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so the completion listener is not
                // called; the player stays reset until the next surfaceCreated calls play.
                mMediaPlayer.reset();

                Log.d("VideoSurfaceView", "播放中发生错误!");
                return true;
            }
        });
    }

    public AssetFileDescriptor getPath() {
        return path;
    }

    public void setPath(AssetFileDescriptor path) {
        this.path = path;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }


}
