// Stand-in for the pickmedialib library (no registry serves it): commons-io does the work; each
// method is true on success.
package com.quexin.pickmedialib;

import java.io.File;
import java.io.IOException;

public class FileUtils {
    private interface Job {
        void run() throws IOException;
    }

    private static boolean done(Job job) {
        try {
            job.run();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean copyFile(String srcPath, String destPath) {
        return done(() -> org.apache.commons.io.FileUtils.copyFile(new File(srcPath), new File(destPath)));
    }

    public static boolean copyDir(String srcPath, String destPath) {
        return done(() -> org.apache.commons.io.FileUtils.copyDirectory(new File(srcPath), new File(destPath)));
    }

    public static boolean moveFile(File src, String destPath) {
        return done(() -> {
            if (src.isDirectory()) {
                org.apache.commons.io.FileUtils.moveDirectory(src, new File(destPath));
            } else {
                org.apache.commons.io.FileUtils.moveFile(src, new File(destPath));
            }
        });
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    public static boolean deleteDir(String path) {
        return done(() -> org.apache.commons.io.FileUtils.deleteDirectory(new File(path)));
    }
}
