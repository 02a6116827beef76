package com.luck.picture.lib.entity;

/**
 * Stand-in for PictureSelector 2.x LocalMedia (not served here): one picked file. Nothing is
 * compressed, cut or copied: the compressed path is the file itself when compression was asked
 * for (else null), the cut and Android-Q copy paths are null.
 */
public class LocalMedia {
    private final String path, compressPath;

    public LocalMedia(String path, boolean compressed) {
        this.path = path;
        this.compressPath = compressed ? path : null;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getCutPath() {
        return null;
    }

    public String getAndroidQToPath() {
        return null;
    }
}
