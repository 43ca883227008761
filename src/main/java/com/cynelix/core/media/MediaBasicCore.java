/*
 * Starts the OutletFacade media SDK once per process and supplies the media app and service ids
 * for the current server environment. initLive fills a Records.Entry2 with the auth app id and the
 * byte-encoded config path and cookie. It then calls initWithCallbacks with override servers read
 * from preferences when the build is debuggable and the environment is not production, or plain
 * init otherwise.
 */
package com.cynelix.core.media;

import android.content.Context;
import android.text.TextUtils;

import com.elretec.outlet.Frames;
import com.elretec.outlet.OutletFacade;
import com.elretec.outlet.Records;
import com.cynelix.core.auth.InternationalAuthCore;
import com.cynelix.core.consts.EnvSettings;
import com.cynelix.core.yyp.MobileServers;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.prefs.CommonPreferences;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 音视频基类
 */
public abstract class MediaBasicCore {
    private static volatile boolean initialized = false;

    private static Set<MediaBasicCore> instances = new HashSet();


    private static boolean isTestEnv(){
        // Every svc type other than Product counts as test.
        return EnvSettings.getEnvSvc() != MobileServers.SvcType.Product  ;
    }

    /***
     *
     * @return MEDIA 申请的appId
     */
    public static int getAppId(){
        return isTestEnv() ? 1464118605 : 33554499;
    }

    /***
     *
     * @return MEDIA 申请的ServiceId
     */
    public static int getServiceId(){
        return isTestEnv() ? 1000100 : 1000100;
    }

    /**
     * 用默认上下文和目录初始化
     */
    public static void initWithDefaults(){
        // Passes an empty cookie and the root directory's absolute path as the server config
        // location.
        initLive(BasicConfig.getInstance().getAppContext(), "", BasicConfig.getInstance().getRootDir().getAbsolutePath());
    }

    /**
     * @param ctx                        上下文, 不要传null
     * @param cookie                     SDK所有者的cookie
     * @param sdkPrivateServerConfigPath SDK专用服务器配置存储目录
     */
    public static void initLive(Context ctx, String cookie, String sdkPrivateServerConfigPath) {
        // initialized is set before any SDK work, so later calls return here even if this one
        // threw partway.
        if (initialized) return;
        LogHelper.logVerbose("MediaBasicCore", "initYLKLive start");
        initialized = true;

        Records.Entry2 entry2 = new Records.Entry2();
        entry2.id = InternationalAuthCore.getAppId();

        entry2.first = "YOUR_APP_ID".getBytes();
        entry2.second = "5.8.0".getBytes();
        // getBytes uses the platform default charset, UTF-8 on Android.
        entry2.third = sdkPrivateServerConfigPath.getBytes();
        entry2.payload = cookie.getBytes();

        entry2.enabled = true;
        entry2.dirty = false;
        LogHelper.logVerbose("MediaBasicCore", "initYLKLive end");
        //允许测试信令以及svc服务器
        if (EnvSettings.getEnvSvc() != MobileServers.SvcType.Product && BasicConfig.getInstance().isDebuggable()){
            Map<Byte, Frames.NamePair> servers = new HashMap<>();
            // Each preference is split on commas and only the first two parts are used: "a,b,c"
            // becomes NamePair("a","b"). An empty value or one without a comma adds no entry, so
            // the map can still be empty when initWithCallbacks runs.
            String signalServer = CommonPreferences.getInstance().getString("signal_test_ap" , "");
            String svcServer = CommonPreferences.getInstance().getString("svc_test_ap" , "");
            if (!TextUtils.isEmpty(signalServer) && signalServer.contains( "," )){
                servers.put((byte)1 , new Frames.NamePair(signalServer.split(",")[0] , signalServer.split(",")[1]));
            }
            if (!TextUtils.isEmpty(svcServer) && svcServer.contains(",")){
                servers.put((byte)2 , new Frames.NamePair(svcServer.split(",")[0] , svcServer.split(",")[1]));
            }
            OutletFacade.getInstance().initWithCallbacks(ctx, entry2 , servers);
        }else {
            OutletFacade.getInstance().init(ctx, entry2);
        }


    }
}
