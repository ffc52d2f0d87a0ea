package com.android.file;

import java.io.File;

/**
 * Folders of the app under com.android.utils.FileUtils.ROOT_DIR.
 */
public class FileUtils {

    /**
     * Creates the folder, and any missing parent, under ROOT_DIR.
     *
     * @param dirName folder path relative to ROOT_DIR, such as "XYY_Consumer/CrashLog"
     * @return the folder
     */
    public static File createDir(String dirName) {
        // While ROOT_DIR is still null, the File constructor treats dirName as a path of its own.
        File dir = new File(com.android.utils.FileUtils.ROOT_DIR, dirName);
        // Missing parent folders are created as well. The folder is returned whether mkdirs
        // succeeded or not.
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }
}
