/*
 * Home module listing OfficialLiveInfo entries; registerAdapter binds the entry class to
 * OfficialLiveVb and isSingleModule returns false, the list-style pairing also used by the
 * hot-seller and live-room modules.
 */
package com.yy.onepiece.home.bean;

import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.onepiece.home.vb.OfficialLiveVb;

public class OfficialLiveMoudleData extends ListModuleData<OfficialLiveInfo> {

    public static void registerAdapter(MultiTypeAdapter adapter) {
        adapter.register(OfficialLiveInfo.class, new OfficialLiveVb());
    }

    @Override
    public boolean isSingleModule() {
        return false;
    }

    /**
     * Dumps the inherited module fields, including style.
     */
    @Override
    public String toString() {
        return "OfficialLiveMoudleData{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", pageable=" + pageable +
                ", data=" + data +
                ", clickable=" + clickable +
                ", action_type=" + actionType +
                ", action_value='" + actionValue + '\'' +
                ", show_name=" + showName +
                ", type=" + type +
                ", style=" + style +
                '}';
    }
}
