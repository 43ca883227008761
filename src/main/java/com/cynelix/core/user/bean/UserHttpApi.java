package com.cynelix.core.user.bean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Each call requests exactly the path passed in url.
 */
public interface UserHttpApi {
    /**
     * 获取是否关注某人
     */
    @GET("{url}")
    Observable<String> getIsFollowing(@Path("url") String url);

    /***
     * 关注、取消关注某人
     */
    @GET("{url}")
    Observable<String> getFollowOrUnFollow(@Path("url") String url);
}
