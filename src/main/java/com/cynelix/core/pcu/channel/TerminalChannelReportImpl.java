package com.cynelix.core.pcu.channel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.channel.bean.JoinChannelExtra;
import com.cynelix.core.statistic.HiidoStatisticCore;
import com.yy.common.mLog.LogHelper;
import com.yy.hiidostatis.api.StatisContent;

import java.util.EnumMap;
import java.util.Map;

/**
 * Reports each channel entry to the statistics service, with the extras set for it and whether
 * the app was in the background at the time.
 */
public class TerminalChannelReportImpl implements ITerminalChannelReportApi {

    private static final String TAG = "TerminalChannelReportImpl";

    private static ITerminalChannelReportApi instance;

    private final Map<JoinChannelExtra, String> joinChannelExtras = new EnumMap<>(JoinChannelExtra.class);
    private boolean inBackground;

    public static synchronized ITerminalChannelReportApi getInstance() {
        if (instance == null) {
            instance = new TerminalChannelReportImpl();
        }
        return instance;
    }

    @Override
    public synchronized void joinChannelHiidoInfo(String topSid, long subSid) {
        StatisContent content = new StatisContent();
        content.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        content.put("uid", String.valueOf(AuthCoreImpl.getInstance().getUserId()));
        content.put("sid", topSid);
        content.put("subsid", String.valueOf(subSid));
        content.put("btype", inBackground ? "1" : "0");
        for (Map.Entry<JoinChannelExtra, String> extra : joinChannelExtras.entrySet()) {
            content.put(extra.getKey().name(), extra.getValue());
        }
        LogHelper.logVerbose(TAG, "joinChannelHiidoInfo " + topSid + " " + subSid);
        HiidoStatisticCore.getInstance().sendAPPDo(content);
    }

    @Override
    public synchronized void startBackGroupStatistic() {
        inBackground = true;
    }

    @Override
    public synchronized void endBackGroupStatistic() {
        inBackground = false;
    }

    @Override
    public synchronized void setJoinChannelExtra(@NonNull JoinChannelExtra type, String extra) {
        joinChannelExtras.put(type, extra);
    }

    @Nullable
    @Override
    public synchronized String getJoinChannelExtra(@NonNull JoinChannelExtra type) {
        return joinChannelExtras.get(type);
    }
}
