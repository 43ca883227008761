/*
 * Declares a GET to a whole address whose body is streamed instead of buffered, returned together
 * with its HTTP status.
 */
package com.yy.common.http.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 下载文件到本地的api
 */
public interface DownloadApi {

    @Streaming
    @GET
    Observable<Response<ResponseBody>> download(
            @Url String url
    );
}
