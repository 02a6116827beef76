package com.nornenix.baselibrary.common.rxTimer;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * One-shot timer bound to an activity.
 */
public class RxTimerUtil {

    /**
     * Calls onNext once on the main thread after delayMillis, unless the activity is destroyed
     * first.
     */
    public static void timer(RxAppCompatActivity activity, long delayMillis, Consumer<Long> onNext) {
        Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(onNext, Throwable::printStackTrace);
    }
}
