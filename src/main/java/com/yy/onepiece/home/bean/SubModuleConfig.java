/*
 * Response envelope for HomeHttpApi.getModuleConfig2, holding a message, a numeric code and the
 * parsed ModuleData.
 */
package com.yy.onepiece.home.bean;

import com.yy.common.proguard.ProguardKeepClass;

@ProguardKeepClass
public class SubModuleConfig {

    public String msg;
    public int code;
    public ModuleData data;

    @Override
    public String toString() {
        return "SubModuleConfig{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }
}
