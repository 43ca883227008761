/*
 * Adapts Android's UriMatcher to IRestApi registration, using each API's authority, path and match
 * code.
 */
package com.cynelix.core.util.rest.base;

import android.content.UriMatcher;
import android.net.Uri;

/**
 * <p>UriMatcher 包装</p>
 */
public class UriMatcherWrapper {

    private UriMatcher uriMatcher;

    public UriMatcherWrapper() {
        // -1 is the root code, so matchUri returns -1 for a URI with no match, the same value it
        // returns for null.
        uriMatcher = new UriMatcher(-1);
    }

    public void addApi(IRestApi api) {
        if (api == null) {
            return;
        }

        uriMatcher.addURI(api.getAuthority(), api.getPath(), api.getMatchCode());
    }

    public int matchUri(Uri uri) {
        if (uri == null) {
            return -1;
        }

        return uriMatcher.match(uri);
    }
}
