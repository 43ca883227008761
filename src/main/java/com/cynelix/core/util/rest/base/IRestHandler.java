package com.cynelix.core.util.rest.base;

import android.net.Uri;

import com.yy.onepiece.utils.rest.exception.RestAPINotSupportException;

/**
 * <p>Rest 请求处理器</p>
 */
public interface IRestHandler {

    /**
     * 处理 Uri 请求
     *
     * @param uri Rest 请求 Uri
     * @throws RestAPINotSupportException 如果此 Uri 不被支持，就抛出异常
     */
    void handleUri(Uri uri) throws RestAPINotSupportException;

    /**
     * 处理 Uri 请求，携带 Uri 请求附加参数
     *
     * @param uri          Rest 请求 Uri
     * @param restParams Rest 请求附加参数（如果你愿意，可以理解为Uri请求的 style）
     * @throws RestAPINotSupportException 如果此 Uri 不被支持，就抛出异常
     */
    void handleUri(Uri uri, IRestParam restParams) throws RestAPINotSupportException;

    /**
     * Parses the string and handles it like handleUri. In UriRouter, empty input returns without
     * throwing.
     */
    void handleUriString(String uriString) throws RestAPINotSupportException;

    void handleUriString(String uriString, IRestParam restParams) throws RestAPINotSupportException;

    /**
     * In UriRouter, returns the registered match code, or -1 for empty or unmatched input.
     */
    int matchCode(String uriString);
}
