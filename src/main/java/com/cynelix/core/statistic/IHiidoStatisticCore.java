package com.cynelix.core.statistic;

import java.io.Serializable;
import java.util.Map;

/**
 * Entry point for statistics reporting. In HiidoStatisticCore, sendEventStatistic calls made
 * before inited() are buffered and replayed in call order once it runs. The send*Do methods ignore
 * any argument that is not a StatisContent.
 */
public interface IHiidoStatisticCore {

    /**
     * 第三方统计初始化完成
     */
    public void inited();

    /**
     * 统计事件的发生次数，度量事件
     * @param uid -> uid
     * @param eventId -> event id
     */
    public void sendEventStatistic(long uid, String eventId);

    /**
     * 统计事件的发生次数，度量事件
     * @param uid -> uid
     * @param eventId -> event id
     * @param eventLabel -> event label
     */
    public void sendEventStatistic(long uid, String eventId, String eventLabel);

    /**
     * 事件属性数据统计
     */
    public void sendEventStatistic(long uid, String eventId, String eventLabel, Serializable serializable);

    /**
     * 事件属性数据统计
     */
    public void sendEventStatistic(long uid, String eventId, String eventLabel, Map<String, ?> map);


    /**
     * 获取设备ID，异常或者获取不到时返回空字符串
     */
    public String getHdid();

    /**
     * app统计
     */
    public void sendAPPDo(Object content);
    /**
     * 渠道统计
     */
    void sendChannelDo(Object object);
    /**
     * 视频
     */
    public void sendVideoDo(Object content);

    /**
     * Hiido上报打点数据
     * @param flag -> 标志
     * @param item -> 时间类型的数据项id
     * @param duration -> 时间值
     * @param key -> 数据标签
     */
    public void reportMetrics(int flag, String item, long duration, String key);

}
