package com.cynelix.core.pcu.channel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynelix.core.channel.bean.JoinChannelExtra;

/**
 * Channel entry and background reporting. getJoinChannelExtra is marked nullable, so callers must
 * handle a missing extra for a type.
 */
public interface ITerminalChannelReportApi {
    /**
     * 上报进入频道信息
     * @param topSid topSid
     * @param subSid subSid
     */
    public abstract void joinChannelHiidoInfo(String topSid, long subSid);

    public abstract void startBackGroupStatistic();

    public abstract void endBackGroupStatistic();

    /**
     * 给进频道的行为添加接口订单，外部方法可以调用实现统计
     * @param type type
     * @param extra extra
     */
    public abstract void setJoinChannelExtra(@NonNull JoinChannelExtra type, String extra);

    /**
     * 获取进频道的行为统计的订单值
     * @param type type
     * @return return extra
     */
    @Nullable
    public abstract String getJoinChannelExtra(@NonNull JoinChannelExtra type);
}
