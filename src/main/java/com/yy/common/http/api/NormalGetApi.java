/*
 * Declares generic calls to whole addresses given per call, each emitting the raw response body.
 * It offers GET with an optional query map, POST with a body and optional headers, PUT, and
 * DELETE.
 */
package com.yy.common.http.api;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface NormalGetApi {

    @GET
    Observable<ResponseBody> get(@Url String url);

    @GET
    Observable<ResponseBody> get(@Url String url,
             @QueryMap Map<String, String> params);

    @POST
    Observable<ResponseBody> post(@Url String url,
              @Body RequestBody body);

    @POST
    Observable<ResponseBody> post(@Url String url,
              @Body RequestBody body,
              @HeaderMap Map<String, String> headerMap);

    @PUT
    Observable<ResponseBody> put(@Url String url,
             @Body RequestBody body);

    @HTTP(method = "DELETE", hasBody = true)
    Observable<ResponseBody> delete(@Url String url,
                @Body RequestBody body);
}
