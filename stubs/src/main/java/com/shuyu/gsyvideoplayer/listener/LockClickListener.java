package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

/** Stand-in for GSYVideoPlayer LockClickListener (not served here): the fullscreen lock button was toggled. */
public interface LockClickListener {
    void onClick(View view, boolean lock);
}
