package com.cynelix.core.messagenotifycenter.bean;

import com.cynelix.core.consts.UriProvider;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MessageCenterHttpApi {
    String baseUrl = UriProvider.dataUrl + "/";
    /**
     * 查询未读消息数目
     * ticket:string 【必须】登录态
     */
    @GET("msg/types")
    io.reactivex.Observable<Response<ResponseBody>> queryUnReadMsgCount(@Query("ticket") String ticket);

    /**
     * ticket:string 【必须】登录态
     * type:int  1001:系统, 1002:交易, 1003:活动
     * force:boolean  false:获取本地读场景，true:刷新数据场景
     */
    @GET("msg/unread/list")
    io.reactivex.Observable<Response<ResponseBody>> queryMsgListByClassifyId(@Query("ticket") String ticket,
                                                @Query("type") int type,
                                                @Query("force") boolean force);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("msg/read")
    io.reactivex.Observable<Response<ResponseBody>> markMsgToRead(@Body RequestBody body);
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("msg/del")
    io.reactivex.Observable<Response<ResponseBody>> deleteMsg(@Body RequestBody body);

}
