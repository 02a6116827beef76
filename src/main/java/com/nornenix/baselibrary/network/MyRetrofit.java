/*
 * Wraps one Retrofit ApiService in a shared instance, so callers set it up once and then send GET,
 * JSON POST, form POST, download and multipart upload requests. build(url) creates the service
 * through HttpManager and must run before any request method, because apiService is set nowhere
 * else. build also resets the loading-dialog flag, so isShowDialog and setDialog only take effect
 * when called after it. Each request method first lets the caller's listener fill a fresh empty
 * map or list, and turns that into a URL or a body. It then subscribes an observer built by
 * MyObserver, which is given the same listener and the target class. Activity-based requests are
 * bound to that activity's lifecycle, while the big-file download goes to DownLoadUtil and takes
 * no activity.
 */
package com.nornenix.baselibrary.network;

import android.app.Dialog;

import com.nornenix.baselibrary.network.impl.ApiService;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.network.observer.MyObserver;
import com.nornenix.baselibrary.network.util.DownLoadUtil;
import com.nornenix.baselibrary.network.util.HttpManager;
import com.nornenix.baselibrary.network.util.MyDialogUtil;
import com.nornenix.baselibrary.network.util.UpLoadUtil;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.JsonUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;

public class MyRetrofit {
    /**
     * Shared instance handed out by create(); the apiService built through build lives here, so
     * every request method uses the service from the latest build call.
     */
    private static MyRetrofit mInstance = null;

    private ApiService apiService;

    private MyRetrofit() {

    }

    /**
     * Lazily creates the shared instance on the first call and returns that same object on later
     * calls.
     */
    public static MyRetrofit create() {
        if (mInstance == null) {
            synchronized (MyRetrofit.class) {
                mInstance = new MyRetrofit();
            }
        }
        return mInstance;
    }

    /**
     * Replaces any earlier apiService with one for the given base url, so a second build redirects
     * all later requests from the shared instance. Dialog display is switched off here, which is
     * why dialog settings must come after this call in a chain.
     */
    public MyRetrofit build(String url) {
        MyDialogUtil.create().setShow(false);
        apiService = HttpManager.create().build(url).getService(ApiService.class);
        return this;
    }

    /**
     * Headers are handed to HttpManager and not kept by this class; returning this lets the call
     * be chained with build and the dialog settings.
     */
    public MyRetrofit addHeard(Map<String, String> map) {
        HttpManager.create().addHeard(map);
        return this;
    }


    /**
     * 是否显示loading对话框
     *
     * @param isShowDialog
     * @return
     */
    public MyRetrofit isShowDialog(boolean isShowDialog) {
        MyDialogUtil.create().setShow(isShowDialog);
        return this;
    }

    /**
     * 设置对话框
     *
     * @param dialog
     * @return
     */
    public MyRetrofit setDialog(Dialog dialog) {
        // Setting a dialog also switches display on, so isShowDialog(true) is not needed with it;
        // a later isShowDialog(false) or build turns it back off.
        MyDialogUtil.create().setShow(true);
        MyDialogUtil.create().setDialog(dialog);
        return this;
    }

    /**
     * 常规的get请求，参数以?的方式拼接在路径后
     *
     * @param activity
     * @param url
     * @param onQueryListener
     */
    public <T> void doGet(RxAppCompatActivity activity, Class<T> clazz, String url, OnRetrofit.OnQueryMapListener<T> onQueryListener) {
        // The listener fills this empty map synchronously before anything is sent; with no entries
        // the url is used unchanged.
        HashMap<String, String> maps = new HashMap<>();
        onQueryListener.onMap(maps);
        if (maps.size() > 0) {
            String param = HttpManager.create().prepareParam(maps);
            // A parameter string that is empty or only spaces is not appended, so no bare "?" is
            // added; for example url "user" with a parameter string "id=3" becomes "user?id=3".
            if (param.trim().length() >= 1)
                url = url + "?" + param;
        }
        // getGetData takes the whole string as its @Url, so the query travels inside the address.
        // The request runs on the io scheduler, results come back on the main thread, and
        // bindToLifecycle ends the subscription at the activity's matching lifecycle event.
        apiService.getGetData(url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<ResponseBody>bindToLifecycle())
                .subscribe(MyObserver.create().getObserver(activity, clazz, onQueryListener));
    }

    /**
     * 接口地址后的参数必须用/的方式来连接
     *
     * @param activity
     * @param clazz
     * @param url
     * @param onQueryListListener
     * @param <T>
     */
    public <T> void doGet(RxAppCompatActivity activity, Class<T> clazz, String url, OnRetrofit.OnQueryListListener<T> onQueryListListener) {
        List<String> query = new ArrayList<>();
        onQueryListListener.onList(query);
        if (!EmptyUtil.isEmpty(query)) {
            // Each list item becomes its own path segment in list order, with no encoding; for
            // example "user" with ["12", "detail"] becomes "user/12/detail".
            for (int i = 0; i < query.size(); i++) {
                url += "/" + query.get(i);
            }
        }
        apiService.getGetData(url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<ResponseBody>bindToLifecycle())
                .subscribe(MyObserver.create().getObserver(activity, clazz, onQueryListListener));
    }

    /**
     * 以post的方式请求
     *
     * @param activity
     * @param url
     * @param onQueryMapListener
     */
    public <T> void doPost(RxAppCompatActivity activity, Class<T> clazz, String url, OnRetrofit.OnQueryMapListener<T> onQueryMapListener) {
        Map<String, String> fieldMap = new HashMap<>();
        onQueryMapListener.onMap(fieldMap);
        // The map is turned into JSON by JsonUtil and sent as the raw body with a UTF-8 JSON media
        // type; the body is sent even when the map is empty.
        String json = JsonUtil.map2Json(fieldMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        apiService.getPostData(url, body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<ResponseBody>bindToLifecycle())
                .subscribe(MyObserver.create().getObserver(activity, clazz, onQueryMapListener));
    }

    /**
     * 以post的方式请求
     *
     * @param activity
     * @param clazz
     * @param url
     * @param onQueryObjectListener
     * @param <T>
     */
    public <T> void doPost(RxAppCompatActivity activity, Class<T> clazz, String url, OnRetrofit.OnQueryObjectListener<T> onQueryObjectListener) {
        Map<String, Object> fieldMap = new HashMap<>();
        onQueryObjectListener.onMap(fieldMap);
        // Same flow as the String-map overload, but values may be any objects, and
        // JsonUtil.map2Json decides their JSON form.
        String json = JsonUtil.map2Json(fieldMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        apiService.getPostData(url, body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<ResponseBody>bindToLifecycle())
                .subscribe(MyObserver.create().getObserver(activity, clazz, onQueryObjectListener));
    }

    /**
     * 使用FieldMap
     *
     * @param activity
     * @param clazz
     * @param url
     * @param onQueryMapArrayListener
     * @param <T>
     */
    public <T> void doPost(RxAppCompatActivity activity, Class<T> clazz, String url, OnRetrofit.OnQueryMapJSONArrayListener<T> onQueryMapArrayListener) {
        Map<String, JSONArray> jsonObjectMap = new HashMap<>();
        onQueryMapArrayListener.onMap(jsonObjectMap);
        // Unlike the other POST overloads, the arrays are not placed in a JSON body; getPostArray
        // sends each entry as a url-encoded form field.
        apiService.getPostArray(url, jsonObjectMap)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<ResponseBody>bindToLifecycle())
                .subscribe(MyObserver.create().getObserver(activity, clazz, onQueryMapArrayListener));

    }

    /**
     * 文件下载
     *
     * @param activity
     * @param url                  下载路径
     * @param savePath             保存路径
     * @param fileName             文件名称
     * @param onDownLoadListener   下载监听
     */
    public void doDownLoad(RxAppCompatActivity activity, String url, String savePath, String fileName, OnRetrofit.OnDownLoadListener onDownLoadListener) {
        // There is no observeOn here, so the download observer gets its events on an io thread and
        // not on the main thread.
        apiService.downloadFile(url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(activity.<ResponseBody>bindToLifecycle())
                .subscribe(MyObserver.create().createDownLoadObserver(savePath,fileName,onDownLoadListener));
    }

    /**
     * 文件下载
     *
     * @param activity
     * @param url                  下载路径
     * @param savePath             保存路径
     * @param onDownLoadListener   下载监听
     */
    public void doDownLoad(RxAppCompatActivity activity, String url, String savePath, OnRetrofit.OnDownLoadListener onDownLoadListener) {
        // The url is passed in the file-name position of createDownLoadObserver, where the other
        // overload passes fileName.
        apiService.downloadFile(url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(activity.<ResponseBody>bindToLifecycle())
                .subscribe(MyObserver.create().createDownLoadObserver(savePath,url,onDownLoadListener));
    }

    /**
     * 大文件下载
     *
     * @param url                  下载路径
     * @param savePath             保存的路径
     * @param fileName             文件名称
     * @param onDownLoadListener   下载监听器
     */
    public void doDownLoadBig(String url, String savePath, String fileName, OnRetrofit.OnDownLoadListener onDownLoadListener) {
        // The file name is appended directly to whatever createFile returns for savePath, with no
        // separator added here. The method takes no activity, so the download is not tied to a
        // lifecycle; stopDown with the same url is the shown way to stop it.
        String path = DownLoadUtil.create().createFile(savePath) + fileName;
        DownLoadUtil.create().downLoadBig(apiService, url, path, onDownLoadListener);
    }

    /**
     * 大文件下载
     *
     * @param url                  下载路径
     * @param savePath             保存的路径
     * @param onDownLoadListener   下载监听器
     */
    public void doDownLoadBig(String url, String savePath, OnRetrofit.OnDownLoadListener onDownLoadListener) {
        // Same as the overload above, except the name comes from DownLoadUtil.getFileName(url).
        String path = DownLoadUtil.create().createFile(savePath) + DownLoadUtil.create().getFileName(url);
        DownLoadUtil.create().downLoadBig(apiService, url, path, onDownLoadListener);
    }

    /**
     * 停止下载
     *
     * @param url 下载的路径
     */
    public void stopDown(String url) {
        // Hands the url to DownLoadUtil; it is the same value that doDownLoadBig passes to
        // downLoadBig.
        DownLoadUtil.create().stopDown(url);
    }

    /**
     * 大文件上传
     *
     * @param activity
     * @param url
     * @param onUpLoadListener
     */
    public <T> void doUpLoad(RxAppCompatActivity activity, Class<T> clazz, String url, OnRetrofit.OnUpLoadListener<T> onUpLoadListener) {
        Map<String, String> maps = new HashMap<>();
        List<File> files = new ArrayList<>();
        // Form fields are collected before files, each into a fresh collection, and the multipart
        // body is built from both before the request starts.
        onUpLoadListener.onFormDataPartMap(maps);
        onUpLoadListener.onFileList(files);
        MultipartBody body = UpLoadUtil.create().createMultipartBody(maps, files);
        // createUpLoad takes no activity, unlike the request observers above; bindToLifecycle is
        // the only link to the activity here.
        apiService.upLoad(url, body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<ResponseBody>bindToLifecycle())
                .subscribe(MyObserver.create().createUpLoad(clazz,onUpLoadListener));
    }

    /**
     * 大文件上传
     *
     * @param activity
     * @param url
     * @param onUpLoadListener
     */
    public <T> void doUpLoadFile(RxAppCompatActivity activity, Class<T> clazz, String url, OnRetrofit.OnUpLoadListener<T> onUpLoadListener) {
        Map<String, String> maps = new HashMap<>();
        List<File> files = new ArrayList<>();
        onUpLoadListener.onFormDataPartMap(maps);
        onUpLoadListener.onFileList(files);
        // Identical to doUpLoad, except the body comes from createMultipartBody1 instead of
        // createMultipartBody.
        MultipartBody body = UpLoadUtil.create().createMultipartBody1(maps, files);
        apiService.upLoad(url, body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<ResponseBody>bindToLifecycle())
                .subscribe(MyObserver.create().createUpLoad(clazz,onUpLoadListener));
    }
}
