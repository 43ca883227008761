/*
 * Callback pair for an upload outcome: the resulting URL on success, the Exception on failure.
 */
package com.cynelix.core.bs2;

public interface OnStoreBs2Result {
    void onUploadSuccess(String url);
    void onUploadFailed(Exception e);
}
