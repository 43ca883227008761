/*
 * Module of ProductInfo entries shown as one HotProductsVb entry. registerAdapter binds this
 * module class, not ProductInfo, and isSingleModule reports true; addToList is inherited
 * unchanged.
 */
package com.yy.onepiece.home.bean;

import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.onepiece.home.vb.HotProductsVb;

public class HotProductModuleData extends ListModuleData<ProductInfo> {

    public static void registerAdapter(MultiTypeAdapter multiTypeAdapter){
        multiTypeAdapter.register(HotProductModuleData.class, new HotProductsVb());
    }


    /**
     * Prints the inherited module fields, including style, in the layout shared by the other
     * module classes.
     */
    @Override
    public String toString() {
        return "HotProductModuleData{" +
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

    @Override
    public boolean isSingleModule() {
        return true;
    }
}
