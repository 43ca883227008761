// Stand-in for the video library's file helpers: reads an effect folder's config of key=value lines naming its effect files.
package com.yy.mediaframework.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class FileUtil {
    private FileUtil() {
    }

    /** Each entry's file, resolved against dir; empty when the config is missing or unreadable. */
    public static Map<String, String> checkEffectConfig(String dir, String configPath) {
        Map<String, String> result = new HashMap<>();
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(configPath)) {
            properties.load(in);
        } catch (IOException e) {
            return result;
        }
        for (String key : properties.stringPropertyNames()) {
            File file = new File(properties.getProperty(key).trim());
            result.put(key, file.isAbsolute() ? file.getPath() : new File(dir, file.getPath()).getPath());
        }
        return result;
    }
}
