package com.cynelix.core.config.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps entries in memory and writes each one to its own file under the given directory.
 */
public class CacheStore implements Cache {
    private final File dir;
    private final Map<String, Entry> entries = new HashMap<String, Entry>();

    public CacheStore(File parent) {
        dir = new File(parent, "config");
    }

    private File file(String configKey) {
        try {
            return new File(dir, URLEncoder.encode(configKey, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public synchronized Entry get(String configKey) {
        Entry entry = entries.get(configKey);
        File f = file(configKey);
        if (entry == null && f.isFile()) {
            byte[] bytes = new byte[(int) f.length()];
            try (FileInputStream in = new FileInputStream(f)) {
                int read = 0;
                while (read < bytes.length) {
                    int n = in.read(bytes, read, bytes.length - read);
                    if (n < 0) break;
                    read += n;
                }
                entry = new Entry().fromBytes(bytes);
                entries.put(configKey, entry);
            } catch (IOException | RuntimeException e) {
                f.delete();
            }
        }
        return entry;
    }

    @Override
    public synchronized void put(String configKey, Entry cacheEntry) {
        entries.put(configKey, cacheEntry);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file(configKey))) {
            out.write(cacheEntry.toBytes());
        } catch (IOException ignored) {
            // the entry stays in memory
        }
    }

    @Override
    public synchronized void remove(String configKey) {
        entries.remove(configKey);
        file(configKey).delete();
    }

    @Override
    public synchronized void clear() {
        entries.clear();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    @Override
    public synchronized void initialize() {
        dir.mkdirs();
    }
}
