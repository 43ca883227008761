package com.cynelix.core.channel.officialchannel;

import com.yy.common.proguard.ProguardKeepClass;

@ProguardKeepClass
public class OfficialChannelInfo {


    public long sid;//官方厅频道Id
    public long ssid;//官方厅子频道Id
    public String title;//官方厅名称
    public String cover;//官方厅封面
    public String subtitle;//官方厅副标题

    /**

     * @param sid 官方厅sid
     * @param ssid 官方厅ssid
     * @param title 官方厅名称
     * @param cover 官方厅封面
     * @param subtitle 官方厅副标题
     */
    public OfficialChannelInfo( long sid, long ssid, String title, String cover, String subtitle) {
        // sid and ssid are both long, so a call site that swaps them still compiles and silently
        // stores the wrong ids. Keep the argument order sid, ssid.
        this.sid = sid;
        this.title = title;
        this.cover = cover;
        this.ssid = ssid;
        this.subtitle = subtitle;
    }

    @Override
    public String toString() {
        return "OfficialChannelInfo{" +
                "sid=" + sid +
                ", ssid=" + ssid +
                ", title='" + title + '\'' +
                ", cover='" + cover + '\'' +
                ", subtitle='" + subtitle + '\'' +
                '}';
    }
}
