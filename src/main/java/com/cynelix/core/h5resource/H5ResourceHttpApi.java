/*
 * Retrofit GET whose whole URL is supplied per call through @Url, with each map entry appended as
 * a query parameter and the body returned unparsed.
 */
package com.cynelix.core.h5resource;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface H5ResourceHttpApi {

    @GET
    Observable<ResponseBody>
    getResource(@Url String resource, @QueryMap Map<String, String> params);
}
