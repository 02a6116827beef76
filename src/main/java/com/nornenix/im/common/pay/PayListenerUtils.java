package com.nornenix.im.common.pay;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the screens waiting for a payment and tells them its outcome. A listener that is a
 * LifecycleOwner (an activity) is dropped when it is destroyed.
 */
public class PayListenerUtils {
    private static final PayListenerUtils instance = new PayListenerUtils();
    private final List<PayResultListener> listeners = new CopyOnWriteArrayList<>();

    private PayListenerUtils() {
    }

    public static PayListenerUtils getInstance(Context context) {
        return instance;
    }

    /**
     * Call on the main thread. Adding the same listener twice keeps one entry.
     */
    public void addListener(PayResultListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        if (listener instanceof LifecycleOwner) {
            ((LifecycleOwner) listener).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    removeListener(listener);
                }
            });
        }
    }

    public void removeListener(PayResultListener listener) {
        listeners.remove(listener);
    }

    public void addSuccess() {
        for (PayResultListener listener : listeners) {
            listener.onPaySuccess();
        }
    }

    public void addError() {
        for (PayResultListener listener : listeners) {
            listener.onPayError();
        }
    }

    public void addCancel() {
        for (PayResultListener listener : listeners) {
            listener.onPayCancel();
        }
    }
}
