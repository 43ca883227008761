package com.yy.yylivekit;

import android.content.Context;

import com.yy.yylivekit.model.AppIDSet;
import com.yy.yylivekit.model.AppNames;
import com.yy.yylivekit.model.ClientRole;
import com.yy.yylivekit.model.LiveConfigAppKeys;
import com.yy.yylivekit.model.YLKMediaConfigs;
import com.yy.yylivekit.services.Service;
import com.yy.yylivekit.utils.VideoQualityCalc;

import java.util.UUID;

/**
 * What the live kit knows about the app and the current live: set by YLKLive.init and read by the
 * kit's parts.
 */
public class Env {
    private static final Env INSTANCE = new Env();

    private Context context;
    private AppNames names;
    private AppIDSet appIDs;
    private LiveConfigAppKeys appKeys;
    private ClientRole role = ClientRole.Audience;
    private YLKMediaConfigs ylkMediaConfigs = VideoQualityCalc.getDefaultMediaConfigs();
    private final String streamManageToken = UUID.randomUUID().toString();
    private long streamManageVer;
    private boolean customerSetH264HwEnable;
    private boolean customerSetH265HwEnable;

    /** The stream version of the channel last applied. */
    public long currentStreamVersion;
    /** The video line the server suggested; -1 for none. */
    public int defaultVideoLineNum = -1;

    public static Env instance() {
        return INSTANCE;
    }

    /** Whether the service channel is ready for requests. */
    public static boolean isReady() {
        return Service.isReady();
    }

    public void init(Context context, AppNames names, String singleKey, AppIDSet appIDs) {
        this.context = context.getApplicationContext();
        this.names = names;
        this.appIDs = appIDs;
        this.appKeys = new LiveConfigAppKeys(names);
    }

    public Context context() {
        return context;
    }

    public AppNames names() {
        return names;
    }

    public AppIDSet appIDs() {
        return appIDs;
    }

    public void setAppIDs(AppIDSet appIDs) {
        this.appIDs = appIDs;
    }

    public LiveConfigAppKeys appKeys() {
        return appKeys;
    }

    public String configsVersion() {
        return BuildConfig.VERSION_NAME;
    }

    public ClientRole getRole() {
        return role;
    }

    public void setRole(ClientRole role) {
        this.role = role;
    }

    public YLKMediaConfigs getYlkMediaConfigs() {
        return ylkMediaConfigs;
    }

    public void onUpdateMediaConfig(YLKMediaConfigs configs) {
        ylkMediaConfigs = configs;
    }

    /** The token of this client's stream management, the same for the whole run. */
    public String getStreamManageToken() {
        return streamManageToken;
    }

    public synchronized long getStreamManageVer() {
        return streamManageVer;
    }

    /** Each change of what is published makes a newer version. */
    public synchronized void incStreamManageVer() {
        streamManageVer++;
    }

    /** The app set a hardware decode switch itself (302 H.264, 316 H.265); server configs leave it alone. */
    public void setHwEnableCustomerValue(int key) {
        if (key == 302) {
            customerSetH264HwEnable = true;
        } else if (key == 316) {
            customerSetH265HwEnable = true;
        }
    }

    public boolean isCustomerSetH264HwEnable() {
        return customerSetH264HwEnable;
    }

    public boolean isCustomerSetH265HwEnable() {
        return customerSetH265HwEnable;
    }
}
