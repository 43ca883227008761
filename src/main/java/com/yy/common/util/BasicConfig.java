package com.yy.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Environment;

import java.io.File;

/**
 * The app's context, build flags and storage folders. Each folder is set as a path relative to
 * the storage root (the app's external files folder, or its internal one when there is no
 * external storage), and is created when first asked for.
 */
public class BasicConfig {
    private static final BasicConfig INSTANCE = new BasicConfig();

    private Context appContext;
    private String appName = "";
    private String rootDir = "";
    private String logDir = "logs";
    private String sdkLogDir = "logs/sdklog";
    private String crashDir = "crash";
    private String cacheDir = "cache";
    private String configDir = "config";
    private String imageDir = "image";
    private String videoDir = "video";
    private String musicDir = "music";
    private String savedDir = "saved";
    private String downloadDir = "download";
    private String httpDir = "http";
    private String imDir = "im";
    private String externalSoDir = ".externalso";

    public static BasicConfig getInstance() {
        return INSTANCE;
    }

    /** A folder of the given name under the app's cache folder. */
    public static File getCacheDir(String name) {
        return dir(new File(INSTANCE.getAppContext().getCacheDir(), name));
    }

    public void init(Context context) {
        setAppContext(context);
    }

    public void setAppContext(Context context) {
        this.appContext = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getAppContext() {
        return appContext;
    }

    public Context getContext() {
        return appContext;
    }

    public Context appCtx() {
        return appContext;
    }

    /** Puts every folder back to its default name under the root. */
    public void setupDefaults() {
        INSTANCE_DEFAULTS.copyFoldersTo(this);
    }

    public void initDefaults() {
        setupDefaults();
    }

    private static final BasicConfig INSTANCE_DEFAULTS = new BasicConfig();

    private void copyFoldersTo(BasicConfig other) {
        other.logDir = logDir;
        other.sdkLogDir = sdkLogDir;
        other.crashDir = crashDir;
        other.cacheDir = cacheDir;
        other.configDir = configDir;
        other.imageDir = imageDir;
        other.videoDir = videoDir;
        other.musicDir = musicDir;
        other.savedDir = savedDir;
        other.downloadDir = downloadDir;
        other.httpDir = httpDir;
        other.imDir = imDir;
        other.externalSoDir = externalSoDir;
    }

    public void release() {
        appContext = null;
    }

    public boolean isDebuggable() {
        return appContext != null && (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public boolean isDebug() {
        return isDebuggable();
    }

    public boolean isDebugMode() {
        return isDebuggable();
    }

    /** Debuggable builds talk to the test environment. */
    public boolean isTestEnv() {
        return isDebuggable();
    }

    /** The environment switches of the test screens work in debuggable builds only. */
    public boolean isSwitchAllowed() {
        return isDebuggable();
    }

    public boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }

    // Folders

    private static File dir(File file) {
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    private File base() {
        File external = isExternalStorageAvailable() ? appContext.getExternalFilesDir(null) : null;
        return external != null ? external : appContext.getFilesDir();
    }

    private File under(String relative) {
        return dir(new File(getStorage(), relative));
    }

    /** The storage root: the base folder, or the root folder set under it. */
    public File getStorage() {
        return rootDir.isEmpty() ? dir(base()) : dir(new File(base(), rootDir));
    }

    public void setRootDir(String rootDir) {
        this.rootDir = rootDir;
    }

    public File getRootDir() {
        return getStorage();
    }

    public String getAppDataDir() {
        return getStorage().getAbsolutePath();
    }

    public File getFileDir() {
        return dir(appContext.getFilesDir());
    }

    public void setLogDir(String dir) {
        logDir = dir;
    }

    public void setLogsDir(String dir) {
        logDir = dir;
    }

    public File getLogDir() {
        return under(logDir);
    }

    public void setSdkLogDir(String dir) {
        sdkLogDir = dir;
    }

    public File getSdkLogDir() {
        return under(sdkLogDir);
    }

    public File getSdkDir() {
        return getSdkLogDir();
    }

    public File getNativeLogDir() {
        return getSdkLogDir();
    }

    public void setCrashDir(String dir) {
        crashDir = dir;
    }

    public File getCrashDir() {
        return under(crashDir);
    }

    public void setCacheDir(String dir) {
        cacheDir = dir;
    }

    public File getCacheDir() {
        return under(cacheDir);
    }

    public File getTempDirectory() {
        return getCacheDir();
    }

    public void setConfigDir(String dir) {
        configDir = dir;
    }

    public File getConfigDir() {
        return under(configDir);
    }

    public void setImageDir(String dir) {
        imageDir = dir;
    }

    public File getImageDir() {
        return under(imageDir);
    }

    public File getPhotoDir() {
        return getImageDir();
    }

    public File getMediaDirectory() {
        return getImageDir();
    }

    public void setVideoDir(String dir) {
        videoDir = dir;
    }

    public File getVideoDir() {
        return under(videoDir);
    }

    public void setMusicDir(String dir) {
        musicDir = dir;
    }

    public File getMusicDir() {
        return under(musicDir);
    }

    public void setSavedDir(String dir) {
        savedDir = dir;
    }

    public File getSavedDir() {
        return under(savedDir);
    }

    public String getSavePath() {
        return getSavedDir().getAbsolutePath();
    }

    public void setDownloadDir(String dir) {
        downloadDir = dir;
    }

    public File getDownloadDir() {
        return under(downloadDir);
    }

    public void setHttpDir(String dir) {
        httpDir = dir;
    }

    public File getHttpDir() {
        return under(httpDir);
    }

    public void setImDir(String dir) {
        imDir = dir;
    }

    public File getImDir() {
        return under(imDir);
    }

    public void setExternalSoDir(String dir) {
        externalSoDir = dir;
    }

    public File getExternalSoDir() {
        return under(externalSoDir);
    }
}
