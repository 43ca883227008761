/*
 * Home module holding CommonPicInfo pictures that counts as a single module: isSingleModule
 * returns true and registerAdapter binds the module class itself to MiniBannerVb, so the binder is
 * handed the whole module with its picture list.
 */
package com.yy.onepiece.home.bean;

import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.onepiece.home.vb.MiniBannerVb;

/**
 * Module data of mini banner.
 */
public class MiniBannerModuleData extends ListModuleData<CommonPicInfo> {

    public static void registerAdapter(MultiTypeAdapter adapter) {
        adapter.register(MiniBannerModuleData.class, new MiniBannerVb());
    }

    @Override
    public boolean isSingleModule() {
        return true;
    }

    /**
     * Dumps the inherited module fields, labelled with their JSON key names.
     */
    @Override
    public String toString() {
        return "MiniBannerModuleData{" +
                "id=" + id +
                ", data=" + data +
                ", name='" + name + '\'' +
                ", pageable=" + pageable +
                ", clickable=" + clickable +
                ", action_type=" + actionType +
                ", action_value='" + actionValue + '\'' +
                ", show_name=" + showName +
                ", type=" + type +
                '}';
    }
}
