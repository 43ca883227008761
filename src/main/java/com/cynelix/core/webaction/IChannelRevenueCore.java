/*
 * Single request operation, implemented by ChannelRevenueCoreImpl, which sends the activity-info
 * query.
 */
package com.cynelix.core.webaction;

public interface IChannelRevenueCore {
    void reqIsChannelRevenueActShow(long topCid, long subCid, long topMicId);
}
