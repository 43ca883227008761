package com.cynelix.core.feedback

import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Feedback upload: the text and one attached file, as a multipart form.
 */
interface FeedBackApi {
    @Multipart
    @POST("feedback")
    fun sendFeedBackSec(@Part("text") text: RequestBody, @Part file: MultipartBody.Part): Observable<Response<ResponseBody>>
}
