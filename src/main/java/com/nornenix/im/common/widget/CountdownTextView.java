package com.nornenix.im.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * A TextView counting down to zero once a second: init("%s", 90061) shows "1天01:01:01", then
 * "1天01:01:00"... Spans under a day show "HH:mm:ss"; a span at or below zero shows "00:00:00".
 */
public class CountdownTextView extends AppCompatTextView {
    private String format = "%s";
    private long remaining;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (remaining > 0) {
                remaining--;
            }
            show();
            if (remaining > 0 && running) {
                postDelayed(this, 1000);
            } else {
                running = false;
            }
        }
    };

    public CountdownTextView(Context context) {
        super(context);
    }

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * format receives the remaining time as its one %s; span is in seconds.
     */
    public void init(String format, long span) {
        cancle();
        this.format = format;
        this.remaining = Math.max(0, span);
        show();
    }

    public void start() {
        if (!running && remaining > 0) {
            running = true;
            postDelayed(tick, 1000);
        }
    }

    public void cancle() {
        running = false;
        removeCallbacks(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        cancle();
        super.onDetachedFromWindow();
    }

    private void show() {
        long days = remaining / 86400;
        String time = String.format(Locale.getDefault(), "%02d:%02d:%02d", remaining % 86400 / 3600, remaining % 3600 / 60, remaining % 60);
        setText(String.format(format, days > 0 ? days + "天" + time : time));
    }
}
