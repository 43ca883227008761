/*
 * Bridges Java and a native media library. initialize passes the context to native code, starts a
 * TaskQueue, finds the app's native library directory, and hands that path plus a log-directory
 * config to InitMediaLibrary before starting VOD DNS. uninitialize releases the queue and the
 * channel session, tears down the library and VOD DNS, and clears the handle and context.
 * mMediaInterfaceCtx holds the native handle and doubles as the success flag, while mContext marks
 * the instance as initialized. The private queue, log and network helpers are not called from Java
 * in this class; they forward to the TaskQueue, Trace or system network services and depend on
 * those fields being set.
 */
package com.duowan.mobile.mediaproxy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;

import com.duowan.mobile.media.TaskQueue;
import com.duowan.mobile.utils.NetworkUtils;
import com.duowan.mobile.utils.Trace;
import com.norletix.video.IMediaLogCallback;

import java.io.File;
import java.lang.reflect.Field;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class MediaInterface {
	/**
	 * Log levels as they arrive in logText; values 6 to 9 have no constant and are dropped there.
	 */
	static final int kLogTrace     = 0;
	static final int kLogDebug     = 1;
	static final int kLogInfo      = 2;
	static final int kLogWarning   = 3;
	static final int kLogError     = 4;
	static final int kLogAssert    = 5;
	static final int kLogRelease   = 10;

    static final String TAG = "MediaLibrary";
	/**
	 * Handle returned by InitMediaLibrary; 0 means the library did not start, and initialize
	 * reports success only when it is positive.
	 */
	private long mMediaInterfaceCtx;
	private String mMedialibraryPath;
	/**
	 * Non-null only between initialize and uninitialize; initialize uses it to return early on
	 * repeat calls.
	 */
	private Context mContext;
	private ChannelSession mChannelSession;
	private TaskQueue mTaskQueue;
    /**
     * Static, so one callback serves every instance; mediaLogCallback ignores messages while it is
     * null.
     */
    private static IMediaLogCallback mMediaLogCallback;

	/**
	 * Only the first call's handler and channelId are used; later calls return the same session
	 * until uninitialize clears it.
	 */
	public ChannelSession getChannelSession(Handler handler, int channelId) {
		if (mChannelSession == null) {
			mChannelSession = new ChannelSession(handler, channelId);
		}
		return mChannelSession;
	}

	@SuppressLint("UseSparseArrays")
	public boolean initialize(Context context, byte[] configBuffer) {
		// A second call returns true without re-initializing, even if the first attempt left
		// mMediaInterfaceCtx at 0.
		if (mContext != null) {
			Trace.debug(this, "[call] mediainterface init mContext no null");
			return true;
		}

		mContext = context;
		//设置android的上下文给JNI层保存
		NativeSetAndroidAudioDeviceObjects(mContext);

		//初始化消息队列管理器
		Trace.verbose(this, "InitTaskQueue");
		// Created before InitMediaLibrary runs; putToQueue, putToExecutor and cancelTask only log
		// while this field is null.
		mTaskQueue = new TaskQueue();
		mTaskQueue.startQueue();


		// May be null when neither the native library dir nor the lib folder beside filesDir
		// exists; InitMediaLibrary then gets a null path.
		String libraryPath = GetLibraryPath();
		if (libraryPath == null) {
			Trace.debug(this, "[call] Library path is null");
		} else {
			Trace.info(this, "[call] Library path: %s", libraryPath);
		}

		String root;
		// Without a config buffer, the bytes of the external storage path plus /yysdk/logs are
		// passed instead, e.g. /storage/emulated/0/yysdk/logs.
		if (configBuffer == null) {
			root = Environment.getExternalStorageDirectory().getAbsolutePath();
			if (root != null) {
				configBuffer = (root+"/yysdk/logs").getBytes();
				tryInitMediaLibrary(Build.VERSION.SDK_INT, libraryPath, configBuffer);
			} else {
				tryInitMediaLibrary(Build.VERSION.SDK_INT, libraryPath, null);
			}

		} else {
			tryInitMediaLibrary(Build.VERSION.SDK_INT, libraryPath, configBuffer);
		}

		InitVodDns(mContext);
        // tryInitMediaLibrary leaves 0 here on any failure, including a native method that cannot
        // be linked.
        if (mMediaInterfaceCtx == 0) {
            Trace.warn(this, "[call] Init media library failed.");
        }

		return (mMediaInterfaceCtx > 0);
	}


	public boolean uninitialize() {
		//释放消息队列管理器
		if (mTaskQueue != null) {
			mTaskQueue.release();
			mTaskQueue = null;
		}

		// The callback is cleared before release, and the field is nulled so the next
		// getChannelSession builds a fresh session.
		if (mChannelSession != null) {
			mChannelSession.setChannelSessionCallback(null); // 将应用层删除
			mChannelSession.release();
			mChannelSession = null;
		}

		// Native teardown runs after the queue and session are gone. Success requires exactly 0,
		// while only negative results are logged.
		int ret = DeinitMediaLibrary();
		NativeSetAndroidAudioDeviceObjects(null);
		if (ret < 0) {
            Trace.warn(this, "[call] Deinit media library failed.");
		}

		DeinitVodDns();
		// Resetting both fields lets a later initialize run in full again.
		mMediaInterfaceCtx = 0;
		mContext = null;
		return ret == 0;
	}

    public static void setMediaLogCallback(IMediaLogCallback callback) {
        mMediaLogCallback = callback;
    }

	/**
	 * UnsatisfiedLinkError is an Error, not an Exception, so it needs its own catch; either way
	 * the handle falls back to 0 instead of propagating. The path is passed as bytes in the
	 * platform default charset.
	 */
	public void tryInitMediaLibrary(int sdkVersion, String path, byte[] data) {
		try {
			if (path == null) {
				mMediaInterfaceCtx = InitMediaLibrary(sdkVersion, null, data);
			} else {
				mMediaInterfaceCtx = InitMediaLibrary(sdkVersion, path.getBytes(), data);
			}
		} catch (Exception e) {
			mMediaInterfaceCtx = 0;
            Trace.warn(this, "[call] InitMediaLibrary throw exception, failed!");
		} catch (UnsatisfiedLinkError e) {
			mMediaInterfaceCtx = 0;
			Trace.warn(this, "[call] InitMediaLibrary throw UnsatisfiedLinkError, failed!");
		}
	}

	public void handleAppForegroundEvent() {
		HandleAppBecomeForeground();
	}

	public void handleAppBackgroundEvent() {
		HandleAppGotoBackground();
	}
	/**
	 * 供native层查询系统属性；ro.product.cpu.abilist 返回首选的cpu结构
	 */
	public static byte[] getSystemProperty(byte[] nameBytes) {
		// Other names are looked up in Java's System properties, not in Android system properties.
		if ((new String(nameBytes)).equals("ro.product.cpu.abilist")) {
			if (Build.VERSION.SDK_INT >= 21)
			{
				return Build.SUPPORTED_ABIS[0].getBytes();
			} else {
				return Build.CPU_ABI.getBytes();
			}
		}
		String res =  System.getProperty(new String(nameBytes));
		if (res == null) {
			Trace.debug(MediaInterface.TAG, "getProperty "+new String(nameBytes)+" failed.");
			// A missing property yields a single space rather than null or an empty array.
			return " ".getBytes();
		}
		return res.getBytes();
	}

    /**
     * Tries ApplicationInfo.nativeLibraryDir first, then the lib folder beside filesDir; a
     * candidate counts only if it exists on disk. A non-null result ends with a separator, e.g.
     * /data/app/pkg/lib/arm becomes /data/app/pkg/lib/arm/.
     */
    private String GetLibraryPath() {
        Trace.debug(this,"PLATFORM_VERSION = %d", Build.VERSION.SDK_INT);

        String libDir = getNativeLibDir();
        if (!isValidLibDir(libDir)) {
            libDir = getGlobalLibDir();
            if (!isValidLibDir(libDir)) {
                Trace.warn(this, "[call] Failed to find lib dir.");
                libDir = null;
            }
        }

        if (libDir != null && !libDir.endsWith(File.separator))
        {
        	libDir += File.separator;
        }

        return libDir;
    }
    
    private String getNativeLibDir() {
    	// 通过反射读取 ApplicationInfo.nativeLibraryDir
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo pkgInfo = pm.getPackageInfo(mContext.getPackageName(), 0);
            // Any failure, such as a missing package or field, is logged and yields null.
            Field nativeLibDirField = ApplicationInfo.class.getField("nativeLibraryDir");
            return (String)nativeLibDirField.get(pkgInfo.applicationInfo);
        } catch (Exception e) {
            Trace.error(this,"[call] Cant get field for native lib dir", e);
        }
        return null;
    }
    
    private boolean isValidLibDir(String libDir) {
        if (libDir != null) {
            return new File(libDir).exists();
        }

        return false;
    }
    
    /**
     * 1) Context.getFilesDir();
     * 2) getParent Files dir is assumed to be "xxx/files"
     */
    private String getGlobalLibDir() {
        if(mContext == null) {
            return null;
        }
        
        File fileDir = mContext.getFilesDir();
        if (fileDir == null) {
        	Trace.warn(this,"[call] in getGlobalLibDir dir for context is null");
        	return null;
        }
        
        try {
            // Takes the parent of filesDir, e.g. /data/data/pkg/files gives /data/data/pkg/lib.
            return new File(fileDir.getParent(), "lib").getAbsolutePath();
        } catch(Exception e) {
        	Trace.warn(this,"[call] Failed to new File in getGlobalLibDir.");
			return null;
        }
    }
    
    // inner logcat callback for media library
    private void logText(int level, int moduleId, String messge) {

        // Error and assert both go to Trace.error, release-level text goes to info with an R
        // marker, and unknown levels are discarded.
        switch(level)
		{
		case kLogTrace:
			Trace.verbose(MediaInterface.TAG, "[module:%d] V: %s", moduleId, messge);
			break;
		case kLogDebug:
			Trace.debug(MediaInterface.TAG, "[module:%d] D: %s", moduleId, messge );
			break;
		case kLogInfo:
			Trace.info(MediaInterface.TAG, "[module:%d] I: %s", moduleId, messge );
			break;
		case kLogWarning:
			Trace.warn(MediaInterface.TAG, "[module:%d] W: %s", moduleId, messge );
			break;
		case kLogError:
		case kLogAssert:
			Trace.error(MediaInterface.TAG, "[module:%d] E: %s", moduleId, messge );
			break;
		case kLogRelease:
			Trace.info(MediaInterface.TAG, "[module:%d] R: %s", moduleId, messge );
			break;
		default:
			break;
		}
    }

	/**
	 * The parameters arrive as arg2, arg1 and are handed to TaskQueue as arg1, arg2. With no
	 * queue, before initialize or after uninitialize, the message is dropped with a debug log.
	 */
	private void putToQueue(long chid, int index, int msgwhat, int arg2, int arg1){
		if (mTaskQueue != null) {
			mTaskQueue.putToQueue(chid, index, msgwhat, arg1, arg2);
		} else {
            Trace.debug(this, "[call] failed to call MediaInterface.putToQueue");
		}
	}

	/**
	 * Same null-queue rule as putToQueue; here arg1 and arg2 keep their order.
	 */
	private void putToExecutor(long chid, int index, int arg1, int arg2) {
		if (mTaskQueue != null) {
			mTaskQueue.putToExecutor(chid, index, arg1, arg2);
		} else {
            Trace.debug(this, "[call] failed to call MediaInterface.putToExecutor");
		}
	}

	private void cancelTask(long chid) {
		if (mTaskQueue != null) {
			mTaskQueue.cancelTask(chid);
		} else {
            Trace.debug(this, "[call] failed to call MediaInterface.cancelTask");
		}
	}

    private int getNetworkType() {
        return NetworkUtils.getNetworkType(mContext);
    }

    private int packAddress(byte[] ipByte) {
        int ip = 0;
        for(int i = 0; i < 4; ++i) {
            ip = (ip << 8) | (ipByte[i] & 0xff);
        }
        return ip;
    }

	/**
	 * Returns -1 when nothing is found or an exception occurs, and returns -1 at once for an
	 * active mobile network. Wi-Fi's own address is used only when the active network is Wi-Fi and
	 * networkType is 1; otherwise the interfaces are scanned.
	 */
	public synchronized int getLocalAddress(int networkType) {
		int ip = -1;

        try {
            ConnectivityManager conMag = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = conMag.getActiveNetworkInfo();
            if(netInfo != null) {
                if (netInfo.getType() == ConnectivityManager.TYPE_WIFI && networkType == 1) {

                    WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    ip = wifiInfo.getIpAddress();

                } else if(netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // TODO: get mobile network ip address
                    Trace.warn(this, "Not Support yet");
                    return -1;
                }
            }

            // Fallback: keeps the first non-loopback IPv4 address of an interface; the outer loop
            // stops once a positive value is found.
            if(ip <= 0) {
                Enumeration<NetworkInterface> enNetIfs = NetworkInterface.getNetworkInterfaces();
                while(enNetIfs.hasMoreElements()) {
                    Enumeration<InetAddress> enIp = enNetIfs.nextElement().getInetAddresses();
                    while(enIp.hasMoreElements()) {
                        InetAddress inetAddress = enIp.nextElement();
                        if(!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                            ip = packAddress(inetAddress.getAddress());
                            break;
                        }
                    }
                    if(ip > 0)
                        break;
                }
            }
        }catch (Exception e) {
			e.printStackTrace();
		}
		return ip;
	}
	/**
	 * Reports a Wi-Fi bar from 0 to 4 via calculateSignalLevel with 5 levels, only when the active
	 * network is Wi-Fi and networkType is 1. Every other case, including exceptions, gives -1.
	 */
	public synchronized int getSignalLevel(int networkType) {
        try {
            ConnectivityManager conMag = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = conMag.getActiveNetworkInfo();

            if (netInfo != null) {
                if (netInfo.getType() == ConnectivityManager.TYPE_WIFI && networkType == 1) {

                    WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();

                    int signalLevel = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 5);
                    Trace.debug(this, "getSignalLevel %d", signalLevel);
                    return signalLevel;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Static entry that forwards to the registered IMediaLogCallback.
     */
    public static void mediaLogCallback(int level, int type, String message) {
        if (mMediaLogCallback != null) {
            mMediaLogCallback.onMediaLogWithLevel(level, type, message);
        }
    }

	private native boolean NativeSetAndroidAudioDeviceObjects(Context ctx);

	private native long InitMediaLibrary(int sdkVersion, byte[] libPath, byte[] configBuffer);
	private native int DeinitMediaLibrary();
	private native int HandleAppBecomeForeground();
	private native int HandleAppGotoBackground();

	private native boolean InitVodDns(Context ctx);
	private native boolean DeinitVodDns();
}
