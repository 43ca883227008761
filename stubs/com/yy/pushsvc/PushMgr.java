// Stand-in for the push SDK's entry: keeps the app's options, token callback and bound account, starts the SDK's log and reports; connects to no push server.
package com.yy.pushsvc;

import android.content.Context;

import com.yy.config.PushConfig2;
import com.yy.push.option.OptionConfig;
import com.yy.pushsvc.report.PushReporter;
import com.yy.pushsvc.simplify.TicketInfo;
import com.yy.pushsvc.util.PushLog;

public class PushMgr {
    private static final PushMgr INSTANCE = new PushMgr();

    private Context mContext;
    private String mLogDir;
    private String mAppVer;
    private volatile TicketInfo mTicketInfo;

    public static PushMgr getInstace() {
        return INSTANCE;
    }

    public void setOptionConfig(OptionConfig config) {
        PushConfig2.getInstance().setOptionConfig(config);
    }

    /** The folder of the SDK's log; taken at init. */
    public void setPushLogDir(String dir, boolean needEncrypt) {
        mLogDir = (needEncrypt ? 1 : 0) + "|" + dir + "/";
    }

    public boolean init(Context context, YYPushToken.IYYPushTokenCallback callback, String appVer) {
        if (context == null) {
            return false;
        }
        mContext = context.getApplicationContext();
        mAppVer = appVer;
        YYPushCallBackManager.getInstance().setPushTokenCallBack(callback);
        PushFileHelper files = PushFileHelper.instance().init(mContext);
        files.setLogConfig(mLogDir == null ? files.getLogConfigFromFile(mContext)
                : mLogDir + "|" + 4 * 1024 * 1024 + "|" + 100L * 1024 * 1024);
        PushReporter.getInstance().init(mContext);
        PushLog.inst().log("PushMgr.init appVer=" + appVer);
        return true;
    }

    /** Binds the account to this device; false before init. */
    public boolean appBind(String account, int ticketType, String ticket) {
        if (mContext == null || account == null) {
            return false;
        }
        mTicketInfo = new TicketInfo(account, ticketType, ticket);
        PushLog.inst().log("PushMgr.appBind account=" + account);
        return true;
    }

    /** Unbinds the account; false before init. */
    public boolean appUnbind(String account) {
        if (mContext == null) {
            return false;
        }
        mTicketInfo = null;
        PushLog.inst().log("PushMgr.appUnbind account=" + account);
        return true;
    }

    /** The bound account as a number; 0 when none is bound or it is not a number. */
    public long getAccount() {
        TicketInfo info = mTicketInfo;
        try {
            return info == null ? 0L : Long.parseLong(info.uid);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public TicketInfo getTiecketInfo() {
        return mTicketInfo;
    }
}
