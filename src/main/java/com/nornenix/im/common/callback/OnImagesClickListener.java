package com.nornenix.im.common.callback;

import android.view.View;

import java.util.List;

/**
 * A tap on one image of a post. images holds the full URLs of all the post's images and
 * imagePosition is the tapped one among them.
 */
public interface OnImagesClickListener {
    void onChildImageClick(View view, int itemPosition, int imagePosition, List<String> images);
}
