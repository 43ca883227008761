package com.cynelix.core.im.upload;

import com.yy.common.http.retry.Retry;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * http上传Im图片听文件
 */
public interface ImUploadApi {

    /**
     * 上传图片
     */
    @Multipart
    @Retry(retryCount = 3)
    @POST("")
    Observable<Response<ResponseBody>> uploadImage(@Part("uid") RequestBody yyuid, @Part("cookie") RequestBody cookie, @Part MultipartBody.Part image);


    /**
     * 上传音频文件
     */
    @Multipart
    @Retry(retryCount = 3)
    @POST("")
    Observable<Response<ResponseBody>> uploadAudio(@Part("uid") RequestBody yyuid, @Part("cookie") RequestBody cookie, @Part MultipartBody.Part audio);
}
