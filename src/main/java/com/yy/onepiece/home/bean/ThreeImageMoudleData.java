/*
 * Holds CommonPicInfo entries drawn by a single ThreeImageVb. Because the module class itself is
 * registered and isSingleModule returns true, the adapter binds the module object as a whole
 * rather than each picture.
 */
package com.yy.onepiece.home.bean;

import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.onepiece.home.vb.ThreeImageVb;

public class ThreeImageMoudleData extends ListModuleData<CommonPicInfo> {
    public ThreeImageMoudleData() {
        super();
    }





    public static void registerAdapter(MultiTypeAdapter mAdapter) {
        mAdapter.register(ThreeImageMoudleData.class, new ThreeImageVb());
    }



    /**
     * Lists fields inherited from ListModuleData, printing some under JSON-style key names.
     */
    @Override
    public String toString() {
        return "ThreeImageMoudleData{" +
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
