package com.yy.common.javascript;

/** The answer of a web method as JSON: code 0 is success; msg, message or error tell why not. */
public class ResultData {
    public int code;
    public String msg = "";
    public String message;
    public String error;
    public Object data = "";

    public ResultData() {
    }

    public ResultData(int code) {
        this.code = code;
    }
}
