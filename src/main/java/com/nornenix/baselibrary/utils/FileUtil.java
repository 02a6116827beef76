package com.nornenix.baselibrary.utils;

import java.io.File;

public class FileUtil {
    /**
     * Deletes one file; false when there is no such file or it could not be deleted.
     */
    public static boolean deleteSingleFile(String absolutePath) {
        if (absolutePath == null) {
            return false;
        }
        File file = new File(absolutePath);
        return file.isFile() && file.delete();
    }
}
