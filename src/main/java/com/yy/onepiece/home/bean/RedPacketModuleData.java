/*
 * Home module holding RedPacketInfo entries that appears as one item: registerAdapter binds the
 * module class itself to RedPacketVb, and addToList adds the module at most once.
 */
package com.yy.onepiece.home.bean;

import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.common.util.StringUtils;
import com.yy.onepiece.home.vb.RedPacketVb;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class RedPacketModuleData extends ListModuleData<RedPacketInfo> {

    public static void registerAdapter(MultiTypeAdapter adapter) {
        adapter.register(RedPacketModuleData.class, new RedPacketVb());
    }

    @Override
    public boolean isSingleModule() {
        return true;
    }

    /**
     * Only the first entry's thumb is checked; when data is null or empty, or that thumb is empty
     * under StringUtils.isEmpty, nothing is added and the module takes no place in the list.
     */
    @Override
    public void addToList(@NotNull ArrayList<Object> objects) {
        //打个补丁, 如果缩略图为空, 就不展示红包的icon了
        if (data != null && data.size() > 0 && !StringUtils.isEmpty(data.get(0).thumb)) {
            objects.add(this);
        }
    }

    @Override
    public String toString() {
        return "RedPacketModuleData{" +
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
}
