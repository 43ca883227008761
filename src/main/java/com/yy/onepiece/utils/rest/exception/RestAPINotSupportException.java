/*
 * Signals a REST API call with an unsupported Uri and keeps the Uri's text for getUriString.
 */
package com.yy.onepiece.utils.rest.exception;

import android.net.Uri;

public class RestAPINotSupportException extends Exception {
    private String uriString;

    /**
     * For a null api, the message reads "API: null uri." and getUriString returns null.
     */
    public RestAPINotSupportException(final Uri api) {
        this(genDetailMessage(api));
        if (api != null) {
            uriString = api.toString();
        }
    }

    public RestAPINotSupportException(final String detailMessage) {
        super(detailMessage);
    }

    public String getUriString() {
        return uriString;
    }

    private static String genDetailMessage(final Uri api) {
        if (api != null) {
            return "API:" + api.toString() + " not support.";
        }
        return "API: null uri.";
    }
}
