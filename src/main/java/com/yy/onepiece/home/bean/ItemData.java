/*
 * Serializable contract for feed items that keep a link back to their ModuleData.
 */
package com.yy.onepiece.home.bean;

import java.io.Serializable;

public interface ItemData extends Serializable {

    public ModuleData getModuleData();

    public void setModuleData(ModuleData moduleData);
}
