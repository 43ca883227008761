package com.yy.common.javascript;

/** The answer of a web method as JSON: code 0 is success. */
public class JsResult {
    public int code;
    public String msg = "";
    public Object data = "";

    public JsResult() {
    }

    public JsResult(int code) {
        this.code = code;
    }
}
