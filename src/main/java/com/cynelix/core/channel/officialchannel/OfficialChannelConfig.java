/*
 * Response body of OfficialChannelHttpApi.getOfficialChannelList: OfficialChannelInfo entries in
 * data, plus the server's msg and code, with a toString that prints all three fields.
 */
package com.cynelix.core.channel.officialchannel;

import com.yy.common.proguard.ProguardKeepClass;

import java.util.List;

@ProguardKeepClass
public class OfficialChannelConfig {

    public List<OfficialChannelInfo> data;//数据
    public String msg;//返回信息
    public int code;//错误码

    @Override
    public String toString() {
        return "OfficialChannelConfig{" +
                "data=" + data +
                ", msg='" + msg + '\'' +
                ", code=" + code +
                '}';
    }
}
