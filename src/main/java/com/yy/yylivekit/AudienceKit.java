/*
 * Audience-side entry point: a lazily created singleton that registers itself with YLKLive and
 * then starts the engine. When asked for configuration, it calls each registered strategy, and the
 * isDefault flag chooses between built-in defaults and a fetch from the service.
 */
package com.yy.yylivekit;

import android.content.Context;

import com.yy.yylivekit.config.ViewerConfigStrategy;
import com.yy.yylivekit.log.YLKLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 观众sdk入口
 */
public class AudienceKit implements IYYLiveKit {

    private static final String TAG = "AudienceKit";
    //云端配置抓取注册
    private static List<YLKLive.GetConfigStrategy> mAudienceConfigs = new ArrayList<>();

    static {
        mAudienceConfigs.add(new ViewerConfigStrategy());
    }

    /**
     * The holder class is initialised on the first call to instance(), and JVM class
     * initialisation guarantees the instance is created exactly once.
     */
    private static class Holder {
        //线程安全的单例写法
        private static final AudienceKit INSTANCE = new AudienceKit();
    }

    private AudienceKit() {
    }

    public static AudienceKit instance() {
        return Holder.INSTANCE;
    }

    /**
     * 注册到YLKLive并初始化引擎
     */
    public int init(Context context, String appName, String business, int appId,
                    int sceneId, String libPath, String componentProcess) {
        YLKLog.i(TAG, "init called");
        // Registration comes before engine init, so the kit is added to YLKLive even when
        // YLKEngine.init returns 1 because the engine was already set up.
        YLKLive.instance().addYYLiveKit(this);
        return YLKEngine.init(context, appName, business, appId, sceneId, libPath, componentProcess);
    }

    @Override
    public void obtainConfigs(boolean isDefault) {
        int size = mAudienceConfigs.size();
        YLKLog.i(TAG, "obtainConfigs, isDefault = " + isDefault + ",mAudienceConfigs.size()=" + size);
        for (YLKLive.GetConfigStrategy configStrategy : mAudienceConfigs) {
            // Each strategy gets exactly one call per request: getDefault or getFromService.
            if (isDefault) {
                configStrategy.getDefault();
            } else {
                configStrategy.getFromService();
            }
        }
    }
}
