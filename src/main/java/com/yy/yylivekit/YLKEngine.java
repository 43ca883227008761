/*
 * Static facade that creates the YLKLive singleton on the first successful init. After that it
 * forwards MediaTrans de-init and re-init, background and foreground changes and app id updates to
 * it. The other methods read liveInstance first, so before init they do nothing or return a
 * default: 1 from setAppIds, 0 from the id getters, an empty string from getBusiness and null from
 * getLive.
 */
package com.yy.yylivekit;

import android.content.Context;

import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.AppIDSet;
import com.yy.yylivekit.model.AppNames;
import com.yy.yylivekit.utils.RuntimeKit;

public final class YLKEngine {
    /**
     * Null until init succeeds, and the only state this class holds.
     */
    private static YLKLive liveInstance;
    private static final String TAG = "YLKEngine";

    /**
     * 业务线初始化SDK,参看参数列表
     *
     * @param context      The Android context.
     * @param appName      业务名称
     * @param business     业务渠道
     * @param appId        YY业务appId
     * @param sceneId      YY业务场景id
     * @param libPath      库路径
     * @return 初始化结果，已初始化时返回 1
     */
    public static int init ( Context context, String appName, String business, int appId, int sceneId, String libPath ) {
        // Forwards with a null componentProcess.
        return init( context, appName, business, appId, sceneId, libPath, null );
    }

    public static int init ( Context context, String appName, String business, int appId, int sceneId, String libPath, String componentProcess ) {
        // Already initialised: returns 1 without logging or initialising again.
        if ( liveInstance != null ) {
            return 1;
        }
        YLKLog.i ( TAG, "YLKEngine init, build timestamp:" + BuildConfig.BUILD_TIMESTAMP
                + ",appName:" + appName + ",buzName:" + business
                + ",appId:" + appId + ",sceneId:" + sceneId + ",libPath:" + libPath );
        liveInstance = YLKLive.instance ();
        // Stays 1 if YLKLive.instance() returned null; liveInstance is then still null, so a later
        // init call tries again.
        int ret = 1;
        if ( liveInstance != null ) {
            // The app version is read from the context and passed to YLKLive, with the names and
            // ids wrapped in AppNames and AppIDSet.
            String version = RuntimeKit.appVersion ( context );
            ret = liveInstance.init ( context,
                    new AppNames ( appName, business ),
                    version,
                    new AppIDSet ( appId, sceneId ),
                    libPath, componentProcess
            );
        }
        return ret;
    }

    public interface DeInitEventHandler {
        /**
         * MediaTrans停止后回调
         */
        void onDeInit ();
    }

    public static void setDeInitEventHandler ( DeInitEventHandler deInitEventHandler ) {
        YLKLog.i ( TAG, "setDeInitEventHandler" );
        if ( liveInstance != null ) {
            liveInstance.setDeInitEventHandler ( deInitEventHandler );
        }
    }

    public static void deInitMediaTrans () {
        YLKLog.i ( TAG, "deInitMediaTrans" );
        if ( liveInstance != null ) {
            liveInstance.deInitMediaTrans ();
        }
    }

    public static void reInitMediaTrans () {
        YLKLog.i ( TAG, "reInitMediaTrans" );
        if ( liveInstance != null ) {
            liveInstance.reInitMediaTrans ();
        }
    }

    public static void enterBackground () {
        YLKLog.i ( TAG, "enterBackground" );
        if ( liveInstance != null ) {
            liveInstance.enterBackground ();
        }
    }

    public static void enterForeground () {
        YLKLog.i ( TAG, "enterForeground" );
        if ( liveInstance != null ) {
            liveInstance.enterForeground ();
        }
    }


    /**
     * Returns null until init has succeeded.
     */
    public static YLKLive getLive () {
        return liveInstance;
    }

    /**
     * Returns 0 after handing the new ids to YLKLive, or 1 when init has not run.
     */
    public static int setAppIds ( int appId, int sceneId ) {
        if ( liveInstance != null ) {
            YLKLog.i ( TAG, "setAppIds appId:" + appId + "," + "sceneId:" + sceneId );
            liveInstance.setAppIds ( new AppIDSet ( appId, sceneId ) );
            return 0;
        }
        YLKLog.i ( TAG, "setAppIds liveInstance nil" );
        return 1;
    }

    public static int getSceneId () {
        // Both the instance and its AppIDSet are checked, so callers get 0 rather than an
        // exception before setup.
        if ( liveInstance != null && liveInstance.getAppIDSet () != null ) {
            return liveInstance.getAppIDSet ().sceneId;
        }
        return 0;
    }

    public static int getCurAppId () {
        if ( liveInstance != null && liveInstance.getAppIDSet () != null ) {
            // Reads the ent field of the current AppIDSet.
            return liveInstance.getAppIDSet ().ent;
        }
        return 0;
    }

    public static String getBusiness () {
        if ( liveInstance != null && liveInstance.getAppNames () != null ) {
            // Before setup, or when there are no app names, this method returns an empty string
            // rather than null.
            return liveInstance.getAppNames ().business;
        }
        return "";
    }
}
