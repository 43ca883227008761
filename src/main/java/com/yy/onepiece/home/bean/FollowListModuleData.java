/*
 * Module of HotSellerInfo entries followed by one follow-status row. registerAdapter binds the
 * item classes rather than the module class. addToList adds the inherited list output and then a
 * FollowStatusInfo built from followStatus.
 */
package com.yy.onepiece.home.bean;

import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.onepiece.home.vb.FollowStatusVb;
import com.yy.onepiece.home.vb.HotSellerVb;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class FollowListModuleData extends ListModuleData<HotSellerInfo> {

    /**
     * Both registrations are needed: without the FollowStatusInfo binding, the extra row from
     * addToList would have no binder.
     */
    public static void registerAdapter(MultiTypeAdapter multiTypeAdapter){
        multiTypeAdapter.register(HotSellerInfo.class, new HotSellerVb());
        multiTypeAdapter.register(FollowStatusInfo.class, new FollowStatusVb());
    }

    @Override
    public void addToList(@NotNull ArrayList<Object> list) {
        // The status row is appended after the inherited entries, so it sits last for this module.
        // It is added even when super adds nothing.
        super.addToList(list);
        list.add(new FollowStatusInfo(followStatus));
    }

    @Override
    public String toString() {
        return "FollowListModuleData{" +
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

    /**
     * Reports false, matching the several separate entries this module adds.
     */
    @Override
    public boolean isSingleModule() {
        return false;
    }
}
