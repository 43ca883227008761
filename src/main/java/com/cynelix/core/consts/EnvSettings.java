/*
 * Keeps developer environment choices and debug toggles in CommonPreferences, gated by
 * BasicConfig's switch-allowed flag. Each setter writes only when switching is allowed. Each
 * getter returns a fixed release value (Product, ENV_FORMAL or false) when it is not, so stored
 * choices survive but are ignored while the flag is off. Enum settings are stored by constant
 * name, except the service type, which is stored as its integer type in text, and each is turned
 * back into a value on read.
 */
package com.cynelix.core.consts;

import com.cynelix.core.hiido.HiidoStatisticHelper;
import com.cynelix.core.yyp.MobileServers;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.prefs.CommonPreferences;

public class EnvSettings {

    /**
     * These key strings are what sits in preferences, so renaming one makes earlier stored
     * settings unreachable under the new key.
     */
    private static final String PREF_ENV_URI = "PREF_ENV_URI";
    private static final String PREF_ENV_IM = "PREF_ENV_IM";
    private static final String PREF_ENV_SVC = "PREF_ENV_SVC";
    private static final String PREF_ENV_HIIDO = "PREF_ENV_HIIDO";
    private static final String PREF_SHOW_MEDIA_INFO = "pref_show_media_info";
    private static final String PREF_ENABLE_BOOST_WEB = "full_enable_boost_web";
    private static final String PREF_DISABLE_SPLASH_AD = "PREF_DISABLE_SPLASH_AD";
    private static final String PREF_ENABLE_DB_BROWSER = "PREF_ENABLE_DB_BROWSER";
    private static final String PREF_OPEN_ACTION_WEB_LOG = "PREF_OPEN_ACTION_WEB_LOG";

    public static EnvUriSetting getEnvUri() {
        if (!isEnvSwitchAllowed()) {
            return EnvUriSetting.Product;
        }
        // With switching allowed and nothing stored, the default is Preview rather than Product.
        // Enum.valueOf throws IllegalArgumentException if the stored text is not a current
        // constant name, for example after a constant is renamed.
        String value = CommonPreferences.getInstance().getString(PREF_ENV_URI, EnvUriSetting.Preview.name());
        return EnvUriSetting.valueOf(value);
    }

    /**
     * When switching is not allowed the value is dropped silently, and the caller gets no signal
     * that nothing was stored.
     */
    public static void setEnvUri(EnvUriSetting envSetting) {
        if (isEnvSwitchAllowed()) {
            CommonPreferences.getInstance().putString(PREF_ENV_URI, envSetting.name());
        }
    }

    public static MobileServers.SvcType getEnvSvc() {
        if (!isEnvSwitchAllowed()) {
            return MobileServers.SvcType.Product;
        }
        // Stored as the decimal text of type(), with Dev's type as the default. Integer.parseInt
        // throws NumberFormatException on non-numeric text, and the parsed int is mapped back
        // through SvcType.get.
        String value = CommonPreferences.getInstance().getString(PREF_ENV_SVC, String.valueOf(MobileServers.SvcType.Dev.type()));
        return MobileServers.SvcType.get(Integer.parseInt(value));
    }

    public static void setEnvSvc(MobileServers.SvcType envSetting) {
        if (isEnvSwitchAllowed()) {
            CommonPreferences.getInstance().putString(PREF_ENV_SVC, String.valueOf(envSetting.type()));
        }
    }

    public static HiidoStatisticHelper.EnvType getEnvHiido() {
        if (!isEnvSwitchAllowed()) {
            return HiidoStatisticHelper.EnvType.ENV_FORMAL;
        }
        // The Hiido default is ENV_FORMAL both when switching is barred and when nothing is
        // stored.
        String value = CommonPreferences.getInstance().getString(PREF_ENV_HIIDO, HiidoStatisticHelper.EnvType.ENV_FORMAL.name());
        return HiidoStatisticHelper.EnvType.valueOf(value);
    }

    public static void setEnvHiido(HiidoStatisticHelper.EnvType envSetting) {
        if (isEnvSwitchAllowed()) {
            CommonPreferences.getInstance().putString(PREF_ENV_HIIDO, envSetting.name());
        }
    }

    public static EnvImSetting getEnvIm() {
        if (!isEnvSwitchAllowed()) {
            return EnvImSetting.Product;
        }
        // The IM default stays Product even when switching is allowed, unlike getEnvUri's Preview
        // default.
        String value = CommonPreferences.getInstance().getString(PREF_ENV_IM, EnvImSetting.Product.name());
        return EnvImSetting.valueOf(value);
    }

    public static void setEnvIm(EnvImSetting envSetting) {
        if (isEnvSwitchAllowed()) {
            CommonPreferences.getInstance().putString(PREF_ENV_IM, envSetting.name());
        }
    }

    public static void setShowMediaInfo(boolean showMediaInfo) {
        if (isEnvSwitchAllowed()) {
            CommonPreferences.getInstance().putBoolean(PREF_SHOW_MEDIA_INFO, showMediaInfo);
        }
    }

    public static boolean isShowMediaInfo() {
        if (!isEnvSwitchAllowed()) {
            return false;
        }
        // Unlike the other toggles, media info defaults to shown when switching is allowed and
        // nothing is stored.
        return CommonPreferences.getInstance().getBoolean(PREF_SHOW_MEDIA_INFO, true);
    }

    public static void setEnableBoostWeb(boolean enableBoostWeb) {
        if (isEnvSwitchAllowed()) {
            CommonPreferences.getInstance().putBoolean(PREF_ENABLE_BOOST_WEB, enableBoostWeb);
        }
    }

    public static boolean isEnableBoostWeb() {
        if (!isEnvSwitchAllowed()) {
            return false;
        }
        // This toggle, the splash-ad, action-web-log and DB-browser toggles all default to false
        // when nothing is stored.
        return CommonPreferences.getInstance().getBoolean(PREF_ENABLE_BOOST_WEB, false);
    }

    public static void setDisableSplashAd(boolean disableSplashAd) {
        if (isEnvSwitchAllowed()) {
            CommonPreferences.getInstance().putBoolean(PREF_DISABLE_SPLASH_AD, disableSplashAd);
        }
    }

    public static boolean isDisableSplashAd() {
        if (!isEnvSwitchAllowed()) {
            return false;
        }
        return CommonPreferences.getInstance().getBoolean(PREF_DISABLE_SPLASH_AD, false);
    }

    /**
     * Every getter and setter in this class goes through this gate. It asks BasicConfig on each
     * call instead of caching the answer, so a change to the flag takes effect on the next read or
     * write.
     */
    private static boolean isEnvSwitchAllowed() {
        return BasicConfig.getInstance().isSwitchAllowed();
    }

    public static boolean isOpenActionWebLog() {
        if (!isEnvSwitchAllowed()) {
            return false;
        }
        return CommonPreferences.getInstance().getBoolean(PREF_OPEN_ACTION_WEB_LOG, false);
    }

    public static void setOpenActionWebLog(boolean open) {
        if (isEnvSwitchAllowed()) {
            CommonPreferences.getInstance().putBoolean(PREF_OPEN_ACTION_WEB_LOG, open);
        }
    }

    public static void setEnableDbBrowser(boolean isEnable) {
        if (isEnvSwitchAllowed()) {
            CommonPreferences.getInstance().putBoolean(PREF_ENABLE_DB_BROWSER, isEnable);
        }
    }

    public static boolean isEnableDbBrowser() {
        if (!isEnvSwitchAllowed()) {
            return false;
        }
        return CommonPreferences.getInstance().getBoolean(PREF_ENABLE_DB_BROWSER, false);
    }
}
