package com.yy.onepiece.shop;

import java.util.Map;

import okhttp3.u;

import retrofit2.h;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Each call supplies the full URL. Query parameters come from the map.
 */
public interface ShopCommentHttpApi {
    @GET
    io.reactivex.e<h<u>> getComment(@Url String url, @QueryMap Map<String,String> map);
}
