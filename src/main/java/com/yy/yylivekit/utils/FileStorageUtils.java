/*
 * Writes and reads whole strings in the app's private files directory through the Context file
 * APIs, and getCachePath gives that directory's absolute path. Both the write and the read print
 * and swallow I/O errors, so callers see no exception.
 */
package com.yy.yylivekit.utils;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileStorageUtils {
    /**
     * Encodes with the platform default charset. The mode is passed to openFileOutput, so, for
     * example, MODE_APPEND adds to an existing file while MODE_PRIVATE replaces it.
     */
    public static void setCache(String content, Context c, String name, int mode) {
        FileOutputStream out = null;

        try {
            out = c.openFileOutput(name, mode);
            out.write(content.getBytes());

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads the file in 1024-char chunks using the default charset. A missing or unreadable file
     * yields an empty or partial string rather than null.
     */
    public static String getCache(Context c, String name) {

        FileInputStream in = null;
        StringBuffer sb = new StringBuffer();
        try {
            in = c.openFileInput(name);
            InputStreamReader reader = new InputStreamReader(in);
            char[] buf = new char[1024];
            int len = 0;
            while ((len = reader.read(buf)) != -1) {
                sb.append(buf, 0, len);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return sb.toString();
    }

    public static String getCachePath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }
}
