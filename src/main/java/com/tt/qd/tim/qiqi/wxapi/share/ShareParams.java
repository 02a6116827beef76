package com.tt.qd.tim.qiqi.wxapi.share;

import android.graphics.Bitmap;

/**
 * What to share. shareType SHARE_IMAGE sends the picture (localBitmap, or networkImage fetched
 * first); any other type sends a link card (linkUrl, title, text, localBitmap as its thumbnail).
 */
public class ShareParams {
    public static final int SHARE_IMAGE = 2;

    private String linkUrl;
    private Bitmap localBitmap;
    private String networkImage;
    private int shareType;
    private String text;
    private String title;

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public Bitmap getLocalBitmap() {
        return localBitmap;
    }

    public void setLocalBitmap(Bitmap localBitmap) {
        this.localBitmap = localBitmap;
    }

    public String getNetworkImage() {
        return networkImage;
    }

    public void setNetworkImage(String networkImage) {
        this.networkImage = networkImage;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
