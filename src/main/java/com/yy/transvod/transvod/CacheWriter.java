/*
 * Writes downloaded media bytes at their offsets into a random-access cache file and detects when
 * the whole file has been covered. CacheManager's cache thread delivers create and buffer messages
 * to handleMessage. Create opens the file for the URL, making it if needed, and each buffer is
 * written at its offset and added to a sorted, merged list of covered byte ranges. When one range
 * spans 0 to the announced media size, the URL's flag is set in the preference map, the player
 * callback is notified once, and later buffers are ignored. quit closes the file, resets the
 * counters and, if the file is not complete, schedules deletion of the current cache file.
 */
package com.yy.transvod.transvod;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;

import com.yy.transvod.api.IVodPlayer;
import com.yy.transvod.api.VodConfig;
import com.yy.transvod.utils.FileCheckUtil;
import com.yy.transvod.utils.LightService;
import com.yy.transvod.utils.TLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CacheWriter {
    private static final String TAG = "CacheWriter";
    // 缓冲文件属性
    private RandomAccessFile mBufferFile;             //缓存点播文件
    /**
     * Sorted, merged half-open ranges already written. The file is complete when this is a single
     * range from 0 to mMediaSizeInByte.
     */
    private List<BufferZone> mBufferZoneList;         //已缓存点播区域
    /**
     * Set through setCacheSizeInByte before the create message. A value of 0 means unknown and
     * prevents completion.
     */
    private long             mMediaSizeInByte;        //点播视频文件大小
    /**
     * Counts every byte received, duplicates included; it is used only for logging.
     */
    private long             mCacheSizeInByte;        //已写入缓存的数据大小
    private String           mMediaUrl;               //媒体文件url
    /**
     * Once true, buffer messages are dropped until the next create message resets it.
     */
    private boolean          mCompleteFlag;
    private Context          mContext;                //应用上下文
    private CacheManager     mCacheManager;           //缓存管理类
    private WeakReference<IVodPlayer.Callback> mVodPlayerCallbackRef;

    //构造函数，初始化基本变量
    public CacheWriter(CacheManager cManager, Context context) {
        mBufferZoneList = new ArrayList<>();
        // Wrapping null lets notifyDownloadCompleted call get() safely before any callback is set.
        mVodPlayerCallbackRef = new WeakReference<IVodPlayer.Callback>(null);
        mContext = context;
        mCacheManager = cManager;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case CacheManager.MSG_WRITE_CACHE_CREATE:
                synchronized (this) {
                    // Completion is reset on each create message. The range list and the counters
                    // are reset only by quit.
                    mCompleteFlag = false;
                    String url = (String) msg.obj;
                    createBufferFile(url);
                }
                break;
            case CacheManager.MSG_WRITE_CACHE_BUFFER:
                if (mCompleteFlag) {
                    break;
                }
                Bundle bundle = msg.getData();
                long pos = bundle.getLong("pos");
                byte[] data = bundle.getByteArray("data");
                synchronized (this) {
                    // Added before the write, so bytes that are skipped or fail to write still
                    // count.
                    mCacheSizeInByte += data.length;
                    randomSaveFile(data, pos);
                    // Completion is checked only while a file is open. Bytes dropped because no
                    // file was open, or because the file was closed for being too large, never
                    // mark the cache complete.
                    if (mBufferFile != null && isFileCacheComplete(pos, pos + data.length)) {
                        updateCacheMap();
                        notifyDownloadCompleted();
                        mCompleteFlag = true;
                    }
                }
                break;
        }
    }

    /**
     * make sure that is was recoded in SharedPreferenced when we have saved the cache file.
     */
    private void updateCacheMap() {
        if (mMediaUrl != null) {
            // 更新缓存完成标志
            String urlHashValue = FileCheckUtil.getLastPathComponent(mMediaUrl);
            String cacheMap = VodConfig.getInstance().getCacheMap();
            SharedPreferences sp = mContext.getSharedPreferences(cacheMap,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(urlHashValue, true);
            boolean result = editor.commit();

            String path = CacheManager.getCacheFilePathByURL(mMediaUrl);
            TLog.info(this, String.format("succeed to save cache file. result:%s\n" +
                            "mMediaSizeInByte:%d, %s\nmCacheSizeInByte:%d, %s\n",
                    result ? "true" : "false",
                    mMediaSizeInByte, mMediaUrl,
                    mCacheSizeInByte, path));
        }
    }
    private void notifyDownloadCompleted() {
        final WeakReference<IVodPlayer.Callback> callbackRef = mVodPlayerCallbackRef;
        // The callback may already have been garbage-collected; in that case no notification is
        // sent.
        final IVodPlayer.Callback callback = callbackRef.get();
        final String url = mMediaUrl;
        if (callback != null && url != null) {
            // 5101: 缓存下载完成通知
            callback.handleMessage(Message.obtain(null,
                    5101, new String(url)));
        }
    }

    /**
     * Set the size of no-cache media file.
     *
     * @param cacheSizeInByte
     */
    public void setCacheSizeInByte(long cacheSizeInByte) {
        mMediaSizeInByte = cacheSizeInByte;
    }

    /**
     * Used to create a local cache file for saving media data.
     *
     * @param urlString
     */
    private void createBufferFile(String urlString) {
        // 缓存文件大于MaxCacheLength 时不缓存，也不删除其它的缓存
        if (mMediaSizeInByte > mCacheManager.getMaxCacheLength()) {
            return;
        }
        mMediaUrl = urlString;
        String cacheFilePath = CacheManager.getCacheFilePathByURL(mMediaUrl);
        if (cacheFilePath == null) {
            return;
        }
        File file = new File(cacheFilePath);
        try {
            // 如果不存在，则创建新的缓存文件
            if (!file.exists()) {
                // 删除过时文件
                mCacheManager.deleteFilesAndIndex(CacheManager.DELETE_STRATEGY_MODE);
                // 生成文件
                file.getParentFile().mkdirs();
                file.createNewFile();
                TLog.info(this, String.format("create cache file. size:%d, \nurl:%s\ncache:%s"
                        , mMediaSizeInByte, mMediaUrl, cacheFilePath));
            }
            // 打开文件流
            mBufferFile = new RandomAccessFile(file, "rw");
        } catch (IOException e) {
            TLog.error(this, "file.createNewFile() failed. " + e.getMessage() + ". " + cacheFilePath);
            e.printStackTrace();
        }
    }

    /**
     * Writes at an absolute offset, so buffers may arrive in any order and overlaps simply
     * overwrite. If the announced size exceeds the maximum, it deletes the current file and closes
     * it. Any IOException closes and nulls the file, so writes stop until the next create.
     */
    private void randomSaveFile(byte[] file, long offset) {
        try {
            if (mBufferFile == null) {
                TLog.error(this, "video cache mBufferFile is null,randomSaveFile exit.");
                return;
            }

            // 缓存文件大于MaxCacheLength 时不缓存，并清除该缓存文件
            if (mMediaSizeInByte > mCacheManager.getMaxCacheLength() && mBufferFile != null) {
                // delete cache file
                mCacheManager.deleteFilesAndIndex(CacheManager.DELETE_CURRENT_MODE);
                mBufferFile.close();
                mBufferFile = null;
                return;
            }
            if (mBufferFile != null) {
                mBufferFile.seek(offset);
                mBufferFile.write(file);
            }
        } catch (FileNotFoundException e) {
            TLog.error(this, "video cache FileNotFoundException,randomSaveFile exit.");
        } catch (IOException e) {
            TLog.error(this, "video cache IOException,randomSaveFile exit.");
            if (mBufferFile != null) {
                try {
                    mBufferFile.close();
                } catch (IOException ignored) {
                }
                mBufferFile = null;
            }
        }
    }

    public void setVodPlayerCallback(WeakReference<IVodPlayer.Callback> callback) {
        mVodPlayerCallbackRef = callback;
    }

    /**
     * Release the cache file.
     */
    public void quit() {
        TLog.info(this, "enter.");
        // State is reset whether or not a file was open. mCompleteFlag is kept for the check below.
        synchronized (this) {
            if (mBufferFile != null) {
                try {
                    mBufferFile.close();
                } catch (IOException e) {
                    TLog.error(this, "video cache releaseBufferFile exception.");
                }
                mBufferFile = null;
            }
            mBufferZoneList.clear();
            mMediaSizeInByte = 0;
            mCacheSizeInByte = 0;
        }
        mMediaUrl = null;

        // 如果没有下载完成，要删除未完成的缓存文件
        if (!mCompleteFlag) {
            LightService.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    mCacheManager.deleteFilesAndIndex(CacheManager.DELETE_CURRENT_MODE);
                }
            });
        }
        TLog.info(this, "leave.");
    }
    /**
     * Check if cache complete ?
     *
     * @param offset
     * @param endIndex
     * @return
     */
    private boolean isFileCacheComplete(long offset, long endIndex) {
        mBufferZoneList.add(new BufferZone(offset, endIndex));
        Collections.sort(mBufferZoneList, new Comparator<BufferZone>() {
            @Override
            public int compare(BufferZone lhs, BufferZone rhs) {
                return (int)(lhs.mStart - rhs.mStart);
            }
        });
        mergeZoneList();
        return (mMediaSizeInByte != 0) && (mBufferZoneList != null)
                && (mBufferZoneList.size() == 1) && (mBufferZoneList.get(0).mStart == 0)
                && (mBufferZoneList.get(0).mEnd == mMediaSizeInByte);
    }
    /**
     * Merge BufferZoneList
     */
    private void mergeZoneList() {
        List<BufferZone> bufferZoneList = new ArrayList<>();

        if ((mBufferZoneList == null) || (mBufferZoneList.size() < 2)) {
            return;
        }

        BufferZone lastBufferZone = null;
        for (BufferZone currentBufferZone : mBufferZoneList) {
            if ((null == lastBufferZone) || (lastBufferZone.mEnd < currentBufferZone.mStart)) {
                bufferZoneList.add(currentBufferZone);
                lastBufferZone = currentBufferZone;
            } else {
                if (lastBufferZone.mEnd < currentBufferZone.mEnd) {
                    lastBufferZone.mEnd = currentBufferZone.mEnd;
                }
            }
        }
        mBufferZoneList = bufferZoneList;
    }
    /**
     * Half-open byte range from mStart inclusive to mEnd exclusive.
     */
    private class BufferZone {
        public long mStart;
        public long mEnd;
        public BufferZone(long s, long e) {
            mStart = s;
            mEnd = e;
        }
    }
}
