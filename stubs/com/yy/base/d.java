// Stand-in for the push SDK base library's file helpers: find, create and zip a file.
package com.yy.base;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class d {
    private d() {
    }

    /** The file path/name if it exists, else null. */
    public static File a(String path, String name) {
        File file = new File(path, name);
        return file.isFile() ? file : null;
    }

    /** The file path/name, made with its folders if missing; null if it cannot be made. */
    public static File b(String path, String name) {
        File file = new File(path, name);
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                return null;
            }
            return file.isFile() || file.createNewFile() ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** Whether the file exists. */
    public static boolean a(String path) {
        return path != null && new File(path).isFile();
    }

    /** Zips the file path/name into zipPath/zipName; false if it cannot. */
    public static boolean a(String path, String name, String zipPath, String zipName) {
        File src = new File(path, name);
        File zip = b(zipPath, zipName);
        if (!src.isFile() || zip == null) {
            return false;
        }
        byte[] buf = new byte[8192];
        try (InputStream in = new FileInputStream(src);
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry(name));
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            out.closeEntry();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
