/*
 * Home module holding LiveRoomData entries; registerAdapter binds the entry class to LiveRoomVb
 * and isSingleModule returns false, the same pairing as the other list-style modules. The getter
 * and setter overrides read and write the inherited fields directly, with no checks or conversion,
 * and toString dumps those fields.
 */
package com.yy.onepiece.home.bean;

import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.onepiece.home.vb.LiveRoomVb;

public class LiveRoomModuleData extends ListModuleData<LiveRoomData> {

    public static void registerAdapter(MultiTypeAdapter adapter) {
        adapter.register(LiveRoomData.class, new LiveRoomVb());
    }

    /**
     * Each accessor pair below maps straight onto the inherited field of the same name, so the
     * value set is the value returned, e.g. setPageable(1) followed by getPageable() gives 1.
     */
    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getPageable() {
        return pageable;
    }

    @Override
    public void setPageable(int pageable) {
        this.pageable = pageable;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getClickable() {
        return clickable;
    }

    @Override
    public void setClickable(int clickable) {
        this.clickable = clickable;
    }

    @Override
    public int getActionType() {
        return actionType;
    }

    @Override
    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    @Override
    public String getActionValue() {
        return actionValue;
    }

    @Override
    public void setActionValue(String actionValue) {
        this.actionValue = actionValue;
    }

    @Override
    public int getShowName() {
        return showName;
    }

    @Override
    public void setShowName(int showName) {
        this.showName = showName;
    }

    /**
     * False, in line with registerAdapter mapping the entry class LiveRoomData rather than the
     * module class.
     */
    @Override
    public boolean isSingleModule() {
        return false;
    }

    @Override
    public String toString() {
        return "ModuleData{" +
                "id=" + id +
                ",type=" + type +
                ", name='" + name + '\'' +
                ", pageable=" + pageable +
                ", clickable=" + clickable +
                ", data='" + data +'\'' +
                ", action_type=" + actionType +
                ", action_value='" + actionValue + '\'' +
                ", show_name=" + showName +
                ", style=" + style +
                '}';
    }
}
