/*
 * checkAppUpdate fetches the version answer on a worker thread, then on the main thread compares
 * data.versionCode with the installed versionCode and, if it is higher and an APK URL is present,
 * shows a dialog. Accepting the dialog downloads the APK into a fixed file under
 * Constants.filesPath on another thread and then starts the system installer on it. The one OkHttp
 * client and the main-thread Handler are shared by all these steps, and DelectTmpFile removes that
 * same file.
 */
package com.nornenix.im.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nornenix.baselibrary.utils.AppUtil;
import com.nornenix.baselibrary.utils.L;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.baselibrary.utils.ToastUtil;
import com.nornenix.im.common.app.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Checks the server's version answer (GET platformParameterSetting/mapAndVersion; data.versionCode,
 * data.versionName, data.androidUrl) against the installed versionCode. When the server's is
 * higher it offers the update, downloads the APK and hands it to the installer.
 */
public class UpdateManager {
    private static final String VERSION_URL = "http://api.example/jiaoyou_app/platformParameterSetting/mapAndVersion";
    private static final String APK_NAME = "update.apk";
    private static UpdateManager instance;
    /**
     * Connect and read timeouts of 20 and 60 seconds; they apply to the APK download too, where a
     * gap of a minute between reads fails it.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized UpdateManager getUpdateManager() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    /**
     * Deletes the APK a previous update left behind.
     */
    public void DelectTmpFile() {
        File file = apkFile();
        if (file.exists() && !file.delete()) {
            L.e("删除安装包失败：" + file.getAbsolutePath());
        }
    }

    /**
     * Asks the server off the main thread. showNoUpdateMsg false stays silent when there is no
     * newer version or the request fails.
     */
    public void checkAppUpdate(Context context, boolean showNoUpdateMsg) {
        // The request is built on the caller's thread, so the token stored in SPUtil is read once,
        // at call time.
        Request request = new Request.Builder().url(VERSION_URL)
                .header("Lock-Token", (String) SPUtil.get(com.nornenix.baselibrary.network.constants.Constants.TokenKey, ""))
                .build();
        new Thread(() -> {
            int code = 0;
            String name = "";
            String url = "";
            try (Response response = client.newCall(request).execute()) {
                // A non-JSON body or a non-object root throws here and falls into the catch; a
                // missing data object leaves code at 0, which is not above an installed
                // versionCode of zero or more, so no dialog is offered.
                JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
                JsonElement data = body.get("data");
                if (data != null && data.isJsonObject()) {
                    JsonObject d = data.getAsJsonObject();
                    code = d.has("versionCode") && !d.get("versionCode").isJsonNull() ? d.get("versionCode").getAsInt() : 0;
                    name = d.has("versionName") && !d.get("versionName").isJsonNull() ? d.get("versionName").getAsString() : "";
                    url = d.has("androidUrl") && !d.get("androidUrl").isJsonNull() ? d.get("androidUrl").getAsString() : "";
                }
            } catch (Exception e) {
                L.e("检查更新失败：" + e.getMessage());
                if (showNoUpdateMsg) {
                    main.post(() -> ToastUtil.s("检查更新失败"));
                }
                return;
            }
            // Copies into effectively final locals for the lambda; checkUrl turns a relative
            // androidUrl into a full address on the media host and an empty one into "".
            int serverCode = code;
            String versionName = name;
            String apkUrl = GlideUtil.checkUrl(url);
            main.post(() -> {
                // Read on the main thread just before comparing; e.g. server 12 against installed
                // 11 shows the dialog, while 11 against 11 shows the already-latest toast only
                // when showNoUpdateMsg is true.
                int installed = AppUtil.getPackageInfo(context).versionCode;
                if (serverCode > installed && !apkUrl.isEmpty()) {
                    showUpdateDialog(context, versionName, apkUrl);
                } else if (showNoUpdateMsg) {
                    ToastUtil.s("已是最新版本");
                }
            });
        }).start();
    }

    private void showUpdateDialog(Context context, String versionName, String apkUrl) {
        // The answer can arrive after the activity has started finishing; the offer is dropped
        // then.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + versionName)
                .setMessage("是否立即下载更新？")
                .setPositiveButton("立即更新", (dialog, which) -> download(context.getApplicationContext(), apkUrl))
                .setNegativeButton("以后再说", null)
                .show();
    }

    /**
     * context is the application context passed from the dialog, so the worker thread holds no
     * activity; the install intent therefore carries FLAG_ACTIVITY_NEW_TASK.
     */
    private void download(Context context, String apkUrl) {
        ToastUtil.s("正在下载新版本…");
        new Thread(() -> {
            File file = apkFile();
            File dir = file.getParentFile();
            // A failed mkdirs is only logged; opening the file then fails, and the catch reports
            // it.
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                L.e("无法创建目录：" + dir.getAbsolutePath());
            }
            try (Response response = client.newCall(new Request.Builder().url(apkUrl).build()).execute()) {
                // A non-2xx status is turned into an exception so it takes the failure path and no
                // error page is saved as the APK.
                if (!response.isSuccessful()) {
                    throw new java.io.IOException("HTTP " + response.code());
                }
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
            } catch (Exception e) {
                L.e("下载更新失败：" + e.getMessage());
                // Removes a partly written file so a broken APK does not stay on disk.
                file.delete();
                main.post(() -> ToastUtil.s("下载失败，请稍后重试"));
                return;
            }
            main.post(() -> install(context, file));
        }).start();
    }

    /**
     * Opens the system installer on the downloaded file, through the app's FileProvider
     * (authority "<package>.fileprovider") from Android 7 on.
     */
    private void install(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            L.e("安装失败：" + e.getMessage());
            ToastUtil.s("安装失败");
        }
    }

    private File apkFile() {
        return new File(Constants.filesPath, APK_NAME);
    }
}
