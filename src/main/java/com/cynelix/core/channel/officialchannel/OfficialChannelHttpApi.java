package com.cynelix.core.channel.officialchannel;

import com.cynelix.core.consts.UriProvider;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 官方厅Http接口
 */
public interface OfficialChannelHttpApi {

    /**
     * The trailing slash lets Retrofit resolve the relative path channel/lunmai/list under
     * dataUrl.
     */
    String baseUrl = UriProvider.dataUrl + "/";

    @GET("channel/lunmai/list")
    io.reactivex.Observable<OfficialChannelConfig> getOfficialChannelList(@QueryMap Map<String, String> params);

}
