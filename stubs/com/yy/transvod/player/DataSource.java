// Stand-in for the video player SDK's DataSource: a media url and how to fetch it.
package com.yy.transvod.player;

public class DataSource {
    private final String url;
    private final int netProtoType;
    private final int sourceFormat;
    private final int cachePolicy;
    private final boolean useCache;
    private final boolean fastAccess;

    public DataSource(String url, int netProtoType, int sourceFormat, int cachePolicy, boolean useCache) {
        this(url, netProtoType, sourceFormat, cachePolicy, useCache, false);
    }

    public DataSource(String url, int netProtoType, int sourceFormat, int cachePolicy, boolean useCache, boolean fastAccess) {
        this.url = url;
        this.netProtoType = netProtoType;
        this.sourceFormat = sourceFormat;
        this.cachePolicy = cachePolicy;
        this.useCache = useCache;
        this.fastAccess = fastAccess;
    }

    public String getUrl() {
        return url;
    }
}
