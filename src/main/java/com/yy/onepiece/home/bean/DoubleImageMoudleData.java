/*
 * Module of CommonPicInfo pictures that the feed shows as a single DoubleImageVb entry.
 * registerAdapter binds this class to that binder, and isSingleModule reports true. Building the
 * list is left to the inherited addToList.
 */
package com.yy.onepiece.home.bean;

import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.onepiece.home.vb.DoubleImageVb;

public class DoubleImageMoudleData extends ListModuleData<CommonPicInfo> {

    public static void registerAdapter(MultiTypeAdapter multiTypeAdapter){
        multiTypeAdapter.register(DoubleImageMoudleData.class, new DoubleImageVb());
    }


    /**
     * Prints only the inherited module fields, in the same layout as the other module classes.
     */
    @Override
    public String toString() {
        return "DoubleImageMoudleData{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", pageable=" + pageable +
                ", data=" + data +
                ", clickable=" + clickable +
                ", action_type=" + actionType +
                ", action_value='" + actionValue + '\'' +
                ", show_name=" + showName +
                ", type=" + type +
                '}';
    }

    @Override
    public boolean isSingleModule() {
        return true;
    }
}
