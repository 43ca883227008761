/*
 * Reads an optional text config file from external storage. Missing files, empty files and read
 * errors all give an empty string.
 */
package com.elretec.misc;

import android.os.Environment;

import com.elretec.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.http.util.EncodingUtils;

/**
 * 一些Config文件的读取操作
 *
 */
public class ConfigFileUtil {
    /**
     * 读取配置文件里面的信息，失败时返回空串
     */
    public static String readExternalConfig() {
        // The path is fixed under the external storage root, so the file is found only at that
        // exact location.
        String filePath = Environment.getExternalStorageDirectory().getPath()+ "/yysdk/config.txt";
        if(fileExists(filePath)) {
            try {
                return readFileText(filePath);
            } catch(Throwable t) {
            }
        }
        return "";
    }

    /**
     * 判断文件是否存在且非空
     * @param filePath
     */
    public static Boolean fileExists(String filePath) {
        if (StringUtils.isEmpty(filePath))
            return false;

        try {
            File f = new File(filePath);
            // A file of length 0 counts as absent, so readExternalConfig returns an empty string
            // without opening it.
            return f.exists() && f.length() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 读取文件
     */
    public static String readFileText(String filePath) throws IOException {
        File file = new File(filePath);
        FileInputStream fis = new FileInputStream(file);
        try {
            // The buffer is sized from available() and filled by a single read call, then decoded
            // as UTF-8.
            int len = fis.available();
            byte[]buffer = new byte[len];
            fis.read(buffer);
            String fileString = EncodingUtils.getString(buffer,"UTF-8");
            return fileString;
        } finally {
            fis.close();
        }
    }
}
