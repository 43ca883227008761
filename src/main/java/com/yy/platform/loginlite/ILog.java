package com.yy.platform.loginlite;

public interface ILog {
    void i(String tag, String text);
}
