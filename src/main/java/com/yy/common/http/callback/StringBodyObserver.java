/*
 * Turns each Retrofit response into its body text for onStringResult. A successful response with
 * no body yields an empty string, and a non-2xx status reaches onError as an HttpException. Any
 * exception thrown while reading the body, or by onStringResult itself, also goes to onError.
 */
package com.yy.common.http.callback;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class StringBodyObserver extends ResponseObserver<Response<ResponseBody>> {
    @Override
    public final void onResult(Response<ResponseBody> response) {
        try {
            if (response.isSuccessful()) {
                if (response.body() == null) {
                    onStringResult("", response);
                } else {
                    // string() reads the whole body into memory and closes it, so the body cannot
                    // be read again.
                    onStringResult(response.body().string(), response);
                }
            } else {
                onError(new HttpException(response));
            }
        } catch (Throwable e) {
            onError(e);
        }
    }

    public abstract void onStringResult(String bodyString, Response<ResponseBody> response);
}
