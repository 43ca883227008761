/*
 * Retrofit interface whose two GET calls each take a full URL per call and return the response as
 * an Observable of String.
 */
package com.cynelix.core.user.bean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface UserHttpApi {
    /**
     * 获取是否关注某人
     */
    @GET
    Observable<String> getIsFollowing(@Url String url);

    /***
     * 关注、取消关注某人
     */
    @GET
    Observable<String> getFollowOrUnFollow(@Url String url);
}
