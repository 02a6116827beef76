package com.tt.qd.tim.qiqi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.nornenix.im.ui.start.page.LoginPwActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.LocalBackend;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Members on the server replacement for the job tests, and logging in through the app's own login screen. */
public final class Members {

    private static final OkHttpClient HTTP = new OkHttpClient.Builder().callTimeout(10, TimeUnit.SECONDS).build();

    private Members() {
    }

    /** Registers a car owner (as the registration request does) unless the phone is taken; its state on the server. */
    public static Map<String, Object> register(String phone, String password, int sex) throws Exception {
        LocalBackend.start();
        if (LocalBackend.store().member(phone) == null) {
            String json = "{\"phone\":\"" + phone + "\",\"password\":\"" + password + "\",\"oldPassword\":\"" + password
                    + "\",\"sex\":\"" + sex + "\",\"positivePhotoOfIDCard\":\"upload/id.png\",\"facePhoto\":\"upload/face.png\""
                    + ",\"drivingLicensePhoto\":\"upload/licence.png\"}";
            HTTP.newCall(new Request.Builder().url("http://api.example/jiaoyou_app/member/registrationRiders")
                    .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().close();
        }
        return LocalBackend.store().member(phone);
    }

    /** What another member (password 123456) does meanwhile: logs in on the server and sends one JSON request; the answer. */
    public static JsonObject post(String phone, String path, String json) throws Exception {
        String login = call(null, "member/login", "{\"phone\":\"" + phone + "\",\"password\":\"123456\"}");
        return JsonParser.parseString(call(JsonParser.parseString(login).getAsJsonObject().getAsJsonObject("data")
                .get("token").getAsString(), path, json)).getAsJsonObject();
    }

    private static String call(String token, String path, String json) throws Exception {
        Request.Builder request = new Request.Builder().url("http://api.example/jiaoyou_app/" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        try (okhttp3.Response answer = HTTP.newCall(token == null ? request.build() : request.header("Lock-Token", token).build()).execute()) {
            return answer.body().string();
        }
    }

    /** A member past the membership gate (made one here, in the tests), who has logged in before. */
    public static Map<String, Object> vip(String phone) throws Exception {
        Map<String, Object> member = register(phone, "123456", 1);
        member.put("isvip", 1);
        member.put("loginSize", Math.max(1, ((Number) member.get("loginSize")).intValue()));
        return member;
    }

    /** Logs in on LoginPwActivity with the password and returns the screen the app goes on to. */
    public static Activity login(String phone, String password) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginPwActivity login = Ui.start(LoginPwActivity.class, new Intent());
        Ui.type(login, "login_phone", phone);
        Ui.type(login, "login_pw", password);
        Ui.click(login, "login_bt");
        Activity[] next = new Activity[1];
        assertTrue("login went nowhere", Ui.waitFor(() -> {
            try {
                return (next[0] = Ui.next(login)) != null;
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }, 10000));
        return next[0];
    }

    /** A VIP member logged in through the app: the main screen. */
    public static Activity main(String phone) throws Exception {
        vip(phone);
        return login(phone, "123456");
    }
}
