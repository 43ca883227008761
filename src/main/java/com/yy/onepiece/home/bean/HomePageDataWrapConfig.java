/*
 * Serializable page configuration holding a name, an id and its ordered list of modules.
 */
package com.yy.onepiece.home.bean;

import com.yy.common.proguard.ProguardKeepClass;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@ProguardKeepClass
public class HomePageDataWrapConfig implements Serializable {

    public String name = "";
    public int id;
    public List<ModuleData> modules = new ArrayList<>();

    /**
     * Returns 0 when modules is null or empty, or when its last entry is null. Otherwise it
     * returns the last module's id; for example, modules with ids 5 and 9 give 9.
     */
    public int getLastModuleId() {
        int id = 0;
        if (null != modules && modules.size() > 0) {
            if (null != modules.get(modules.size() - 1)) {
                id = modules.get(modules.size() - 1).id;
            }
        }
        return id;
    }

    @Override
    public String toString() {
        return "HomePageDataWrapConfig{" +
                "name='" + name + '\'' +
                ", data=" + modules +
                '}';
    }
}
