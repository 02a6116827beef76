package com.nornenix.baselibrary.network.util;

import java.io.File;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Multipart form bodies: one form part per map entry, then one part named "file" per file.
 */
public class UpLoadUtil {
    private static final String FILE_PART = "file";
    private static UpLoadUtil mInstance;

    private UpLoadUtil() {
    }

    public static synchronized UpLoadUtil create() {
        if (mInstance == null) {
            mInstance = new UpLoadUtil();
        }
        return mInstance;
    }

    /**
     * For pictures: a file whose type is not known from its name is sent as image/*.
     */
    public MultipartBody createMultipartBody(Map<String, String> fields, List<File> files) {
        return build(fields, files, "image/*");
    }

    /**
     * For videos: a file whose type is not known from its name is sent as video/*.
     */
    public MultipartBody createMultipartBody1(Map<String, String> fields, List<File> files) {
        return build(fields, files, "video/*");
    }

    private MultipartBody build(Map<String, String> fields, List<File> files, String fallbackType) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : fields.entrySet()) {
            builder.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        for (File file : files) {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            builder.addFormDataPart(FILE_PART, file.getName(),
                    RequestBody.create(MediaType.parse(type != null ? type : fallbackType), file));
        }
        return builder.build();
    }
}
