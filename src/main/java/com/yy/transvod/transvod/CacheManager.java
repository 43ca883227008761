/*
 * Manages the on-disk video cache. It maps a media URL to a file in the configured cache
 * directory, records which cached files are complete as a SharedPreferences boolean keyed by the
 * file name, and trims the directory by total size or by file count. Read and write requests are
 * wrapped as Messages and posted to a background HandlerThread, where dispatchMessage sends write
 * codes to CacheWriter and read codes to CacheReader. initCacheThread must run before the post
 * methods, because each of them drops its request while the handler is null. quitCacheThread
 * clears pending messages, stops the thread and releases the writer or the reader according to the
 * cache mode.
 */
package com.yy.transvod.transvod;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import com.yy.transvod.api.IVodPlayer;
import com.yy.transvod.api.VodConfig;
import com.yy.transvod.utils.FileCheckUtil;
import com.yy.transvod.utils.LightService;
import com.yy.transvod.utils.TLog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class CacheManager {
    private static final String TAG = "CacheManager";
    private Context        mAppContext;            //应用上下文
    private String         mMediaUrl;              //媒体文件url，可以点播的html5地址和本地文件路径
    private Handler        mCacheHandler;
    private HandlerThread  mCacheThread;
    private CacheReader    mCacheReader;
    private CacheWriter    mCacheWriter;
    private long           mNativeHandle;
    private String         mCacheFilePath;         //缓存点播源文件路径
    private int            mCacheMode;             //缓存模式：读、写缓存

    //删除缓存的操作类型
    public static final int DELETE_ALL_MODE       = 0;          // 删除所有缓存文件
    public static final int DELETE_CURRENT_MODE   = 1;          // 删除当前点播源缓存文件
    public static final int DELETE_STRATEGY_MODE  = 2;          // 根据缓存策略删除缓存文件
    //缓存模式
    public static final int CACHE_READ_MODE       = 1;          // 读缓存
    public static final int CACHE_WRITE_MODE      = 2;          // 写缓存

    /**
     * Posted to LightService from createCacheFile, so the file-count trim runs off both the
     * caller's thread and the cache thread.
     */
    private final Runnable mRunnableCheckCacheFolder = new Runnable() {
        @Override
        public void run() {
            inspectCacheFolder(mAppContext);
        }
    };

    /**
     * 200 MiB is 209,715,200 bytes. CacheWriter neither creates nor keeps a cache file for a media
     * whose announced size exceeds this.
     */
    private static final long MAX_CACHE_LENGTH = 200 * 1024 * 1024;
    public long getMaxCacheLength() {
        return MAX_CACHE_LENGTH;
    }

    /**
     * 构造
     *
     */
    public CacheManager(Context context) {
        mAppContext = context;
        mCacheReader = new CacheReader(this);
        mCacheWriter = new CacheWriter(this, mAppContext);
    }

    /**
     * 设置点播源url
     */
    public void setMediaUrl(String url) {
        // The url must be non-null, because startsWith is called on it right away.
        mMediaUrl = url;
        //如果url为Http协议，则本地缓存路径为缓存目录 + url的最后路径部分；否则直接使用该本地文件路径
        if (mMediaUrl.startsWith("http")) {
            String urlHashValue = FileCheckUtil.getLastPathComponent(mMediaUrl);
            String cacheDir = VodConfig.getInstance().getCacheDir();
            // The directory and the name are joined with no separator inserted, so the file only
            // lands inside the directory when the configured path ends with one.
            mCacheFilePath = new StringBuilder(cacheDir).append(urlHashValue).toString();;
        } else {
            mCacheFilePath = mMediaUrl;
        }
    }

    public void setVodPlayerCallback(WeakReference<IVodPlayer.Callback> callback) {
        mCacheWriter.setVodPlayerCallback(callback);
    }

    public String getMediaUrl() {return mMediaUrl; }

    public String getCacheFilePath() {
        return mCacheFilePath;
    }

    public Handler getCacheHandler() {return mCacheHandler;}

    public void setCacheMode(int cacheMode) {mCacheMode = cacheMode; }

    public int getCacheMode() { return mCacheMode; }

    /**
     * check cach can be used or not
     *
     * @param filePath
     * @return true: cache can be used
     */
    private static boolean checkAvailableCache(String filePath) {
        if (filePath == null) return false;
        File file = new File(filePath);
        long fileLength = file.length();
        boolean isExist = file.exists();
        boolean canRead = file.canRead();
        TLog.info(TAG, String.format("path:%s, exists:%s, canRead:%s, length:%d"
                ,filePath, isExist ? "true" : "false"
                ,canRead ? "true" : "false"
                ,fileLength));
        return isExist && canRead && fileLength > 0;
    }

    /**
     * For a local path the answer is just checkAvailableCache. For an http URL it reconciles the
     * file with its flag: an unusable file with the flag set loses the flag, and a usable file
     * without the flag is deleted as an unfinished download. The result is the flag read again
     * after this repair, so it is true only if the flag was set and the file is usable. Example:
     * flag true and a zero-byte file, so the flag is removed and the method returns false.
     */
    public boolean isValidCache(String filePath) {
        if (filePath == null) { return false; }
        if (filePath.startsWith("http")) {
            String urlHashValue = FileCheckUtil.getLastPathComponent(filePath);
            String cacheMap = VodConfig.getInstance().getCacheMap();
            SharedPreferences sp = mAppContext.getSharedPreferences(cacheMap,
                    Context.MODE_PRIVATE);
            boolean cacheable = sp.getBoolean(urlHashValue, false);
            String cacheFilePath = getCacheFilePathByURL(filePath);
            if (cacheFilePath != null) {
                if (!checkAvailableCache(cacheFilePath)) {
                    if (cacheable) {
                        sp.edit().remove(urlHashValue).apply();
                        TLog.info(this,"File:invalid, SharedPreferences:true, need to update SharedPreferences.");
                    } else {
                        TLog.info(this,"File:invalid, SharedPreferences:false");
                    }
                } else {
                    if (!cacheable) {
                        (new File(cacheFilePath)).delete();
                        TLog.info(this,"File:valid, SharedPreferences:false, need to remove file.");
                    } else {
                        TLog.info(this,"File:valid, SharedPreferences:true");
                    }
                }
                // apply() updates the in-memory map at once, so a removal made just above is
                // already visible to this read.
                cacheable = sp.getBoolean(urlHashValue, false);
                TLog.info(this, String.format("isValidCache(%s) = %s", filePath, cacheable ? "true" : "false"));
                return cacheable;
            } else {
                return false;
            }
        } else {
            boolean result = checkAvailableCache(filePath);
            TLog.info(this, String.format("isValidCache(%s) = %s", filePath, result ? "true" : "false"));
            return result;
        }
    }

    /**
     * get cache path based of file url.
     *
     * @param url
     * @return cache file path, or null if it can't be determined
     */
    public static String getCacheFilePathByURL(String url) {
        String path = null;
        try {
            String urlHashValue = FileCheckUtil.getLastPathComponent(url);
            String cacheDir = VodConfig.getInstance().getCacheDir();
            if (urlHashValue != null && !urlHashValue.equals("")) {
                StringBuilder pathBuilder = new StringBuilder(cacheDir);
                pathBuilder.append(urlHashValue);
                TLog.info(TAG, String.format("url: %s, len:%d\nmd5URL:%s\nresult:%s",
                        url, url.length(), urlHashValue, pathBuilder));
                path = pathBuilder.toString();
            } else {
                TLog.error(null, "video cache path is null,video url:" + url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * 工作线程
     */
    public void initCacheThread() {
        // The guard keeps a single thread across repeated calls. The handler is bound to that
        // thread's looper, so dispatchMessage calls run one at a time, in the order they were
        // posted.
        if (mCacheThread == null) {
            mCacheThread = new HandlerThread("cacheThread", Process.THREAD_PRIORITY_BACKGROUND);
            mCacheThread.start();
            mCacheHandler = new Handler(mCacheThread.getLooper()) {
                public void handleMessage(Message msg) { CacheManager.this.dispatchMessage(msg);}
            };
            TLog.info(this, "initCacheThread() success.");
        }
    }
    public void quitCacheThread() {
        TLog.info(this, "enter.");
        // The handler is nulled under the same lock that the post methods hold. After this block
        // no new request can be queued, and pending ones have already been removed.
        synchronized (this) {
            if (mCacheHandler != null) {
                mCacheHandler.removeCallbacksAndMessages(null);
                mCacheHandler = null;
            }
        }
        if (mCacheThread != null) {
            mCacheThread.quit();
            mCacheThread = null;
        }
        // Only the side that matches the cache mode is released. Any value other than
        // CACHE_WRITE_MODE, including the default 0, releases the reader.
        if (mCacheMode == CACHE_WRITE_MODE) {
            mCacheWriter.quit();
        } else {
            mCacheReader.quit();
        }
        TLog.info(this, "leave.");
    }
    private void dispatchMessage(Message msg) {
        // Codes not listed here are silently ignored.
        switch (msg.what) {
            case MSG_WRITE_CACHE_CREATE:
            case MSG_WRITE_CACHE_BUFFER:
                mCacheWriter.handleMessage(msg);
                break;
            case MSG_READ_OPEN_RESOURCE:
            case MSG_READ_CLOSE_RESOURCE:
            case MSG_READ_DATA:
            case MSG_READ_DATA_RETRY:
                mCacheReader.handleMessage(msg);
                break;
        }
    }

    /**
     * delete cache
     *
     * @param mode: DELETE_ALL_MODE or DELETE_CURRENT_MODE or DELETE_STRATEGY_MODE
     */
    public void deleteFilesAndIndex(int mode) {
        String cacheDir = VodConfig.getInstance().getCacheDir();
        String cacheMap = VodConfig.getInstance().getCacheMap();
        SharedPreferences sp =
                mAppContext.getSharedPreferences(cacheMap, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        //执行缓存删除操作
        if (mode == DELETE_ALL_MODE || mode == DELETE_STRATEGY_MODE) {
            File dir = new File(cacheDir);
            File[] files = dir.listFiles();
            // listFiles returns null when the directory is missing or cannot be listed. In that
            // case both directory modes return without touching the preferences.
            if (files == null) return;
            if (mode == DELETE_ALL_MODE) {
                for (final File file : files) {
                    if (null != file && !file.isDirectory()) {
                        file.delete();
                    }
                }
                editor.clear().apply();
                TLog.info(this, "video cache removeAllFile");
            } else if (mode == DELETE_STRATEGY_MODE) {
                long fileSize = 0;
                for (int i = 0; i < files.length; i++) {
                    if (files[i] != null && files[i].isFile()) {
                        fileSize += files[i].length();
                    }
                }
                //如果缓存大于200M，则清理最早的40%文件
                if (fileSize > 200 * 1024 * 1024) {
                    final int length = files.length;
                    // Removes 40% of the entries plus one, truncated: with 10 entries,
                    // (int)(10*0.4+1) = 5. The entries include subdirectories, which are sorted
                    // along with the files but skipped by the isFile check, so fewer files may go.
                    final int removeNum = (int) (length * 0.4 + 1);
                    Arrays.sort(files, new Comparator<File>() {
                        @Override
                        public int compare(File file, File file1) {
                            return Long.valueOf(file.lastModified()).compareTo(Long.valueOf(file1.lastModified()));
                        }
                    });
                    for (int i = 0; i < removeNum; i++) {
                        if (files[i].isFile()) {
                            files[i].delete();
                            // The preference key is the file name, which matches the
                            // last-path-component key that CacheWriter sets.
                            editor.remove(files[i].getName());
                        }
                    }
                    editor.apply();
                    TLog.info(this, "video cache removeFile success,remove num is " + removeNum);
                }
            }
        } else if (mode == DELETE_CURRENT_MODE) {
            // mCacheFilePath is set by setMediaUrl, so that must have been called first.
            String fileHashName = mCacheFilePath;
            File file = new File(fileHashName);
            file.delete();
            editor.remove(file.getName()).apply();
            TLog.info(this, "video cache deleted:" + mMediaUrl);
        }
    }

    /**
     * delete all cached files.
     */
    public static void deleteCache(Context ctx) {
        //删除缓存文件目录下的所有文件
        String cacheDir = VodConfig.getInstance().getCacheDir();
        String cacheMap = VodConfig.getInstance().getCacheMap();
        File dir = new File(cacheDir);
        File[] files = dir.listFiles();
        if (files == null)
            return;
        for (final File file : files) {
            if (null != file && !file.isDirectory()) {
                file.delete();
            }
        }
        ctx.getSharedPreferences(cacheMap, Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * get local cache file name by file url ,
     * when it don't have the cache it return null.
     */
    public static String getCacheFileByURL(Context ctx, String url) {
        if ((null == url) || (url.length() == 0)) {
            return null;
        }
        String urlHashValue = FileCheckUtil.getLastPathComponent(url);
        String cacheMap = VodConfig.getInstance().getCacheMap();
        SharedPreferences sp = ctx.getSharedPreferences(cacheMap, Context.MODE_PRIVATE);
        if (sp.getBoolean(urlHashValue, false)) {
            String cacheDir = VodConfig.getInstance().getCacheDir();
            StringBuilder pathBuilder = new StringBuilder(cacheDir);
            pathBuilder.append(urlHashValue);
            String cachedFilePath = pathBuilder.toString();
            if (checkAvailableCache(cachedFilePath)) {
                return cachedFilePath;
            }
        }
        return null;
    }

    /**
     * 获取视频文件夹的缓存文件总长度
     *
     * @return 返回 缓存文件的总大小 byte
     */
    public static long getCacheFolderSize() {
        String cacheDir = VodConfig.getInstance().getCacheDir();
        File dir = new File(cacheDir);
        File[] files = dir.listFiles();
        if (files == null) {
            return 0;
        }

        long fileSize = 0;
        for (int i = 0; i < files.length; i++) {
            if (files[i] != null && files[i].isFile()) {
                fileSize += files[i].length();
            }
        }

        return fileSize;
    }

    /**
     * Get the size of cached Video.
     *
     * @param path
     */
    public static long getCacheFileSize(String path) {

        // 如果是http地址，先转换为对应的缓存文件路径
        if (path.startsWith("http")) {
            path = getCacheFilePathByURL(path);
            if (path == null) return -1;
        }

        File file = new File(path);
        long Length = -1;
        if (file.exists()) {
            Length = file.length();
        }
        return Length;
    }


    // 以下方法将请求投递到缓存工作线程处理
    public void createCacheFile(String urlString, long cacheSizeInByte) {
        synchronized (this) {
            if (urlString == null) {
                urlString = mMediaUrl;
            }
            if (mCacheHandler != null) {
                mCacheWriter.setCacheSizeInByte(cacheSizeInByte);
                mCacheHandler.sendMessage(Message.obtain(null, MSG_WRITE_CACHE_CREATE, urlString));
            }
            LightService.getInstance().execute(mRunnableCheckCacheFolder);
        }
    }
    public void writeCacheFile(long offset, byte[] data) {
        synchronized (this) {
            if (mCacheHandler != null) {
                // Offset and bytes travel in a Bundle under the keys "pos" and "data", which are
                // the keys CacheWriter reads back.
                Message message = Message.obtain(null, MSG_WRITE_CACHE_BUFFER);
                Bundle bundle = new Bundle();
                bundle.putLong("pos", offset);
                bundle.putByteArray("data", data);
                message.setData(bundle);
                mCacheHandler.sendMessage(message);
            }
        }
    }
    public void openCacheFile(String url, int flags) {
        synchronized (this) {
            if (mCacheHandler != null) {
                // The flags ride in arg1 and the url in obj for CacheReader.
                mCacheHandler.sendMessage(Message.obtain(null, MSG_READ_OPEN_RESOURCE, flags, 0, url));
            }
        }
    }
    public void closeCacheFile() {
        synchronized (this) {
            if (mCacheHandler != null) {
                mCacheHandler.sendEmptyMessage(MSG_READ_CLOSE_RESOURCE);
            }
        }
    }
    public void readCacheFile(long offset, long size) {
        synchronized (this) {
            if (mCacheHandler != null) {
                // The offset is carried in arg1 and the size in arg2.
                mCacheHandler.sendMessage(Message.obtain(null, MSG_READ_DATA, (int)offset, (int)size));
            }
        }
    }
    public void retryReadCacheFile(long offset, long size) {
        synchronized (this) {
            if (mCacheHandler != null) {
                // 如果原来已经有在等待请求，则取消掉，不然程序等待
                mCacheHandler.removeMessages(MSG_READ_DATA_RETRY);
                mCacheHandler.sendMessage(Message.obtain(null, MSG_READ_DATA_RETRY, (int)offset, (int)size));
            }
        }
    }

    /**
     * Codes 1 and 2 are routed to CacheWriter, and codes 3 to 6 to CacheReader, by
     * dispatchMessage.
     */
    public static final int MSG_WRITE_CACHE_CREATE = 1;
    public static final int MSG_WRITE_CACHE_BUFFER = 2;
    public static final int MSG_READ_OPEN_RESOURCE = 3;
    public static final int MSG_READ_CLOSE_RESOURCE = 4;
    public static final int MSG_READ_DATA = 5;
    public static final int MSG_READ_DATA_RETRY = 6;

    // DataProvider's error code
    public static final int DP_STATUS_NONE = 0;            // 默认状态
    public static final int DP_STATUS_GOT_DATA_SIZE = 1;   // 已经获取到数据大小
    public static final int DP_STATUS_DATA_READ_FINISH = 2;// DirectBuffer读取完成
    public static final int DP_STATUS_NOT_FOUND = 3;       // 文件不存在
    public static final int DP_STATUS_HTTP_ERROR = 4;      // HTTP错误
    public static final int DP_STATUS_IO_ERROR = 5;

    /**
     * 检测缓存目录, 文件个数超过上限则删除最早的缓存文件
     */
    private static void inspectCacheFolder(final Context context) {
        String cacheDir = VodConfig.getInstance().getCacheDir();
        String cacheMap = VodConfig.getInstance().getCacheMap();
        int MAX_CACHED_VIDEO_FILE_NUM = VodConfig.getInstance().getCacheFilesMaxCount();
        final File folder = new File(cacheDir);

        if (!folder.exists()) {
            TLog.error(TAG, "file not exist");
            return;
        }

        File files[] = folder.listFiles();
        if (files == null) {
            TLog.error(TAG, "list file is empty");
            return;
        }

        // 如果文件在允许的范围内, 则直接返回
        if (files.length < MAX_CACHED_VIDEO_FILE_NUM) {
            return;
        }

        /**
         * 对文件夹中的文件进行排序, 先生成文件列表, 然后按照最后修改时间升序排序.
         * 文件个数超限时, 删除最早修改的文件, 只保留上限数量的一半.
         * 比如限制100个缓存文件, 现在有152个缓存文件, 将删除前102个修改时间最早的文件
         */
        List<File> fileList = new ArrayList<File>(files.length);
        for (File file : files) {
            // 忽略文件夹
            if (file.isFile()) {
                fileList.add(file);
            }
        }

        // Checked again on plain files only, so subdirectories counted by the first check cannot
        // trigger deletion on their own.
        if (fileList.size() < MAX_CACHED_VIDEO_FILE_NUM) {
            return;
        }

        // Ascending by last-modified time, so the oldest files come first and are the ones
        // removed.
        Collections.sort(fileList, new Comparator<File>() {
            @Override
            public int compare(File lhs, File rhs) {
                long m1 = lhs.lastModified();
                long m2 = rhs.lastModified();

                return m1 == m2 ? 0 : m1 > m2 ? 1 : -1;
            }
        });

        SharedPreferences sp =
                context.getSharedPreferences(cacheMap, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sp.edit();

        // 删除最早的文件, 只保留上限数量的一半.
        final int limit = fileList.size() - (MAX_CACHED_VIDEO_FILE_NUM >> 1);
        for (int i = 0; i < limit; i++) {
            File file = fileList.get(i);
            // 移除缓存文件, 更新sp
            Date date = new Date(file.lastModified());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            TLog.info(TAG, String.format("remove cache file: %s, %s, %d", file.getName(), format.format(date),
                    file.lastModified()));

            file.delete();
            // Each removal is applied separately. The key is the file name, the same key that
            // CacheWriter sets on completion.
            editor.remove(file.getName()).apply();
        }
    }
}
