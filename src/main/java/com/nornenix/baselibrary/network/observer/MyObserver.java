package com.nornenix.baselibrary.network.observer;

import android.content.Context;

import com.google.gson.JsonParseException;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.network.util.DownLoadUtil;
import com.nornenix.baselibrary.network.util.MyDialogUtil;
import com.nornenix.baselibrary.utils.JsonUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.util.function.Consumer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

/**
 * The observers MyRetrofit subscribes with. A JSON answer is read with JsonUtil's Gson into the
 * bean class and handed to onSuccess; a failed request (transport or HTTP status) or a body that
 * cannot be read as the bean goes to onError. The loading dialog is shown on subscribe when
 * MyDialogUtil's flag was on as the request was made, and hidden when the answer or the end comes
 * (the activity's destruction ends the stream too).
 */
public class MyObserver {

    public static MyObserver create() {
        return new MyObserver();
    }

    public <T> Observer<ResponseBody> getObserver(RxAppCompatActivity activity, Class<T> clazz, OnRetrofit.OnQueryMapListener<T> listener) {
        return parse(activity, clazz, listener::onSuccess, listener::onError);
    }

    public <T> Observer<ResponseBody> getObserver(RxAppCompatActivity activity, Class<T> clazz, OnRetrofit.OnQueryListListener<T> listener) {
        return parse(activity, clazz, listener::onSuccess, listener::onError);
    }

    public <T> Observer<ResponseBody> getObserver(RxAppCompatActivity activity, Class<T> clazz, OnRetrofit.OnQueryObjectListener<T> listener) {
        return parse(activity, clazz, listener::onSuccess, listener::onError);
    }

    public <T> Observer<ResponseBody> getObserver(RxAppCompatActivity activity, Class<T> clazz, OnRetrofit.OnQueryMapJSONArrayListener<T> listener) {
        return parse(activity, clazz, listener::onSuccess, listener::onError);
    }

    /**
     * Uploads have no activity: only a dialog given to setDialog can show.
     */
    public <T> Observer<ResponseBody> createUpLoad(Class<T> clazz, OnRetrofit.OnUpLoadListener<T> listener) {
        return parse(null, clazz, listener::onSuccess, listener::onError);
    }

    /**
     * Receives the body on the io thread and writes it to savePath (relative paths are under the
     * external-storage root) under the last path segment of fileName. Progress below 100 is
     * reported while writing; 100 only once the file is complete under its name (it is written
     * to a ".tmp" file first). Listener calls arrive on the main thread.
     */
    public Observer<ResponseBody> createDownLoadObserver(String savePath, String fileName, OnRetrofit.OnDownLoadListener listener) {
        return new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody body) {
                DownLoadUtil util = DownLoadUtil.create();
                File file = new File(util.createFile(savePath) + util.getFileName(fileName));
                File tmp = new File(file.getPath() + ".tmp");
                try {
                    long length = DownLoadUtil.write(body, tmp, 0, body.contentLength(), listener);
                    if (file.exists()) {
                        file.delete();
                    }
                    if (!tmp.renameTo(file)) {
                        throw new IOException("cannot rename " + tmp + " to " + file);
                    }
                    DownLoadUtil.progress(listener, 100, length);
                } catch (IOException e) {
                    tmp.delete();
                    DownLoadUtil.error(listener, e);
                }
            }

            @Override
            public void onError(Throwable e) {
                DownLoadUtil.error(listener, e);
            }

            @Override
            public void onComplete() {
            }
        };
    }

    private <T> Observer<ResponseBody> parse(Context context, Class<T> clazz, Consumer<T> success, Consumer<Throwable> failure) {
        final boolean showDialog = MyDialogUtil.create().isShow();
        return new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (showDialog) {
                    MyDialogUtil.create().show(context);
                }
            }

            @Override
            public void onNext(ResponseBody body) {
                hide();
                T bean;
                try {
                    bean = JsonUtil.GSON.fromJson(body.string(), clazz);
                    if (bean == null) {
                        throw new JsonParseException("empty response body");
                    }
                } catch (IOException | RuntimeException e) {
                    failure.accept(e);
                    return;
                } finally {
                    body.close();
                }
                success.accept(bean);
            }

            @Override
            public void onError(Throwable e) {
                hide();
                failure.accept(e);
            }

            @Override
            public void onComplete() {
                hide();
            }

            private void hide() {
                if (showDialog) {
                    MyDialogUtil.create().dismiss();
                }
            }
        };
    }
}
