/*
 * Drives MyRetrofit's builder chain, from create() through an optional addHeard, build(base) and
 * isShowDialog to one of doPost, doGet, doUpLoad or doDownLoad, and checks both what reaches an
 * in-process HTTP server and what reaches the listener. setUp starts the server on a free loopback
 * port and builds a live activity before every test. The server's single handler stores the last
 * request's method, URI, Content-Type, Lock-Token header and body in volatile fields. Each test
 * waits with Ui.waitFor until its Listener or Download has seen a callback, then asserts on those
 * fields and on the recorded bean or Throwable.
 */
package com.nornenix.baselibrary.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.os.Looper;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.im.common.app.Constants;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.sun.net.httpserver.HttpServer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.tt.qd.tim.qiqi.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.tt.qd.tim.qiqi.AppTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import retrofit2.HttpException;

/**
 * MyRetrofit as the presenters chain it, from a real RxAppCompatActivity, against a small HTTP
 * server on loopback that records what arrives: the request line, the headers and the body.
 */
@RunWith(AppTestRunner.class)
public class MyRetrofitTest {

    /** A plain host screen; requests are bound to its lifecycle. */
    public static class Host extends RxAppCompatActivity {
    }

    /**
     * The JSON every ordinary path gets back; its status, message and data values are what the
     * success tests expect from the bean's getters.
     */
    private static final String OK = "{\"status\":200,\"message\":\"fine\",\"data\":\"d1\"}";
    /**
     * Sixteen ASCII bytes served for any path ending in .mp4; the download test compares the
     * written file with them and expects a total size of 16.
     */
    private static final byte[] VIDEO = "0123456789abcdef".getBytes(StandardCharsets.UTF_8);

    private HttpServer server;
    /**
     * Server root as a URL ending in "/", so relative paths such as "jiaoyou_app/..." resolve
     * directly under the root.
     */
    private String base;
    private RxAppCompatActivity activity;
    /** What the server received last: method, uri, headers, body. */
    private volatile String method, uri, contentType, token;
    /**
     * The full raw request body, read in the handler before the reply is sent; uploads are checked
     * as text decoded from it.
     */
    private volatile byte[] body;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        // One context on "/" catches every path. The handler runs on the server's thread rather
        // than the test thread, which is why the recorded fields are volatile.
        server.createContext("/", exchange -> {
            method = exchange.getRequestMethod();
            uri = exchange.getRequestURI().toString();
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            token = exchange.getRequestHeaders().getFirst("Lock-Token");
            // The body is drained before sendResponseHeaders, so an upload or JSON body is
            // complete when the reply goes out.
            body = exchange.getRequestBody().readAllBytes();
            // getPath excludes the query string, so a GET with parameters still matches on its
            // path suffix alone.
            String path = exchange.getRequestURI().getPath();
            byte[] answer = path.endsWith(".mp4") ? VIDEO
                    : path.endsWith("/junk") ? "<html>busy</html>".getBytes(StandardCharsets.UTF_8)
                    : OK.getBytes(StandardCharsets.UTF_8);
            // Paths ending in /broken get status 500 but still carry the OK JSON body, so the
            // failure comes from the status and not from the content; the explicit length makes
            // the reply fixed-length.
            exchange.sendResponseHeaders(path.endsWith("/broken") ? 500 : 200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // The actual port is read back after start(), because port 0 was requested.
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // setup() takes the activity through create, start and resume; requests are bound to its
        // lifecycle, so it has to be live before any call.
        activity = Robolectric.buildActivity(Host.class).setup().get();
    }

    @After
    public void tearDown() {
        // stop(0) returns without waiting for open exchanges; each test gets a fresh server from
        // setUp.
        server.stop(0);
    }

    @Test
    public void doPostSendsTheMapAsJsonWithTheHeadersAndTheBeanReachesOnSuccess() {
        // MyRetrofit calls onMap on the listener, which runs this consumer; the two entries are
        // what the test expects to find as the JSON body.
        Listener<BaseBean> l = new Listener<>(map -> {
            map.put("bankNumber", "6222 0001");
            map.put("weight", "0");
        });
        // The test expects the addHeard map to arrive as a request header with the same name and
        // value.
        MyRetrofit.create().addHeard(Collections.singletonMap("Lock-Token", "t-1")).build(base).isShowDialog(false)
                .doPost(activity, BaseBean.class, "jiaoyou_app/bankcard/addBankcard", l);
        // Polls for up to 5000 ms until either callback has fired; if neither fires, the assertion
        // fails here and not on a null field further down.
        assertTrue(Ui.waitFor(() -> l.done(), 5000));

        assertEquals("POST", method);
        assertEquals("/jiaoyou_app/bankcard/addBankcard", uri);
        // startsWith because a charset parameter may follow the media type.
        assertTrue(contentType, contentType.startsWith("application/json"));
        assertEquals("t-1", token);
        // Both sides are parsed into JsonElements, so key order and whitespace in the sent body do
        // not matter.
        assertEquals(JsonParser.parseString("{\"bankNumber\":\"6222 0001\",\"weight\":\"0\"}"),
                JsonParser.parseString(new String(body, StandardCharsets.UTF_8)));
        assertNull(l.error.get());
        assertEquals(200, l.bean.get().getStatus());
        assertEquals("fine", l.bean.get().getMessage());
        assertEquals("d1", l.bean.get().getData());
        assertTrue("onSuccess on the main thread", l.onMain);
    }

    @Test
    public void doGetAppendsTheQueryMapAndSendsNoHeaderOfAnEarlierChain() {
        // A chain that is built with a header and never used; the later null token check expects
        // that header not to carry over to a new create() chain.
        MyRetrofit.create().addHeard(Collections.singletonMap("Lock-Token", "old")).build(base);
        Listener<BaseBean> l = new Listener<>(map -> {
            map.put("memberId", "12");
            map.put("name", "a b&c");
        });
        MyRetrofit.create().build(base).isShowDialog(false).doGet(activity, BaseBean.class, "jiaoyou_app/member/info", l);
        assertTrue(Ui.waitFor(() -> l.done(), 5000));

        assertEquals("GET", method);
        assertTrue(uri, uri.startsWith("/jiaoyou_app/member/info?"));
        // The query is split on '&'. The '&' inside the name value has to arrive encoded,
        // otherwise there would be three parts instead of two.
        List<String> params = Arrays.asList(uri.substring(uri.indexOf('?') + 1).split("&"));
        assertEquals(2, params.size());
        // "a b&c" is expected in form encoding, with the space as '+' and '&' as %26.
        assertTrue(uri, params.contains("memberId=12") && params.contains("name=a+b%26c"));
        assertNull(token);
        assertEquals(200, l.bean.get().getStatus());
    }

    @Test
    public void doUpLoadSendsTheFieldsAndFilesAsMultipart() throws Exception {
        // The file is written under the activity's cache directory so that it exists on the path
        // the upload reads.
        File photo = new File(activity.getCacheDir(), "face.jpg");
        Files.write(photo.toPath(), "JPEGDATA".getBytes(StandardCharsets.UTF_8));
        AtomicReference<BaseBean> bean = new AtomicReference<>();
        // The upload listener supplies text fields through onFormDataPartMap and files through
        // onFileList. onError throws, so an error never sets bean and the wait below fails.
        MyRetrofit.create().build(base).isShowDialog(false).doUpLoad(activity, BaseBean.class, "jiaoyou_app/file/UploadFile",
                new OnRetrofit.OnUpLoadListener<BaseBean>() {
                    public void onFormDataPartMap(Map<String, String> map) {
                        map.put("type", "1");
                    }

                    public void onFileList(List<File> fileList) {
                        fileList.add(photo);
                    }

                    public void onSuccess(BaseBean b) {
                        bean.set(b);
                    }

                    public void onError(Throwable throwable) {
                        throw new AssertionError(throwable);
                    }
                });
        assertTrue(Ui.waitFor(() -> bean.get() != null, 5000));

        assertEquals("POST /jiaoyou_app/file/UploadFile", method + " " + uri);
        assertTrue(contentType, contentType.startsWith("multipart/form-data; boundary="));
        String sent = new String(body, StandardCharsets.UTF_8);
        // (?s) lets '.' span line breaks; the pattern needs the part named type, its headers, a
        // blank line, and then the value 1.
        assertTrue(sent, sent.matches("(?s).*name=\"type\"\r\n.*\r\n\r\n1\r\n.*"));
        // The file part is expected under the field name "file", keeping the original file name,
        // with an image/jpeg content type and the raw bytes as its content.
        assertTrue(sent, sent.matches("(?s).*name=\"file\"; filename=\"face.jpg\"\r\nContent-Type: image/jpeg\r\n.*\r\n\r\nJPEGDATA\r\n.*"));
        assertEquals(200, bean.get().getStatus());
    }

    @Test
    public void doDownLoadWritesTheFileAndReportsItComplete() throws Exception {
        Download d = new Download();
        // The relative URL, folder and file name are passed separately; the file is then looked
        // for under external storage at folder plus name.
        MyRetrofit.create().build(base).isShowDialog(false)
                .doDownLoad(activity, "video/login.mp4", Constants.filesPath1, Constants.loginName, d);
        // Download.last starts at -1, so this only succeeds once a callback reports progress 100,
        // or an error arrives.
        assertTrue(Ui.waitFor(() -> d.last == 100 || d.error != null, 5000));

        assertNull(d.error);
        assertEquals("GET /video/login.mp4", method + " " + uri);
        File file = new File(Environment.getExternalStorageDirectory(), Constants.filesPath1 + Constants.loginName);
        assertTrue(file.exists());
        assertEquals(new String(VIDEO, StandardCharsets.UTF_8), new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        // No sibling file ending in ".tmp" may remain once the download has completed.
        assertFalse(new File(file.getPath() + ".tmp").exists());
        // totalSize is expected to equal the served length, 16 bytes.
        assertEquals(VIDEO.length, d.total);
    }

    @Test
    public void aFailedRequestAndAnUnreadableBodyReachOnError() {
        // An empty fill sends no parameters; only the path selects the server's reaction.
        Listener<BaseBean> failed = new Listener<>(map -> { });
        // The 500 reply is expected to arrive at onError as a retrofit HttpException with code
        // 500, even though its body is valid JSON.
        MyRetrofit.create().build(base).isShowDialog(false).doPost(activity, BaseBean.class, "jiaoyou_app/broken", failed);
        Listener<BaseBean> unreadable = new Listener<>(map -> { });
        // The HTML body for /junk is expected to fail Gson parsing and arrive as a
        // JsonParseException.
        MyRetrofit.create().build(base).isShowDialog(false).doGet(activity, BaseBean.class, "jiaoyou_app/junk", unreadable);
        Download missing = new Download();
        MyRetrofit.create().build(base).doDownLoad(activity, "files/broken", "dl", "x.mp4", missing);
        // The three requests are in flight together, and the wait ends only when all three have
        // failed.
        assertTrue(Ui.waitFor(() -> failed.done() && unreadable.done() && missing.error != null, 5000));

        assertNull(failed.bean.get());
        assertEquals(500, ((HttpException) failed.error.get()).code());
        assertTrue("onError on the main thread", failed.onMain);
        assertNull(unreadable.bean.get());
        assertTrue(String.valueOf(unreadable.error.get()), unreadable.error.get() instanceof JsonParseException);
        assertEquals(500, ((HttpException) missing.error).code());
        // A download answered with 500 must leave no file at the target path.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "dl/x.mp4").exists());
    }

    /** The map listener a presenter passes: fills the map, keeps the outcome. */
    private static class Listener<T> implements OnRetrofit.OnQueryMapListener<T> {
        /**
         * Runs inside onMap to fill the request parameters.
         */
        final Consumer<Map<String, String>> fill;
        final AtomicReference<T> bean = new AtomicReference<>();
        final AtomicReference<Throwable> error = new AtomicReference<>();
        /**
         * Written by whichever callback runs, so it describes the thread of the last outcome.
         */
        volatile boolean onMain;

        Listener(Consumer<Map<String, String>> fill) {
            this.fill = fill;
        }

        /**
         * True once either outcome has been recorded; tests use it as the wait condition.
         */
        boolean done() {
            return bean.get() != null || error.get() != null;
        }

        public void onMap(Map<String, String> map) {
            fill.accept(map);
        }

        public void onSuccess(T t) {
            // Compares the calling thread's looper with the main looper, so a callback from a
            // worker thread stores false.
            onMain = Looper.myLooper() == Looper.getMainLooper();
            bean.set(t);
        }

        public void onError(Throwable e) {
            onMain = Looper.myLooper() == Looper.getMainLooper();
            error.set(e);
        }
    }

    private static class Download implements OnRetrofit.OnDownLoadListener {
        /**
         * -1 means that no progress has been reported yet, so the wait for 100 cannot pass early.
         */
        volatile int last = -1;
        volatile long total;
        volatile Throwable error;

        /**
         * Each progress report overwrites the previous one; tests only look at the last progress
         * value and the total size.
         */
        public void onSuccess(int progress, long totalSize) {
            last = progress;
            total = totalSize;
        }

        public void onError(Throwable e) {
            error = e;
        }
    }
}
