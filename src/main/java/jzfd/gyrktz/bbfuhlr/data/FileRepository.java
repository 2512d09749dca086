/*
 * Collects matching files by walking the whole external storage tree depth-first, anew on each
 * call. One shared instance serves every caller, and the context argument is not used.
 */
package jzfd.gyrktz.bbfuhlr.data;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import tool.file.clear.model.FileBean;

/** Files in external storage: type 0 is every file, 1 to 4 pictures, videos, audio and documents. */
public class FileRepository {
    /**
     * The index is the type. Entry 0 is not read, because type 0 matches ".*".
     */
    private static final String[] EXTENSIONS = {"", "jpe?g|png|gif|webp", "mp4|3gp|mkv", "mp3|wav|aac|m4a",
            "txt|pdf|docx?|xlsx?"};
    private static final FileRepository INSTANCE = new FileRepository();

    public static FileRepository getInstance(Context context) {
        return INSTANCE;
    }

    public ArrayList<FileBean> getAllFiles(int type) {
        ArrayList<FileBean> files = new ArrayList<>();
        // Type 2 gives ".*\\.(mp4|3gp|mkv)". A type outside 0 to 4 throws.
        walk(Environment.getExternalStorageDirectory(), type == 0 ? ".*" : ".*\\.(" + EXTENSIONS[type] + ")", files);
        return files;
    }

    public ArrayList<FileBean> getFilesByType(int type) {
        return getAllFiles(type);
    }

    /**
     * Names are lowercased with Locale.ROOT and must match as a whole, so "IMG.JPEG" matches type
     * 1 but "a.jpg.bak" does not.
     */
    private void walk(File folder, String pattern, ArrayList<FileBean> files) {
        File[] children = folder.listFiles();
        // Folders that cannot be read give null and are skipped.
        for (int i = 0; children != null && i < children.length; i++) {
            if (children[i].isDirectory()) {
                walk(children[i], pattern, files);
            } else if (children[i].getName().toLowerCase(Locale.ROOT).matches(pattern)) {
                files.add(new FileBean(children[i].getName(), children[i].getPath()));
            }
        }
    }
}
