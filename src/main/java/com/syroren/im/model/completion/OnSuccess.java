package com.syroren.im.model.completion;

public interface OnSuccess {
    void onSuccess();
}
