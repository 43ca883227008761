// Stand-in for the media library's engine statistics of a channel: no engine runs, so there are none to add.
package com.duowan.mobile.mediaproxy;

public class VideoStatHelper implements IGetVideoHiidoStatInfo {
    @Override
    public String onGetVideoAnchorStatInfo(long cid) {
        return "";
    }

    @Override
    public String onGetVideoAudienceStatInfo(long cid) {
        return "";
    }
}
