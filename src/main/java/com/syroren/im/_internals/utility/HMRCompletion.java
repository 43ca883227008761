package com.syroren.im._internals.utility;

import com.syroren.im.Error;
import com.syroren.im.HMR;
import com.syroren.im.model.RequestId;
import com.syroren.im.model.completion.OnFailure;
import com.syroren.im.model.completion.OnSuccess;

/**
 * A caller's completion with the id of its request, and the SDK's own success and failure steps.
 */
public class HMRCompletion {
    private final RequestId requestId;
    private final HMR.Completion completion;
    private OnSuccess onSuccess;
    private OnFailure onFailure;

    public HMRCompletion(RequestId requestId) {
        this(requestId, null);
    }

    public HMRCompletion(RequestId requestId, HMR.Completion completion) {
        this.requestId = requestId;
        this.completion = completion;
    }

    public RequestId getRequestId() {
        return requestId;
    }

    public HMRCompletion onSuccess(OnSuccess onSuccess) {
        this.onSuccess = onSuccess;
        return this;
    }

    public HMRCompletion onFailure(OnFailure onFailure) {
        this.onFailure = onFailure;
        return this;
    }

    void success() {
        if (onSuccess != null) {
            onSuccess.onSuccess();
        }
        if (completion != null) {
            completion.onSuccess();
        }
    }

    void failure(Error error) {
        if (onFailure != null) {
            onFailure.onFailure(error);
        }
        if (completion != null) {
            completion.onFailed(error);
        }
    }
}
