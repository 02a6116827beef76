/*
 * Converts between Bitmap images and Base64 text. One method JPEG-compresses a bitmap and encodes
 * the bytes, and the other decodes Base64 back into a Bitmap, returning null on failure.
 */
package com.nornenix.baselibrary.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片工具
 *
 */

public class BitmapUtil {
    /**
     * 把bitmap压缩为JPEG并转换为Base64字符串
     * @param bitmap
     * @param picPercent 压缩质量
     * @return
     */
    public static String bitmaptoBase64(final Bitmap bitmap, int picPercent)
    {
        String string = null;
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        // picPercent is the 0 to 100 quality value of Bitmap.compress, and JPEG output drops any
        // transparency.
        bitmap.compress(Bitmap.CompressFormat.JPEG, picPercent, bStream);
        byte[] bytes = bStream.toByteArray();
        // DEFAULT mode inserts line breaks into long output, which stringtoBitmap's DEFAULT decode
        // accepts.
        string = Base64.encodeToString(bytes, Base64.DEFAULT);
        return string;
    }

    public static Bitmap stringtoBitmap(String imgString){
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray = Base64.decode(imgString, Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not an image. Malformed Base64
            // throws, is caught, and leads to the null bitmap below.
            return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e){
            e.printStackTrace();
        }
        return bitmap;
    }
}
