// Stand-in for the video player SDK's DnsHostInfo: the addresses that the app resolved for a host.
package com.yy.transvod.preference;

public class DnsHostInfo {
    public String[] ipsV4;
    public String[] ipsV6;
    public int dnsResolveType;
    public boolean success;
    public String errMsg;
}
