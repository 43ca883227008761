/*
 * Retrofit GET to a fixed absolute URL that requests an upload token, sending sign, appId and data
 * as query parameters.
 */
package com.cynelix.core.bs2;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Bs2HttpApi {

    @GET("https://upload-service.example/api/v1/s/token/apply")
    Observable<String> getBs2Token(@Query("sign") String sign, @Query("appId") String appId, @Query("data") String data);
}
