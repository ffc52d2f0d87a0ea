package com.android.utils;

import java.io.File;

/**
 * File helpers of the companion library; paths are absolute.
 */
public class FileUtils {

    /**
     * Folder that holds the app's own folders: set by AndroidApplication.onCreate to the app's
     * external files folder, or to its internal files folder when no external storage is mounted.
     */
    public static String ROOT_DIR;

    /**
     * A relative path is resolved against the process's working directory, not ROOT_DIR.
     */
    public static boolean exists(String path) {
        return new File(path).exists();
    }

    /**
     * @return true when the file is gone afterwards
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        // delete() also returns false when there is no file. The exists() check makes deleting a
        // missing file count as success.
        return file.delete() || !file.exists();
    }

    /**
     * @return true when the file now stands under the new name
     */
    public static boolean renameFile(String oldPath, String newPath) {
        // renameTo reports failure by returning false, never by throwing.
        return new File(oldPath).renameTo(new File(newPath));
    }
}
