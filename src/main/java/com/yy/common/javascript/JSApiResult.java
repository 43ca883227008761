package com.yy.common.javascript;

/** The answer of a web method as JSON: code 0 is success. */
public class JSApiResult {
    public int code;
    public String msg = "";
    public Object data = "";

    public JSApiResult() {
    }

    public JSApiResult(int code) {
        this.code = code;
    }
}
