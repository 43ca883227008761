// Stand-in for the video player SDK's VodConfig: where the player caches media, and how many files it keeps.
package com.yy.transvod.api;

public class VodConfig {
    private static final VodConfig INSTANCE = new VodConfig();
    private volatile String cacheDir;
    private volatile String cacheMap = "transvod_cache_map";
    private volatile int cacheFilesMaxCount = 10;

    public static VodConfig getInstance() {
        return INSTANCE;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public void setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * The name of the SharedPreferences that list the complete cache files.
     */
    public String getCacheMap() {
        return cacheMap;
    }

    public int getCacheFilesMaxCount() {
        return cacheFilesMaxCount;
    }
}
