/*
 * Home module listing HotSellerInfo entries; registerAdapter binds the entry class, not the module
 * class, to HotSellerVb, which fits isSingleModule returning false.
 */
package com.yy.onepiece.home.bean;

import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.onepiece.home.vb.HotSellerVb;

public class HotSellerModuleData extends ListModuleData<HotSellerInfo> {

    public static void registerAdapter(MultiTypeAdapter adapter) {
        adapter.register(HotSellerInfo.class, new HotSellerVb());
    }

    @Override
    public boolean isSingleModule() {
        return false;
    }

    /**
     * Dumps the inherited module fields, labelled with their JSON key names.
     */
    @Override
    public String toString() {
        return "HotSellerModuleData{" +
                "id=" + id +
                ", data=" + data +
                ", name='" + name + '\'' +
                ", pageable=" + pageable +
                ", clickable=" + clickable +
                ", action_type=" + actionType +
                ", action_value='" + actionValue + '\'' +
                ", show_name=" + showName +
                ", type=" + type +
                ", style=" + style +
                '}';
    }
}
