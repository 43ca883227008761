/*
 * Declares the home screen's HTTP endpoints for Retrofit: page, module and navigation config, tab
 * skins, module visibility, activity subscription and attention, and bottom-tab items. Each call
 * returns an RxJava Observable, so no request is sent until it is subscribed. Most paths are
 * relative, but getTabBgConfig starts with "/", so Retrofit resolves it from the host root and
 * drops any path in the base URL. Responses are converted into the bean types, except
 * isLoginUserShouldShowModule, which returns the raw ResponseBody for the caller to read and
 * close.
 */
package com.yy.onepiece.home.http;

import com.cynelix.core.consts.UriProvider;
import com.cynelix.core.http.BaseHttpRespBody;
import com.yy.onepiece.home.bean.HomeNavConfig;
import com.yy.onepiece.home.bean.HomePageDataConfig;
import com.yy.onepiece.home.bean.SubModuleConfig;
import com.yy.onepiece.main.bean.BottomTabResp;
import com.yy.onepiece.main.bean.TabBgConfig;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit service whose calls return Observable. A null Long uid leaves the uid query
 * parameter out of the request. The subscribeAct key is spelled "subcribe", and Retrofit sends it
 * exactly as written.
 */
public interface HomeHttpApi {

    /**
     * Interface fields are implicitly public static final. The trailing slash matters because
     * Retrofit resolves relative paths like "data/page/v2/{id}" against a base URL that must end
     * in "/".
     */
    String primaryBaseUrl = UriProvider.dataUrl + "/";

    /**
     * Built the same way from UriProvider.magnetoUrl, so it can also serve as a Retrofit base URL.
     */
    String secondaryBaseUrl = UriProvider.magnetoUrl + "/";

    /**
     * 获取整页配置
     */
    @GET("data/page/v2/{id}")
    Observable<HomePageDataConfig> getHomePageConfig(@Path("id") int tabId,
                                                      @Query("uid") Long uid,
                                                      @Query("categoryList") String categoryList);


    /**
     * 获取子模块配置
     */
    @GET("data/module/v2/{id}")
    Observable<SubModuleConfig> getModuleConfig2(@Path("id") int moduleId,
                                                                 @Query("page_no") int page_no,
                                                                 @Query("uid") Long uid,
                                                                 @Query("categoryList") String categoryList);


    /**
     * 获取导航配置
     */
    @GET("data/navs/v2/{tabType}")
    Observable<HomeNavConfig> getHomeNavConfig(@Path("tabType") int tabType, @Query("loadNavPage") boolean loadNavPage);



    /**
     * 获取tab背景
     */
    @GET("/data/skin/list?platformType=1")
    Observable<TabBgConfig> getTabBgConfig();



    /**
     * 是否显示模块
     */
    @GET("data/module/v2/isShow/{id}")
    Observable<ResponseBody> isLoginUserShouldShowModule(@Path("id") int moduleId,
                                                     @Query("uid") Long uid);


    /**
     * 根据活动code和type 来处理关注或者取关
     * @param code  活动id标识
     * @param type  操作类型，true 是订阅，false是取关
     */
    @GET("subscribe/doSubscribe")
    Observable<BaseHttpRespBody> subscribeAct(@Query("code") String code,
                                                     @Query("subcribe") boolean type,
                                                     @Query("token") String token);

    /**
     * 对活动进行关注操作
     */
    @POST("magneto/attention/create/{actCode}")
    Observable<BaseHttpRespBody> createActAttention(@Path("actCode") String actCode);


    /**
     * 取消对活动的关注
     */
    @DELETE("magneto/attention/cancel/{actCode}")
    Observable<BaseHttpRespBody> cancelActAttention(@Path("actCode") String actCode);

    /**
     * 获取底部导航Item配置
     */
    @GET("data/skin/item?platformType=1&tabType=0")
    Observable<BottomTabResp> getMainTabItemConfig();




}
