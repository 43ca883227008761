// Stand-in for the long-connection SDK (com.yy.platform.baseservice), which no registry serves: a plain length-prefixed framing of its own to the address of its settings.
package com.yy.platform.baseservice;

import com.yy.platform.baseservice.utils.UserGroupType;
import com.yy.platform.baseservice.utils.UserGroupTypeString;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/** The long connection: sign-in of a user (bind), requests, and broadcasts of subscribed groups. */
public interface IChannel extends IRPCChannel {

    int bind(long uid, int tokenType, IChannelListener.ITokenProvider tokenProvider, RPCCallback callback);

    int unBind(RPCCallback callback);

    int subscribeBroadcast(ArrayList<UserGroupType> groups, RPCCallback callback);

    int unSubscribeBroadcast(ArrayList<UserGroupType> groups, RPCCallback callback);

    int subscribeStrBroadcast(Set<UserGroupTypeString> groups, RPCCallback callback);

    int unSubscribeStrBroadcast(Set<UserGroupTypeString> groups, RPCCallback callback);

    void setForceUnBindListener(IChannelListener.IForceUnBindNotify listener);

    void registUnicastListener(IChannelListener.IServiceUnicastNotify listener);

    void unregistUnicastListener(IChannelListener.IServiceUnicastNotify listener);

    void registBroadcastListener(IChannelListener.IServiceBroadcastNotify listener);

    void unregistBroadcastListener(IChannelListener.IServiceBroadcastNotify listener);

    void registBroadcastListener(IChannelListener.IServiceStrGroupBroadcastNotify listener);

    void unregistBroadcastListener(IChannelListener.IServiceStrGroupBroadcastNotify listener);

    void setHiidoMetricsApi(String appName, IChannelListener.IServiceHiidoMetricsStatisApi api);

    void setReportPktApi(IChannelListener.IReportPktApi api);

    void setDefaultHeaders(Map<String, String> headers);

    void setDefaultRouteArgs(Map<String, String> routeArgs);
}
