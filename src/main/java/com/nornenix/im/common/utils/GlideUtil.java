package com.nornenix.im.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

/**
 * Image loading through Glide. The server stores images as relative paths ("upload/a.jpg");
 * checkUrl puts the media host in front of those, while full URLs and local files are loaded as
 * they are.
 */
public class GlideUtil {
    public static final String MEDIA_HOST = "http://media.example/";

    /**
     * "upload/a.jpg" and "/upload/a.jpg" give "http://media.example/upload/a.jpg"; an http(s),
     * file or content URL and the path of an existing local file are returned unchanged; null and
     * "" give "".
     */
    public static String checkUrl(String url) {
        if (TextUtils.isEmpty(url) || "null".equals(url)) {
            return "";
        }
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file:")
                || url.startsWith("content:") || (url.startsWith("/") && new File(url).exists())) {
            return url;
        }
        return MEDIA_HOST + (url.startsWith("/") ? url.substring(1) : url);
    }

    public static void load(ImageView view, String url) {
        RequestBuilder<Drawable> request = request(view, url);
        if (request != null) {
            request.into(view);
        }
    }

    public static void load(ImageView view, String url, int placeholderRes, int errorRes) {
        RequestBuilder<Drawable> request = request(view, url);
        if (request != null) {
            request.placeholder(placeholderRes).error(errorRes).fallback(errorRes).into(view);
        }
    }

    /**
     * With skipCache true the image is fetched again each time (a captcha changes under the same
     * URL).
     */
    public static void load(ImageView view, String url, boolean skipCache) {
        RequestBuilder<Drawable> request = request(view, url);
        if (request != null) {
            if (skipCache) {
                request = request.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
            }
            request.into(view);
        }
    }

    public static void loadSrc(ImageView view, int resId) {
        if (alive(view)) {
            Glide.with(view).load(resId).dontAnimate().into(view);
        }
    }

    /**
     * The car badge: drawn whole (fitCenter); an empty path clears it.
     */
    public static void loadCar(ImageView view, String url) {
        RequestBuilder<Drawable> request = request(view, url);
        if (request != null) {
            request.fitCenter().into(view);
        }
    }

    private static RequestBuilder<Drawable> request(ImageView view, String url) {
        if (!alive(view)) {
            return null;
        }
        String full = checkUrl(url);
        return Glide.with(view).load(full.isEmpty() ? null : full).dontAnimate();
    }

    /**
     * Glide refuses to start a load for a destroyed activity, so such loads are dropped.
     */
    private static boolean alive(ImageView view) {
        if (view == null) {
            return false;
        }
        Context context = view.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return !(context instanceof Activity) || !((Activity) context).isDestroyed();
    }
}
