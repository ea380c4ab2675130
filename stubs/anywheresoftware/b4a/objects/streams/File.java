/*
 * Stand-in for the runtime's File keywords: files in folders, and the app's assets under the
 * name that getDirAssets returns.
 */
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import anywheresoftware.b4a.BA;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class File {
    public static String getDirAssets() {
        return "AssetsDir";
    }

    public static String getDirRootExternal() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * Unlike the runtime's File.Exists, which looks the name up among the app's assets when dir is
     * getDirAssets, this stub checks only a file-system path, so assets are not looked up here.
     */
    public static boolean Exists(String dir, String file) {
        return new java.io.File(dir, file).exists();
    }

    public static void MakeDir(String parent, String dir) {
        new java.io.File(parent, dir).mkdirs();
    }

    public static boolean Delete(String dir, String file) {
        return new java.io.File(dir, file).delete();
    }

    public static InputStream OpenInput(String dir, String file) throws IOException {
        return dir.equals(getDirAssets()) ? BA.applicationContext.getAssets().open(file)
                : new FileInputStream(new java.io.File(dir, file));
    }

    public static void Copy(String dir1, String file1, String dir2, String file2) throws IOException {
        try (InputStream in = OpenInput(dir1, file1);
             OutputStream out = new FileOutputStream(new java.io.File(dir2, file2))) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }
}
