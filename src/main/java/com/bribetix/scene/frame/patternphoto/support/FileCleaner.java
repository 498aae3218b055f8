package com.bribetix.scene.frame.patternphoto.support;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File housekeeping for the wallpaper folders.
 */
public class FileCleaner {

    /**
     * Copies the file at source to target, creating target's folder, so a custom image is kept
     * among the saved backgrounds.
     */
    public static void copyFile(String target, String source) throws IOException {
        saveStream(new FileInputStream(source), target);
    }

    /**
     * Deletes the folder and everything in it.
     */
    public static void deleteDirectory(String path) {
        delete(new File(path));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * Moves the files whose names start with prefix from one folder into another.
     */
    public static void moveFiles(String from, String to, String prefix) {
        File[] files = new File(from).listFiles();
        if (files == null) {
            return;
        }
        new File(to).mkdirs();
        for (File file : files) {
            if (file.isFile() && file.getName().startsWith(prefix)) {
                file.renameTo(new File(to, file.getName()));
            }
        }
    }

    /**
     * Writes everything the stream holds to the file at target, creating its folder, and closes the
     * stream.
     */
    public static void saveStream(InputStream in, String target) throws IOException {
        File out = new File(target);
        out.getParentFile().mkdirs();
        try {
            FileOutputStream stream = new FileOutputStream(out);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) > 0) {
                    stream.write(buffer, 0, count);
                }
            } finally {
                stream.close();
            }
        } finally {
            in.close();
        }
    }
}
