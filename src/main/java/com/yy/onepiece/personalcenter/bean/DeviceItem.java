/*
 * Holds one device list entry with a type, name and address, using setters that return the item so
 * calls can be chained. An item can also be given the list that contains it, and isHeader uses
 * that list to decide whether the item starts a group.
 */
package com.yy.onepiece.personalcenter.bean;

import java.util.List;

public class DeviceItem {

    /**
     * 类型
     */
    private int itemType;

    /**
     * 设备名称
     */
    private String name;

    /**
     * 设备地址
     */
    private String address;

    /**
     * The list this item belongs to; isHeader finds the item's position in it.
     */
    private List<DeviceItem> childrenParent;

    public String getName() {
        return name;
    }

    public DeviceItem setName(String name) {
        this.name = name;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public DeviceItem setAddress(String address) {
        this.address = address;
        return this;
    }

    public int getItemType() {
        return itemType;
    }

    public DeviceItem setItemType(int itemType) {
        this.itemType = itemType;
        return this;
    }

    public void setChildrenParent(List<DeviceItem> childrenParent) {
        this.childrenParent = childrenParent;
    }

    /**
     * indexOf compares entries with equals, which this class does not override, so the item must
     * be the same object as a list entry. The result is true when no list is set or the item is at
     * index 0. At index 1 it is true only if the first entry is null or has type 1. Any other
     * index, or an item not in the list, gives false.
     */
    public boolean isHeader() {
        if (this.childrenParent == null) {
            return true;
        }
        int index = childrenParent.indexOf(this);
        if (index > 1 || index < 0) {
            return false;
        } else if (index == 0) {
            return true;
        } else if (index == 1) {
            DeviceItem deviceInfo = childrenParent.get(0);
            return null == deviceInfo || deviceInfo.getItemType() == 1;
        }

        return false;
    }

    @Override
    public String toString() {
        return "BluetoothDeviceInfo{" +
                "itemType=" + itemType +
                ", name='" + name + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
