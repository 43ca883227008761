/*
 * Performs anchor-side SDK setup only once: it installs the bridge implementation, watches login
 * results, listens for channel state and fetches the default configuration. The login watcher and
 * the main-looper channel handler share the volatile isLogined flag. Once a successful login sets
 * that flag, nothing here clears it, and each later channel event with state 2 repeats the
 * fetchConfig(false) call that login triggers.
 */
package com.yy.yylivekit;

import android.os.Looper;

import com.yy.mobile.YYHandler;
import com.yy.yylivekit.bridge.AnchorApiImpl;
import com.yy.yylivekit.bridge.AudienceRefAnchorBridge;
import com.yy.yylivekit.config.AnchorConfigManager;
import com.yy.yylivekit.log.YLKLog;
import com.bratevik.base.IWatcher;
import com.bratevik.base.ProtoEvent;
import com.bratevik.outlet.LoginEvent;
import com.bratevik.outlet.ProtoManager;
import com.bratevik.outlet.SvcEvent;

public class AnchorKit {
    private static final String TAG = "AnchorKit";
    /**
     * Read and written only inside the synchronized init, and set only after every setup step has
     * run.
     */
    private static boolean hasInit = false;
    /**
     * Volatile because the login watcher writes it and the main-looper channel handler reads it.
     */
    private static volatile boolean isLogined = false;

    public static synchronized void init() {
        YLKLog.i(TAG, "init: hasInit:%b", hasInit);
        // Repeat calls return here, so the watchers are never added twice.
        if (hasInit) {
            return;
        }
        //初始化桥接对象
        setBridge();
        //设置监听主播是否登录的监听
        setupLoginWatcher();
        //设置监听channel连接状态
        listenChannelState();

        //初始化默认配置
        initConfig(true);
        hasInit = true;
    }

    private static void setBridge() {
        AudienceRefAnchorBridge.INSTANCE.setAnchorInterface(new AnchorApiImpl());
    }

    private static void setupLoginWatcher() {
        ProtoManager.instance().getLogin().watch(new IWatcher() {
            @Override
            public void onEvent(ProtoEvent event) {
                // The cast below relies on these module and event type checks; any other event is
                // ignored.
                if (event.modType() == 0) {
                    if (event.eventType() == 40) {
                        LoginEvent.LoginResEvent loginEvent = (LoginEvent.LoginResEvent) event;
                        YLKLog.i(TAG, "setupLoginWatcher login uSrvResCode = [" + loginEvent.resCode + "]");
                        // Only result code 200 marks the anchor as logged in and fetches
                        // configuration with false.
                        if (loginEvent.resCode == 200) {
                            //主播已登录成功
                            isLogined = true;
                            //登录成功后重新拉取配置
                            initConfig(false);
                        }
                    }
                }
            }
        });
    }

    private static void listenChannelState() {
        // The handler is bound to the main looper, so onChannelState runs there; the annotation
        // routes message 3 to it.
        com.yy.mobile.HandlerRegistry.instance().addHandler(new YYHandler(Looper.getMainLooper()) {
            @YYHandler.MessageHandler(message = 3)
            public void onChannelState(SvcEvent.ChannelStateEvent event) {
                // Other states are ignored, and this state refetches configuration only after a
                // successful login has been seen.
                if (event.state == 2) {
                    YLKLog.i(TAG, "onChannelState: isLogined:%b", isLogined);
                    //主播已登录时重新拉取配置
                    if (isLogined) {
                        initConfig(false);
                    }
                    YLKLog.i(TAG, "onChannelState 完成初始化");
                }
            }
        });
    }

    private static void initConfig(boolean defConfig) {
        YLKLog.i(TAG, "initConfig: isDefault:%b", defConfig);
        AnchorConfigManager.INSTANCE.fetchConfig(defConfig);
    }
}
