/*
 * Holds at most one pending NotificationEntity, both in memory and as a serialized file in the app
 * cache directory. getEntity falls back to that file when the in-memory copy is absent. saveEntity
 * replaces the stored entity, and getEntity hands it out once and then clears both copies. All
 * disk I/O resolves its path through getDiskCachePath, and failures are logged and turned into
 * null or false results.
 */
package com.yy.pushsvc.facknotification;

import android.content.Context;
import android.os.Environment;

import com.yy.pushsvc.util.PushLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ScreenCache implements IScreenCache {
    private static final String TAG = "ScreenCache";
    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private volatile static ScreenCache instance;
    /**
     * In-memory copy of the entity last saved; getEntity prefers it over the file.
     */
    private NotificationEntity mEntity;
    private static final String fileName = "NotificationEntity";

    private ScreenCache() {
    }


    /**
     * Callers receive the singleton through the IScreenCache type.
     */
    public static IScreenCache getInstance() {
        if (instance == null) {
            synchronized (ScreenCache.class) {
                if (instance == null) {
                    instance = new ScreenCache();
                }
            }
        }
        return instance;
    }

    @Override
    public NotificationEntity getEntity(Context context) {
        if (context == null) {
            return null;
        }
        try {
            NotificationEntity entity = null;
            if (mEntity != null) {
                entity = mEntity;
            } else {
                entity = getEntityFromDisk(context);
            }
            clearCache(context);
            return entity;
        } catch (Throwable th) {
            PushLog.inst().log("ScreenCache,getEntity(),erro=" + th.toString());
        }
        return null;
    }

    @Override
    public boolean saveEntity(NotificationEntity entity, Context context) {
        try {
            // Saving an entity with the same msgId as the one in memory does nothing and reports
            // success, so repeated saves of one message don't rewrite the file. A different msgId
            // replaces the old entity, which is then lost.
            if (mEntity != null && entity != null && mEntity.msgId == entity.msgId) {
                return true;
            }
            if (context == null) {
                return false;
            }
            // The old entity is dropped from memory and disk before the new one is stored, so only
            // one entity is ever kept.
            clearCache(context);

            mEntity = entity;
            saveToDisk(mEntity, context);
            return true;
        } catch (Throwable th) {
            PushLog.inst().log("ScreenCache,saveEntity(),erro=" + th.toString());
        }
        return false;
    }

    /**
     * Also creates the cache directory when it is missing, because FileOutputStream in saveToDisk
     * does not create parent directories.
     */
    private void clearCache(Context context) {
        try {
            mEntity = null;
            File file = new File(getDiskCachePath(context));
            final File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            if (file.exists()) {
                file.delete();
            }
        } catch (Throwable th) {
            PushLog.inst().log("ScreenCache,clearCache()," + th.toString());
        }
    }

    /**
     * Returns null when the file is absent or cannot be deserialized; the failure is only logged.
     */
    private NotificationEntity getEntityFromDisk(Context context) {
        NotificationEntity entity = null;
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            fis = new FileInputStream(getDiskCachePath(context));
            ois = new ObjectInputStream(fis);
            // The file must hold a serialized NotificationEntity; any other class fails the cast
            // and yields null.
            entity = (NotificationEntity) ois.readObject();
        } catch (Throwable th) {
            PushLog.inst().log("ScreenCache,getEntityFromDisk()," + th.toString());
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (ois != null) {
                    ois.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return entity;
    }

    private void saveToDisk(NotificationEntity entity, Context context) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            // FileOutputStream truncates an existing file, so the file holds only this entity.
            fos = new FileOutputStream(getDiskCachePath(context));
            oos = new ObjectOutputStream(fos);
            oos.writeObject(entity);
            oos.flush();
            oos.close();
        } catch (Throwable th) {
            PushLog.inst().log("ScreenCache,saveToDisk()," + th.toString());
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获得缓存路径。
     */
    private String getDiskCachePath(Context context) {
        String cachePath;
        try {
            // Uses the external cache when storage is mounted or not removable, otherwise the
            // internal cache; both paths end in a file named "NotificationEntity". A null
            // getExternalCacheDir throws here and lands in the catch.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
                // 外部存储可用
                cachePath = context.getExternalCacheDir().getPath() + "/" + fileName;
            } else {
                // 外部存储不可用，使用内部存储路径
                cachePath = context.getCacheDir().getPath() + "/" + fileName;
            }
            return cachePath;
        } catch (Throwable e) {
            PushLog.inst().log("ScreenCache,getDiskCachePath()," + e.toString());
        }
        return "";
    }
}
