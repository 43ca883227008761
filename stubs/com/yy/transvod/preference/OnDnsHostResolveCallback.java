// Stand-in for the video player SDK's OnDnsHostResolveCallback: lets the app resolve the hosts that the player fetches from.
package com.yy.transvod.preference;

public interface OnDnsHostResolveCallback {
    DnsHostInfo onDnsHostResolve(String host);
}
