package com.nornenix.baselibrary.network.util;

import android.net.Uri;
import android.os.Environment;

import com.nornenix.baselibrary.network.impl.ApiService;
import com.nornenix.baselibrary.network.impl.OnRetrofit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * File downloads. One instance, which keeps the running big downloads by url so stopDown can end
 * them. Listener calls are delivered on the main thread.
 */
public class DownLoadUtil {
    private static DownLoadUtil mInstance;

    private final Map<String, Disposable> downloads = new HashMap<>();

    private final Map<String, Object> locks = new HashMap<>();

    private DownLoadUtil() {
    }

    public static synchronized DownLoadUtil create() {
        if (mInstance == null) {
            mInstance = new DownLoadUtil();
        }
        return mInstance;
    }

    /**
     * Makes the folder and returns its absolute path ending in "/". A relative savePath is taken
     * under the external-storage root.
     */
    public String createFile(String savePath) {
        File dir = new File(savePath);
        if (!dir.isAbsolute()) {
            dir = new File(Environment.getExternalStorageDirectory(), savePath);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * The last path segment of url, without query.
     */
    public String getFileName(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null) {
            name = url.substring(url.lastIndexOf('/') + 1);
        }
        return name;
    }

    /**
     * Downloads url into path, resuming after the bytes path already has (Range "bytes=N-"). The
     * download is bound to no screen: stopDown(url) ends it and keeps what was written.
     */
    public void downLoadBig(ApiService api, String url, String path, OnRetrofit.OnDownLoadListener listener) {
        Object old;
        synchronized (downloads) {
            old = locks.get(url);
        }
        stopDown(url);
        File file = new File(path);
        long start;
        // A stopped download of this url holds its lock until it has left its write.
        synchronized (old != null ? old : new Object()) {
            start = file.exists() ? file.length() : 0;
        }
        Object lock = new Object();
        Disposable[] self = new Disposable[1];
        Disposable d = api.downloadFile("bytes=" + start + "-", url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(body -> {
                    long total = body.contentLength() < 0 ? -1 : start + body.contentLength();
                    try {
                        long written;
                        synchronized (lock) {
                            if (self[0] != null && self[0].isDisposed()) {
                                body.close();
                                return;
                            }
                            written = write(body, file, start, total, listener);
                        }
                        remove(url);
                        progress(listener, 100, written);
                    } catch (IOException e) {
                        // A stopped download fails its read; that is not reported.
                        if (self[0] == null || !self[0].isDisposed()) {
                            remove(url);
                            error(listener, e);
                        }
                    }
                }, e -> {
                    remove(url);
                    if (e instanceof HttpException && ((HttpException) e).code() == 416) {
                        // Nothing is left to fetch: the file is already complete.
                        progress(listener, 100, file.length());
                    } else {
                        error(listener, e);
                    }
                });
        self[0] = d;
        synchronized (downloads) {
            if (!d.isDisposed()) {
                downloads.put(url, d);
                locks.put(url, lock);
            }
        }
    }

    /**
     * Ends the big download started for this same url, if it is running.
     */
    public void stopDown(String url) {
        Disposable d;
        synchronized (downloads) {
            d = downloads.remove(url);
        }
        if (d != null) {
            d.dispose();
        }
    }

    private void remove(String url) {
        synchronized (downloads) {
            downloads.remove(url);
        }
    }

    /**
     * Writes body to file, appending after offset bytes, and reports progress below 100 while it
     * goes (total -1 means unknown). Returns the file's length once it is closed.
     */
    public static long write(ResponseBody body, File file, long offset, long total,
                      OnRetrofit.OnDownLoadListener listener) throws IOException {
        long written = offset;
        int last = -1;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, offset > 0)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                written += n;
                int percent = total > 0 ? (int) Math.min(99, written * 100 / total) : 0;
                if (percent != last) {
                    last = percent;
                    progress(listener, percent, total);
                }
            }
        } finally {
            body.close();
        }
        return written;
    }

    public static void error(OnRetrofit.OnDownLoadListener listener, Throwable e) {
        AndroidSchedulers.mainThread().scheduleDirect(() -> listener.onError(e));
    }

    public static void progress(OnRetrofit.OnDownLoadListener listener, int progress, long total) {
        AndroidSchedulers.mainThread().scheduleDirect(() -> listener.onSuccess(progress, total));
    }
}
