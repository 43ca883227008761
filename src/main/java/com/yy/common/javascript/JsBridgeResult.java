package com.yy.common.javascript;

/** The answer of a web method as JSON: code 0 is success, message tells why not. */
public class JsBridgeResult {
    public int code;
    public String message = "";
    public Object data = "";
}
