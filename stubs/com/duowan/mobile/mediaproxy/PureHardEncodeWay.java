// Stand-in for the media library's pure hardware encode path; only its sync listener type is named.
package com.duowan.mobile.mediaproxy;

public class PureHardEncodeWay {
    public interface OnHardEncodeWaySyncListener {
    }
}
