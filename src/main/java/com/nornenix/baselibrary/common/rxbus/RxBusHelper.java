package com.nornenix.baselibrary.common.rxbus;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus. post hands an event to every current subscriber; doOnMainThread delivers
 * the events of one class on the main thread until its owner (an activity, or a fragment's view)
 * is destroyed, or until unregisterAll.
 */
public class RxBusHelper {

    private static final Subject<Object> BUS = PublishSubject.create().toSerialized();
    private static final CompositeDisposable SUBSCRIPTIONS = new CompositeDisposable();

    public static void post(Object event) {
        BUS.onNext(event);
    }

    public static void doOnMainThread(Object owner, Class<EventMsg> type, Consumer<EventMsg<?>> onEvent) {
        Disposable disposable = BUS.ofType(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> onEvent.accept(event));
        SUBSCRIPTIONS.add(disposable);
        LifecycleOwner lifecycleOwner = owner instanceof Fragment && ((Fragment) owner).getView() != null
                ? ((Fragment) owner).getViewLifecycleOwner()
                : owner instanceof LifecycleOwner ? (LifecycleOwner) owner : null;
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        // remove also disposes
                        SUBSCRIPTIONS.remove(disposable);
                        source.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    /**
     * Ends every subscription, e.g. when the app exits.
     */
    public static void unregisterAll() {
        SUBSCRIPTIONS.clear();
    }
}
