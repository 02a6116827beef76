package com.nornenix.baselibrary.common.rxTimer;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Second countdown bound to an activity.
 */
public class RxCountDown {

    /**
     * Calls onTick on the main thread once a second with the seconds left (seconds, seconds-1 ...
     * 1), then onFinish when the last second is over. Nothing more is called once the activity
     * is destroyed.
     */
    public static void CountDown(RxAppCompatActivity activity, int seconds, Consumer<Integer> onTick, Action onFinish) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(i -> seconds - i.intValue())
                // The 0 arrives at the end of the last second and only completes the countdown.
                .filter(left -> left > 0)
                .observeOn(AndroidSchedulers.mainThread())
                // Before the lifecycle binding, so an activity that ends does not get onFinish.
                .doOnComplete(onFinish)
                .compose(activity.<Integer>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(onTick, Throwable::printStackTrace);
    }
}
