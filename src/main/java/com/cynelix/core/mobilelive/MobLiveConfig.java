/*
 * Holds the "liveconfig" settings delivered by the config core. parse copies the raw key-value map
 * and turns three keys into boolean flags. createRequest hands out one shared instance, which
 * ConfigHolder fetches from ConfigCoreImpl the first time ConfigHolder is touched.
 */
package com.cynelix.core.mobilelive;

import androidx.annotation.NonNull;

import com.cynelix.core.config.AbstractConfig;
import com.cynelix.core.config.BssCode;
import com.cynelix.core.config.Config;
import com.cynelix.core.config.impl.ConfigCoreImpl;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.FP;

import java.util.HashMap;
import java.util.Map;

public class MobLiveConfig extends AbstractConfig implements Config.Data {
    public boolean hasAuth;
    public boolean beautyEnable; //美颜开关
    //是否开启不用点赞 不用检测人脸.默认检测 false  true 不检测
    public boolean faceTrackOption;
    /**
     * Replaced by a fresh copy on every parse, never merged with the previous one.
     */
    private Map<String,String> configs = new HashMap<>();


    //=================================================
    //  defaultConstructor
    //=================================================

    public MobLiveConfig() {
    }

    /**
     * Returns the same object on every call. It is created lazily, because the JVM initializes
     * ConfigHolder only on its first use.
     */
    public static MobLiveConfig createRequest(){
        return	ConfigHolder.instance;
    }

    //=================================================
    //              BSS Configs...
    //=================================================
    @Override
    public BssCode.MaxEnum getMaxBssCode() {
        return BssCode.Max.mob;
    }

    @Override
    public String getMinBssCode() {
        return "liveconfig";
    }

    @Override
    public Config.Data getData() {
        return this;
    }

    @Override
    public void parse(@NonNull Map<String, String> configs, @NonNull Map<String, String> extra, boolean fromCache) {
        LogHelper.logDebug(this,"parse configs:"+configs+", extend:"+extra);
        // Copies the map, so later changes to the caller's map do not reach getConfigs.
        this.configs = new HashMap<>(configs);

        // A flag is true only for the exact string "1"; a missing key or any other value gives
        // false. For example, {whitelist=1, beautyBlack=0} yields hasAuth true, beautyEnable false
        // and faceTrackOption false.
        hasAuth = FP.isEqualSafe(configs.get("whitelist"), "1");
        beautyEnable = "1".equals(configs.get("beautyBlack"));
        faceTrackOption = "1".equals(configs.get("faceTrackOption"));

        LogHelper.logDebug(this,"parse done. " + this);
    }

    @Override
    public String toString() {
        return "MobLiveConfig{" +
                "hasAuth=" + hasAuth +
                ", beautyEnable=" + beautyEnable +
                ", faceTrackOption=" + faceTrackOption +
                '}';
    }

    //=================================================
    //  LazyHolder...
    //=================================================
    static class ConfigHolder{
        //Base Config
        public static MobLiveConfig instance = ConfigCoreImpl.getInstance().getConfig(MobLiveConfig.class);
    }

    /**
     * Returns the stored map itself, not a copy.
     */
    public Map<String, String> getConfigs() {
        return configs;
    }

}
