package com.welnedor;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

/**
 * SNI for requests that reach a server by address while their "Host" header names the site.
 */
public class TlsSniSocketFactory {

    /**
     * A hostname verifier that knows its connection, so that the socket factory can read the
     * host that the request names.
     */
    public abstract static class HostnameVerifierEx implements HostnameVerifier {
        protected final HttpsURLConnection mConn;

        public HostnameVerifierEx(HttpsURLConnection conn) {
            mConn = conn;
        }
    }
}
