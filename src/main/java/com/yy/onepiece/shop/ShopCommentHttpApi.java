/*
 * Retrofit GET to a URL given on each call, with query parameters from the map, returning the raw
 * response as an Observable.
 */
package com.yy.onepiece.shop;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ShopCommentHttpApi {
    @GET
    io.reactivex.Observable<Response<ResponseBody>> getComment(@Url String url, @QueryMap Map<String,String> map);
}
