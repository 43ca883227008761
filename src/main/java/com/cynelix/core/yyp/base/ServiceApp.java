/*
 * Describes a server app by id and name, with a current environment that callers can change.
 */
package com.cynelix.core.yyp.base;

/**
 * 服务端
 */
public interface ServiceApp {
    int getAppId();

    String getAppName();

    int getCurrentEnvironment();

    void setCurrentEnvironment(int env);
}
