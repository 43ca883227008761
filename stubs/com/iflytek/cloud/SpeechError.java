// Stand-in for the iFlytek speech SDK's SpeechError: an error code with its description.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int errorCode;
    private final String errorDescription;

    public SpeechError(int errorCode, String errorDescription) {
        super(errorDescription);
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getPlainDescription(boolean withCode) {
        return withCode ? errorDescription + " (code " + errorCode + ")" : errorDescription;
    }
}
