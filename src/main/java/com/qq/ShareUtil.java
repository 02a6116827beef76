package com.qq;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.nornenix.baselibrary.utils.L;
import com.nornenix.im.common.app.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ShareUtil {

    /**
     * Writes bitmap as a JPEG into Pictures/Clevel (or the app's own Pictures folder when the shared
     * one can't be written), tells the media scanner, and returns the file's absolute path; null
     * if it could not be written anywhere.
     */
    public static String saveImageToGallery(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = write(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), Constants.appName), bitmap);
        if (file == null) {
            file = write(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), bitmap);
        }
        if (file == null) {
            return null;
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        return file.getAbsolutePath();
    }

    private static File write(File dir, Bitmap bitmap) {
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return null;
        }
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            L.e("保存图片失败：" + e.getMessage());
            return null;
        }
    }
}
