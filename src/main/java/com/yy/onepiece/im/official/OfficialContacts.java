package com.yy.onepiece.im.official;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.config.model.MobBaseConfig;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.prefs.CommonPreferences;
import com.yy.onepiece.R;

/**
 * The home page's official service contact: its uid comes from the config, and its welcome message
 * counts as one unread message for each signed-in user until that user opens the chat.
 */
public class OfficialContacts {

    private static final String KEY_WELCOME_READ = "official_contacts_welcome_read_";

    public static long getOfficialUid() {
        return MobBaseConfig.getInstance().getOfficialServiceConfig().get_officialServiceUid();
    }

    public static boolean isOfficialUid(long uid) {
        long officialUid = getOfficialUid();
        return officialUid > 0 && officialUid == uid;
    }

    public static boolean hasUnreadMessage() {
        long myUid = AuthCoreImpl.getInstance().getUserId();
        return myUid > 0 && getOfficialUid() > 0
                && !CommonPreferences.getInstance().getBoolean(KEY_WELCOME_READ + myUid, false);
    }

    /**
     * Marks the welcome message read; true only the first time, when it was still unread.
     */
    public static boolean markWelcomeRead() {
        if (!hasUnreadMessage()) {
            return false;
        }
        CommonPreferences.getInstance().putBoolean(KEY_WELCOME_READ + AuthCoreImpl.getInstance().getUserId(), true);
        return true;
    }

    public static String getWelcomeText(String nickName) {
        return BasicConfig.getInstance().getAppContext().getString(R.string.official_contacts_welcome,
                nickName == null ? "" : nickName);
    }
}
