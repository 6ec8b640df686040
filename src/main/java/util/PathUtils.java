/*
 * Builds absolute paths for shared external storage and its public Downloads folder, and creates
 * folders on request.
 */
package util;

import android.os.Environment;

import java.io.File;

// Folders the downloads go to (without a trailing separator).
public class PathUtils {
    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String getDownloadDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }

    public static void createDirectory(String path) {
        // mkdirs creates any missing parent folders. Its false result, for an existing or
        // uncreatable folder, is ignored.
        new File(path).mkdirs();
    }
}
