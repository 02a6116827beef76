/*
 * Groups the callback interfaces taken by MyRetrofit. Each request listener fills an empty map or
 * list handed to it before the request is sent. It also has onSuccess for a result of type T and
 * onError for failures.
 */
package com.nornenix.baselibrary.network.impl;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public interface OnRetrofit {

    interface OnQueryMapJSONArrayListener<T> {

        void onMap(Map<String, JSONArray> map);

        void onSuccess(T t);

        void onError(Throwable e);
    }

    interface OnQueryObjectListener<T> {
        void onMap(Map<String, Object> map);

        void onSuccess(T t);

        void onError(Throwable e);
    }

    interface OnQueryMapListener<T> {

        void onMap(Map<String, String> map);

        void onSuccess(T t);

        void onError(Throwable e);
    }

    interface OnQueryListListener<T> {
        void onList(List<String> list);

        void onSuccess(T t);

        void onError(Throwable e);
    }

    /**
     * Progress and total size both arrive through onSuccess; there is no separate completion
     * callback.
     */
    interface OnDownLoadListener {
        /**
         * 下载进度
         *
         * @param progress  当前进度
         * @param totalSize 文件总大小
         */
        void onSuccess(int progress, long totalSize);

        /**
         * 下载时异常
         */
        void onError(Throwable e);
    }

    /**
     * MyRetrofit calls onFormDataPartMap before onFileList, on the calling thread, while building
     * the multipart body.
     */
    interface OnUpLoadListener<T>{
        void onFormDataPartMap(Map<String, String> map);

        void onFileList(List<File> fileList);

        void onSuccess(T t);

        void onError(Throwable throwable);
    }
}
