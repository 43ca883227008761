/*
 * Connects a native library to a Java callback object. init loads the library and calls InitSDK,
 * and records in mInit whether InitSDK returned 0. The instance methods pass each call on to the
 * IYYAPICallback given to the constructor. When no callback is set, or the callback throws, they
 * log the error and return an empty byte array, or 0 for getISPType. The static native methods
 * call into the native side. mDebug is static, so it is shared by every instance, and it only
 * changes how onEvent handles exceptions.
 */
package com.elretec.jni;

import com.elretec.base.IYYAPICallback;
import com.elretec.utils.LibraryLoader;
import com.elretec.utils.Logger;

/**
 * yysdk的回调类
 *
 */
public class YYSdk {
    private IYYAPICallback mApi; // 回调类
    private boolean mInit; // 是否已初始化
    /**
     * Static, so calling setDebugMode on any one instance changes onEvent for all instances.
     */
    static boolean mDebug = false; // 调试模式
    /**
     * Upper bound on library load attempts in init; only an UnsatisfiedLinkError leads to another
     * attempt.
     */
    static int kMaxTry = 3;

    /**
     * 回调用的初始化
     * 
     * @param api 回调类
     */
    public YYSdk(IYYAPICallback api) {
        mApi = api;
    }

    /**
     * 是否已经初始化
     */
    public boolean isInit() {
        return mInit;
    }

    /**
     * 
     * <p>
     * Title: 初始化
     * </p>
     * <p>
     * Description:加载native库并调用jni的初始化方法，加载失败时最多重试kMaxTry次
     * </p>
     * 
     * @param config
     * @param extra
     * @return 是否初始化成功
     */
    public boolean init(byte[] config, byte[] extra) {
        // Each pass returns as soon as the library links. For example, with kMaxTry 3 and a
        // library that fails to link twice, the third pass loads it and runs InitSDK. If InitSDK
        // returns nonzero, init returns false at once and does not retry.
        for (int i = 0; i < kMaxTry; i++) {
            try {
                Logger.info(this, "svcsdk LoadLibrary start!");
                LibraryLoader.loadLibrary("dwsvcsdk");
                Logger.info(this, "svcsdk LoadLibrary success!");

                // InitSDK runs only after loadLibrary returned without throwing; a result of 0
                // counts as success and anything else as failure.
                int ret = InitSDK(config, extra);
                if (ret == 0) {
                    mInit = true;
                } else {
                    // The message says the library load failed, but this branch is reached after
                    // the load succeeded, when InitSDK returned a nonzero code.
                    Logger.info(this, "svcsdk LoadLibrary failed, ret=" + ret);
                    mInit = false;
                }

                return mInit;

            } catch (UnsatisfiedLinkError e) {
                Logger.error(this, "svcsdk LoadLibrary failed " + e.getMessage());
            }

        }

        // Reached only when every one of the kMaxTry attempts threw UnsatisfiedLinkError; mInit
        // keeps whatever value it had before.
        return false;
    }

    /**
     * 是否是调试模式
     * 
     * @param debug
     */
    public void setDebugMode(boolean debug) {
        mDebug = debug;
    }

    /**
     * 供native调用
     * 
     * @param type 事件类型
     * @param arg 参数
     * @param data 数据
     */
    public void onEvent(int type, int arg, byte[] data) {
        if (mApi != null) {
            // In debug mode an exception from the callback is not caught and reaches whoever
            // called onEvent. Otherwise it is logged by its message, or by a fixed text when the
            // message is null.
            if (mDebug) {
                mApi.onEvent(type, arg, data);
            } else {
                try {
                    mApi.onEvent(type, arg, data);
                } catch (Exception e) {
                    String str = e.getMessage();
                    if (str != null) {
                        Logger.error("YYSDK", str);
                    } else {
                        Logger.error("YYSDK", "unknow exception");
                    }
                }
            }
        }
    }

    public byte[] getAntiRes(byte[] lbsAdd, int nAdd) {
        if (mApi != null) {
            try {
                return mApi.getAntiRes(lbsAdd, nAdd);
            } catch (Exception e) {
                String str = e.getMessage();
                if (str != null) {
                    Logger.error("YYSDK", str);
                } else {
                    Logger.error("YYSDK", "unknow exception");
                }
            }
        }
        // When no callback is set or the callback threw, the caller gets a zero-length array
        // instead of null.
        return "".getBytes();
    }

    /**
     * java 接口， uiType type为 cache type
     * 
     * @param uiType
     * @param buffer
     */
    public void cacheLbsIp(int uiType, byte[] buffer) {
        if (mApi != null) {
            try {
                mApi.cacheLbsIp(uiType, buffer);
            } catch (Exception e) {
                String str = e.getMessage();
                if (str != null) {
                    Logger.error("YYSDK", str);
                } else {
                    Logger.error("YYSDK", "unknow exception");
                }
            }
        }
    }

    /**
     * java接口， uiType cacke type
     * 
     * @param uiType
     */
    public byte[] getLbsIp(int uiType) {
        if (mApi != null) {
            try {
                return mApi.getLbsIp(uiType);
            } catch (Exception e) {
                String str = e.getMessage();
                if (str != null) {
                    Logger.error("YYSDK", str);
                } else {
                    Logger.error("YYSDK", "unknow exception");
                }
            }
        }
        return "".getBytes();
    }

    /**
     * 
     * 实现cacheDynDefLbs
     * 
     * @param buffer
     */
    public void cacheDynDefLbs(byte[] buffer) {
        if (mApi != null) {
            try {
                mApi.cacheDynDefLbs(buffer);
            } catch (Exception e) {
                String str = e.getMessage();
                if (str != null) {
                    Logger.error("YYSDK", str);
                } else {
                    Logger.error("YYSDK", "unknow exception");
                }
            }
        }
    }

    /**
     * 获取缓存的动态默认LBS
     */
    public byte[] getDynDefLbs() {
        if (mApi != null) {
            try {
                return mApi.getDynDefLbs();
            } catch (Exception e) {
                String str = e.getMessage();
                if (str != null) {
                    Logger.error("YYSDK", str);
                } else {
                    Logger.error("YYSDK", "unknow exception");
                }
            }
        }
        return "".getBytes();
    }

    /**
     * 缓存客户端配置信息
     * 
     * @param buffer
     */
    public void cacheCliConfig(byte[] buffer) {
        if (mApi != null) {
            try {
                mApi.cacheCliConfig(buffer);
            } catch (Exception e) {
                String str = e.getMessage();
                if (str != null) {
                    Logger.error("YYSDK", str);
                } else {
                    Logger.error("YYSDK", "unknow exception");
                }
            }
        }
    }

    /**
     * 配置读取
     */
    public byte[] getCliConfig() {
        if (mApi != null) {
            try {
                return mApi.getCliConfig();
            } catch (Exception e) {
                String str = e.getMessage();
                if (str != null) {
                    Logger.error("YYSDK", str);
                } else {
                    Logger.error("YYSDK", "unknow exception");
                }
            }
        }
        return "".getBytes();
    }

    /**
     * 获取ISP类型，出错时返回0
     */
    public int getISPType() {
        if (mApi != null) {
            try {
                // Any exception is dropped without logging, and 0 is returned, the same as when no
                // callback is set.
                return mApi.getISPType();
            } catch (Exception e) {

            }
        }
        return 0;
    }

    /**
     * 更新网络信息
     */
    public void updateNetInfo() {
        Logger.info("YYSDK", "YYSDK::updateNetInfo");
        if (mApi != null) {
            try {
                mApi.updateNetInfo();
            } catch (Exception e) {
                // Logs the exception with toString, so its class name appears even when its
                // message is null.
                Logger.error("YYSDK", "YYSDK::updateNetInfo: exception:" + e.toString());
            }
        }
    }

    /**
     * 获取Token
     * 
     * @param refresh
     * @param reqId
     * @param secondLevel
     */
    public byte[] getToken(boolean refresh, long reqId, boolean secondLevel) {
        if (mApi != null) {
            try {
                return mApi.getToken(refresh, reqId, secondLevel);
            } catch (Throwable e) {
                String str = e.getMessage();
                if (str != null) {
                    Logger.error("YYSDK", "getToken exception:" + str);
                } else {
                    Logger.error("YYSDK", "unknow getToken exception");
                }
            }
        }
        return "".getBytes();
    }

    /**
     * 完成Init函数
     * 
     * @param config
     * @param extra
     */
    public native int InitSDK(byte[] config, byte[] extra);

    public static native void DeInitSDK();

    /**
     * 发送请求
     * 
     * @param cmd
     * @param sid
     * @param data
     */
    public static native int sendRequest(int cmd, int sid, byte[] data);

    /**
     * 获取本地socket端口
     */
    public static native int getLocalSockPort();

    /**
     * 获取指定的行
     * 
     * @param type
     * @param row
     * @param buff_size
     */
    public static native byte[] getRow(int type, int row, int buff_size);

    /**
     * 获取整个行
     * 
     * @param type
     * @param buff_size
     */
    public static native byte[] getAllRows(int type, int buff_size);

    /**
     * jni层的主动查询
     * 
     * @param protoCmd
     * @param timeout
     * @param cxt
     */
    public static native byte[] queryInfo(int protoCmd, int timeout, long cxt);
}
