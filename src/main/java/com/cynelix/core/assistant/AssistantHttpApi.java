package com.cynelix.core.assistant;

import com.cynelix.core.assistant.bean.AssistantMessageConfig;
import com.cynelix.core.consts.UriProvider;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AssistantHttpApi {
    /**
     * Retrofit needs the base URL to end in a slash, so that "msg/detail/assistant" resolves under
     * dataUrl.
     */
    String baseUrl = UriProvider.dataUrl + "/";

    /**
     * 获取自动回复内容
     *
     * @param ticket 用户凭证
     * @param msgId  消息 id
     * @return 返回自动回复
     */
    @GET("msg/detail/assistant")
    io.reactivex.Observable<AssistantMessageConfig> getAssistantMessage(@Query("ticket") String ticket, @Query("msgId") long msgId);
}
