/*
 * Declares the Retrofit endpoints used by MyRetrofit and DownLoadUtil; each returns the raw
 * ResponseBody as an RxJava Observable, so parsing is left to the observers.
 */
package com.nornenix.baselibrary.network.impl;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * @param path
     * @return 获取后台的数据
     */
    @POST("{path}")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<ResponseBody> getPostData(@Path(value = "path", encoded = true) String path,
                                         @Body RequestBody requestBody);

    /**
     * @param path
     * @return 获取后台的数据
     */
    @GET
    Observable<ResponseBody> getGetData(@Url String path);


    /**
     * This path is not marked encoded, so Retrofit percent-encodes any "/" in it, unlike
     * getPostData; each JSONArray value is converted to a string form field.
     */
    @FormUrlEncoded
    @POST("{path}")
    @Headers("Content-Type: application/x-www-form-urlencoded;charset=UTF-8")
    Observable<ResponseBody> getPostArray(@Path("path") String path,
                                          @FieldMap Map<String, JSONArray> maps);

    /**
     * 文件下载
     * @param url
     * @return
     */
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * 大文件下载
     * @param url
     * @return
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Header("Range")String start, @Url String url);

    /**
     * 上传表单数据和文件
     * @param path
     * @param requestBody
     * @return
     */
    @POST
    Observable<ResponseBody> upLoad(@Url String path, @Body RequestBody requestBody);

}
