// Stand-in for the media library's source of a channel's video statistics, as report parameters.
package com.duowan.mobile.mediaproxy;

public interface IGetVideoHiidoStatInfo {
    String onGetVideoAnchorStatInfo(long cid);

    String onGetVideoAudienceStatInfo(long cid);
}
