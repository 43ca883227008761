// Stand-in for the HTTP-DNS library: resolves host names through the system resolver and caches the addresses.
package com.yy.gslbsdk;

import android.content.Context;
import com.yy.gslbsdk.statistic.StatisticMgr;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpDnsService {
    private static final Map<String, HttpDnsService> SERVICES = new HashMap<>();

    private final String appId;
    private final Map<String, String[]> cache = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "HttpDnsService");
        t.setDaemon(true);
        return t;
    });
    private volatile boolean logEnabled;
    private volatile boolean background;
    private volatile GslbEvent.GslbEventListener eventListener;
    private volatile StatisticMgr.IGslbStatistic statistic;

    private HttpDnsService(String appId) {
        this.appId = appId;
    }

    /** One service per app id; the account and region are not needed by the system resolver. */
    public static HttpDnsService getService(Context context, String appId, String account, String region) {
        synchronized (SERVICES) {
            HttpDnsService service = SERVICES.get(appId);
            if (service == null) {
                service = new HttpDnsService(appId);
                SERVICES.put(appId, service);
            }
            return service;
        }
    }

    public void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public void setGslbEventMessager(GslbEvent.GslbEventListener listener) {
        eventListener = listener;
    }

    public void setGslbStatistic(StatisticMgr.IGslbStatistic statistic) {
        this.statistic = statistic;
    }

    public void setBackgroundModel(boolean background) {
        this.background = background;
    }

    /** Resolves the hosts in the background so that later lookups find them cached. */
    public void setPreResolveHosts(List<String> hosts) {
        for (String host : hosts) {
            executor.execute(() -> resolve(host));
        }
    }

    /** Resolves now, waiting for the system resolver. */
    public DnsResultInfo getIpsByHost(String host) {
        return resolve(host);
    }

    public DnsResultInfo getIpsByHostAsync(String host) {
        return getIpsByHostAsync(host, true);
    }

    /** Answers from the cache at once; a miss (or, with refresh, every call) starts a lookup in the background. */
    public DnsResultInfo getIpsByHostAsync(String host, boolean refresh) {
        String[] ips = cache.get(host);
        if (ips == null || (refresh && !background)) {
            executor.execute(() -> resolve(host));
        }
        DnsResultInfo info = new DnsResultInfo();
        if (ips != null) {
            info.mIps = ips;
            info.mErrorCode = DnsResultInfo.SUCCESS;
            info.mDataSource = DnsResultInfo.SOURCE_CACHE;
        } else {
            info.mErrorCode = DnsResultInfo.ERROR_PENDING;
        }
        return info;
    }

    private DnsResultInfo resolve(String host) {
        DnsResultInfo info = new DnsResultInfo();
        try {
            InetAddress[] addresses = InetAddress.getAllByName(host);
            String[] ips = new String[addresses.length];
            for (int i = 0; i < addresses.length; i++) {
                ips[i] = addresses[i].getHostAddress();
            }
            cache.put(host, ips);
            info.mIps = ips;
            info.mErrorCode = DnsResultInfo.SUCCESS;
            info.mDataSource = DnsResultInfo.SOURCE_LOOKUP;
        } catch (UnknownHostException | SecurityException e) {
            info.mErrorCode = DnsResultInfo.ERROR_UNRESOLVED;
        }
        report(host, info);
        return info;
    }

    private void report(String host, DnsResultInfo info) {
        if (!logEnabled) {
            return;
        }
        GslbEvent.GslbEventListener listener = eventListener;
        if (listener != null) {
            listener.onMessage("app " + appId + " resolved " + host + ": " + String.join(",", info.mIps)
                    + " (error " + info.mErrorCode + ")");
        }
        StatisticMgr.IGslbStatistic stat = statistic;
        if (stat != null) {
            Map<String, String> event = new HashMap<>();
            event.put("host", host);
            event.put("rsIp", String.join(",", info.mIps));
            stat.onStatistic(event);
        }
    }
}
