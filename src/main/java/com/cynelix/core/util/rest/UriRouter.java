/*
 * Routes URIs to registered APIs. Registration puts each API both into the UriMatcherWrapper under
 * its match code and into the inherited handlers map under the same code. Handling a URI matches
 * it to a code, looks up the API for that code, attaches the request parameters, runs the API,
 * then detaches the parameters. An unmatched code raises RestAPINotSupportException for the caller
 * to handle. Failures inside run are only logged.
 */
package com.cynelix.core.util.rest;

import android.net.Uri;

import com.cynelix.core.util.rest.base.IParamRunnable;
import com.cynelix.core.util.rest.base.IRestApi;
import com.cynelix.core.util.rest.base.IRestApiList;
import com.cynelix.core.util.rest.base.IRestParam;
import com.cynelix.core.util.rest.base.RestHandlerBase;
import com.cynelix.core.util.rest.base.UriMatcherWrapper;
import com.yy.onepiece.utils.rest.exception.RestAPINotSupportException;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.FP;

/**
 * Uri 路由
 */
public class UriRouter extends RestHandlerBase {

    /**
     * Owned by this router and filled only through registerApi, so it stays in step with the
     * handlers map.
     */
    private UriMatcherWrapper uriMatcher;

    public UriRouter() {
        uriMatcher = new UriMatcherWrapper();
    }

    public void registerApis(IRestApiList apis) {
        // A null list holder or an empty list registers nothing.
        if (apis == null || FP.isEmpty(apis.getList())) {
            return;
        }

        for (IRestApi api : apis.getList()) {
            registerApi(api);
        }
    }

    public void registerApi(IRestApi api) {
        uriMatcher.addApi(api);
        // Because the map is a HashMap, a second API with the same match code replaces the earlier
        // handler for that code.
        putHandler(api.getMatchCode(), api);
    }

    @Override
    public void handleUri(Uri uri) throws RestAPINotSupportException {
        if (uri == null) {
            LogHelper.logWarn(this, "handleUri uri is NULL");
            return;
        }

        handleUri(uri, null);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleUri(Uri uri, IRestParam params) throws RestAPINotSupportException {
        if (uri == null) {
            LogHelper.logWarn(this, "handleUri uri is NULL");
            return;
        }

        // An unmatched uri yields -1, and handlers.get(-1) finds nothing unless an API was
        // registered under -1, so the exception below is thrown.
        int code = uriMatcher.matchUri(uri);
        IParamRunnable runnable = handlers.get(code);

        if (runnable == null) {
            throw new RestAPINotSupportException(uri);
        }

        // The parameter lives on the shared API instance for the duration of run. The finally
        // block clears it even when run throws, so a later call never sees a stale NavParam.
        runnable.setParams(params);
        try {
            runnable.run();
        } catch (Exception e) {
            // Exceptions from the API are logged with the uri and params and are not passed on to
            // the caller.
            LogHelper.logWarn(this, "exception occurs when handleUri, uri = " + uri + ", params = " + params + ", e = " + e);
        } finally {
            // After the run the param is cleared, so the API no longer references the
            // NavParam and its Activity.
            runnable.setParams(null);
        }
    }

    @Override
    public void handleUriString(String uriString) throws RestAPINotSupportException {
        if (FP.isEmpty(uriString)) {
            LogHelper.logWarn(this, "handleUriString uriString is NULL");
            return;
        }

        Uri uri = Uri.parse(uriString);
        handleUri(uri);
    }

    @Override
    public void handleUriString(String uriString, IRestParam params) throws RestAPINotSupportException {
        if (FP.isEmpty(uriString)) {
            LogHelper.logWarn(this, "handleUriString uriString is NULL");
            return;
        }

        Uri uri = Uri.parse(uriString);
        handleUri(uri, params);
    }

    @Override
    public int matchCode(String uriString) {
        if (FP.isEmpty(uriString)) {
            return -1;
        }

        Uri uri = Uri.parse(uriString);
        if (uri == null) {
            return -1;
        }

        return uriMatcher.matchUri(uri);
    }

}
