package com.yy.common.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Writes a stream into a file. */
public final class StreamFileUtil {
    private StreamFileUtil() {
    }

    /** Copies the stream into the file (appending when append), closing both; true when all was written. */
    public static boolean writeStream(File file, InputStream input, boolean append) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = input; OutputStream out = new FileOutputStream(file, append)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
            return true;
        }
    }
}
