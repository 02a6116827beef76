package com.nornenix.baselibrary.network.util;

import android.util.Log;

import com.nornenix.baselibrary.network.RetrofitApp;
import com.nornenix.baselibrary.network.constants.Constants;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The shared OkHttp client and the Retrofit made on it by build(url). Headers handed to addHeard
 * are taken by the next build and sent with every request of the service it returns; a build with
 * no addHeard before it sends none, so a token does not carry over to a later chain.
 */
public class HttpManager {
    private static HttpManager mInstance;
    /** One connection pool and dispatcher for every base url. */
    private static final OkHttpClient BASE = new OkHttpClient();

    private final Map<String, String> headers = new LinkedHashMap<>();
    private Retrofit retrofit;

    private HttpManager() {
    }

    public static synchronized HttpManager create() {
        if (mInstance == null) {
            mInstance = new HttpManager();
        }
        return mInstance;
    }

    public synchronized HttpManager addHeard(Map<String, String> map) {
        if (map != null) {
            headers.putAll(map);
        }
        return this;
    }

    public synchronized HttpManager build(String baseUrl) {
        final Map<String, String> sent = new LinkedHashMap<>(headers);
        headers.clear();
        OkHttpClient.Builder builder = BASE.newBuilder()
                .connectTimeout(Constants.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(Constants.readTimeout, TimeUnit.SECONDS)
                .writeTimeout(Constants.writeTimeout, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    for (Map.Entry<String, String> e : sent.entrySet()) {
                        if (e.getKey() != null && e.getValue() != null) {
                            request.header(e.getKey(), e.getValue());
                        }
                    }
                    return chain.proceed(request.build());
                })
                .addInterceptor(chain -> skipIgnoredRange(chain.request(), chain.proceed(chain.request())));
        if (RetrofitApp.isDebug()) {
            builder.addInterceptor(chain -> {
                Request request = chain.request();
                Log.d(RetrofitApp.getLogTag(), "--> " + request.method() + " " + request.url());
                Response response = chain.proceed(request);
                Log.d(RetrofitApp.getLogTag(), "<-- " + response.code() + " " + request.url());
                return response;
            });
        }
        HttpManager built = new HttpManager();
        built.retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(builder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        retrofit = built.retrofit;
        return built;
    }

    public <S> S getService(Class<S> service) {
        return retrofit.create(service);
    }

    /**
     * Builds "k1=v1&k2=v2" with URL-encoded keys and values; null values are sent empty.
     */
    public String prepareParam(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return s == null ? "" : URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    /**
     * A resumed download asks for "bytes=N-". A server that ignores the Range answers 200 with the
     * whole file; its first N bytes are dropped here so the body is still the missing part.
     */
    private static Response skipIgnoredRange(Request request, Response response) throws java.io.IOException {
        String range = request.header("Range");
        ResponseBody body = response.body();
        if (range == null || response.code() != 200 || body == null || !range.matches("bytes=\\d+-")) {
            return response;
        }
        long skip = Long.parseLong(range.substring(6, range.length() - 1));
        if (skip == 0) {
            return response;
        }
        BufferedSource source = body.source();
        source.skip(skip);
        long length = body.contentLength() < 0 ? -1 : body.contentLength() - skip;
        return response.newBuilder().code(206)
                .body(ResponseBody.create(body.contentType(), length, source)).build();
    }
}
