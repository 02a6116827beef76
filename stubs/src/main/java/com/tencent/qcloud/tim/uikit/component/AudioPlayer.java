package com.tencent.qcloud.tim.uikit.component;

/**
 * Stand-in for Tencent TUIKit (not served here): the voice-message player. The stand-in kit has
 * no voice messages, so nothing is ever playing and stopPlay has nothing to stop.
 */
public class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public void stopPlay() {
    }
}
