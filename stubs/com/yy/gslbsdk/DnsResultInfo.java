// Stand-in for the HTTP-DNS library's lookup result: the addresses found, an error code and where they came from.
package com.yy.gslbsdk;

public class DnsResultInfo {
    public static final int SUCCESS = 0;
    public static final int ERROR_UNRESOLVED = 1;
    public static final int ERROR_PENDING = 2;

    public static final int SOURCE_NONE = 0;
    public static final int SOURCE_CACHE = 1;
    public static final int SOURCE_LOOKUP = 2;

    public String[] mIps = new String[0];
    public int mErrorCode = ERROR_UNRESOLVED;
    public int mDataSource = SOURCE_NONE;
}
