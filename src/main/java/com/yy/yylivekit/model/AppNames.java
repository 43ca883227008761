/*
 * Immutable pair of app and business names, where the app name is checked once at construction.
 */
package com.yy.yylivekit.model;

import junit.framework.Assert;

public class AppNames {

    public final String app;
    public final String business;

    public AppNames(String app, String business) {
        // The assertion fails unless app is one or more ASCII letters, digits, underscores or
        // dots; "my_app.2" passes.
        Assert.assertTrue("应用名可能用于日志文件夹的命名等，为避免中文字符可能引入的BUG，仅支持标准的变量命名规范", app.matches("^[A-Za-z0-9_.]+$"));
        this.app = app;
        this.business = business;
    }

    @Override
    public String toString() {
        return "AppNames{" +
                "app='" + app + '\'' +
                ", business='" + business + '\'' +
                '}';
    }
}
