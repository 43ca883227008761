/*
 * Module of recommended HotSellerInfo entries. Unlike FollowListModuleData, it adds no status row
 * and uses the inherited addToList unchanged. registerAdapter binds HotSellerInfo to HotSellerVb,
 * and isSingleModule reports false.
 */
package com.yy.onepiece.home.bean;

import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.onepiece.home.vb.HotSellerVb;

public class FollowRecommendModuleData extends ListModuleData<HotSellerInfo> {

    public static void registerAdapter(MultiTypeAdapter multiTypeAdapter){
        multiTypeAdapter.register(HotSellerInfo.class, new HotSellerVb());
    }

    /**
     * Prints the inherited module fields, including follow status and style.
     */
    @Override
    public String toString() {
        return "FollowRecommendModuleData{" +
                "id=" + id +
                ", data=" + data +
                ", name='" + name + '\'' +
                ", pageable=" + pageable +
                ", clickable=" + clickable +
                ", action_type=" + actionType +
                ", action_value='" + actionValue + '\'' +
                ", show_name=" + showName +
                ", type=" + type +
                ", is_validate=" + isValidate +
                ", follow_status=" + followStatus +
                ", style=" + style +
                '}';
    }

    @Override
    public boolean isSingleModule() {
        return false;
    }
}
