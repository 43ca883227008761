/*
 * Holds an app name and a map from environment to app id, and answers the app id for whichever
 * environment is currently set.
 */
package com.cynelix.core.yyp.ent;

import com.cynelix.core.yyp.base.ServiceApp;

import java.util.Map;

public class DefaultServiceApp implements ServiceApp {
    private String appName;
    private int currentEnvironment;
    private Map<Integer, Integer> envAppidMap;

    public DefaultServiceApp(Map<Integer, Integer> envAppidMap, String appName) {
        this.envAppidMap = envAppidMap;
        this.appName = appName;
    }

    @Override
    public int getAppId() {
        // Returns the id mapped to the current environment, else -1; for example with map {1:
        // 100}, environment 0 (the default until set) gives -1 and environment 1 gives 100.
        if (envAppidMap.containsKey(currentEnvironment)) {
            return envAppidMap.get(currentEnvironment);
        }
        return -1;
    }

    @Override
    public int getCurrentEnvironment() {
        return currentEnvironment;
    }

    @Override
    public void setCurrentEnvironment(int env) {
        currentEnvironment = env;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public String toString() {
        return "DefaultServiceApp{" +
                "appName='" + appName + '\'' +
                ", currentEnvironment=" + currentEnvironment +
                ", envAppidMap=" + envAppidMap +
                '}';
    }
}
