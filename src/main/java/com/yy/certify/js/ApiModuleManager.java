package com.yy.certify.js;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The modules of a JavaScriptInterface by name; a module added under a taken name replaces it.
 */
public class ApiModuleManager {
    private final Map<String, IApiModule> modules = new ConcurrentHashMap<>();

    public void addModule(IApiModule module) {
        if (module != null) {
            modules.put(module.moduleName(), module);
        }
    }

    public void removeModuleByName(String moduleName) {
        if (moduleName != null) {
            IApiModule module = modules.remove(moduleName);
            if (module != null) {
                module.release();
            }
        }
    }

    public IApiModule getModule(String moduleName) {
        return moduleName == null ? null : modules.get(moduleName);
    }

    public void release() {
        for (IApiModule module : modules.values()) {
            module.release();
        }
        modules.clear();
    }
}
