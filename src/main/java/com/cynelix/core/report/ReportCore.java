/*
 * Singleton that sends live reports to the server and shows the reply or the error as a toast. The
 * constructor registers with the notification center so that the @Observe methods receive protocol
 * responses and errors. It also subscribes to config updates and parses the current config at
 * once. liveReport fills a LiveReportReq and sends it through the main ent core. The two observer
 * methods check the type of each incoming protocol and pass matching ones to showReportResult.
 */
package com.cynelix.core.report;

import com.cynelix.core.R;
import com.cynelix.core.config.model.MobBaseConfig;
import com.cynelix.core.yyp.base.IEntClient;
import com.cynelix.core.yyp.base.IEntProtocol;
import com.cynelix.core.yyp.error.EntError;
import com.cynelix.core.yyp.ent.EntCoreManager;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.util.AppUtils;
import com.yy.common.util.ToastUtil;
import com.yy.common.yyp.Uint32;
import com.yy.onepiece.annotation.Observe;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 举报接口
 */
public class ReportCore implements MobBaseConfig.UpdateListener, IReportCore {

    /**
     * Created lazily on the first getInstance call and reused after that.
     */
    private static IReportCore instance;

    private ReportConfigData configData = new ReportConfigData();

    public static IReportCore getInstance() {
        if (instance == null) {
            instance = new ReportCore();
        }
        return instance;
    }

    private ReportCore() {
        ReportProtocol.init();
        // Registering here is what lets the @Observe methods below receive calls;
        // ReportEventRegister shows the two events that reach them.
        NotificationCenter.INSTANCE.addObserver(this);
        MobBaseConfig.Companion.getInstance().addUpdateListener(this);
        // Without this first parse, getReportTypes would return an empty list until the first
        // config update arrives.
        onUpdate(MobBaseConfig.Companion.getInstance().createRequest(), MobBaseConfig.Companion.getInstance().getExtend(), false);
    }

    /**
     * 投诉（直播）
     */
    @Override
    public void liveReport(int appId, Map<String, String> submitUserInfo, Map<String, String> reportedUserInfo, List<Map<String, String>> lianmaiInfo, Map<String, String> reportedInfo) {
        ReportProtocol.LiveReportReq req = new ReportProtocol.LiveReportReq();
        // The int is wrapped as a Uint32 for packing, while the maps and the list are stored by
        // reference on the request.
        req.appId = new Uint32(appId);
        req.submitUserInfo = submitUserInfo;
        req.reportedUserInfo = reportedUserInfo;
        req.lianmaiInfo = lianmaiInfo;
        req.reportedInfo = reportedInfo;
        // The request's extend map keeps its empty default, so it is sent empty.
        EntCoreManager.getMainEntCore().send(req);

        LogHelper.logVerbose("ReportCore", "liveReport:" + req);
    }

    @Override
    public void onUpdate(@NotNull Map<String, String> configs, @NotNull Map<String, String> extend, boolean update) {
        configData.parse(configs, extend, update);
    }

    @Override
    public List<ReportItem> getReportTypes() {
        // Returns the same list object that each config parse clears and refills, not a snapshot
        // of it.
        return configData.reportItems;
    }

    @Observe(cls = IEntClient.class)
    public void onLiveReportRes(IEntProtocol entProtocol) {
        // Other protocol responses delivered to this observer are ignored.
        if (entProtocol instanceof ReportProtocol.LiveReportRes) {
            LogHelper.logVerbose("ReportCore", "onReceive:" + entProtocol);
            ReportProtocol.LiveReportRes res = (ReportProtocol.LiveReportRes) entProtocol;
            showReportResult(res.result.intValue(), res.message, res.extend);
        }
    }

    @Observe(cls = IEntClient.class)
    public void onLiveReportError(IEntProtocol entProtocol, EntError entError) {
        // Only errors whose protocol is a LiveReportReq are handled here; every other error
        // delivered to this observer is skipped.
        if (entProtocol instanceof ReportProtocol.LiveReportReq) {
            LogHelper.logInfo("ReportCore", "onError entProtocol:" + entProtocol + " entError:" + entError);
            // A failure is reported as result -1 with an empty message and no extra data.
            showReportResult(-1, "", null);
        }
    }

    /**
     * Only result 0 shows str_report_success; any other value, including -1 from the error path,
     * shows the server message.
     */
    public void showReportResult(int result, String msg, Map<String, String> extend) {
        if (result != 0) {
            ToastUtil.show(msg);
        } else {
            ToastUtil.show(AppUtils.getContext().getString(R.string.str_report_success));
        }
    }

}
