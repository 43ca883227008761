/*
 * Keeps the device list for a printer-setting view. items holds display order, itemsByKey indexes
 * the same objects by address, and each change is followed by view.notifyDataChanged. addItem
 * dedupes by address and only updates a changed name; a new device is appended and the list is
 * re-sorted by item type.
 */
package com.yy.onepiece.personalcenter.presenter;

import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.personalcenter.bean.DeviceItem;
import com.yy.onepiece.personalcenter.presenterview.IPrinterSettingActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

public class PrinterSettingPresenter extends BasePresenter<IPrinterSettingActivity> {
    private List<DeviceItem> items = new ArrayList<>();
    private Hashtable<String, DeviceItem> itemsByKey = new Hashtable<>();

    public void addItem(DeviceItem item) {
        // For a known address only the name can change. If both names are null or they are equal,
        // the method returns without notifying the view.
        if (itemsByKey.containsKey(item.getAddress())) {
            DeviceItem i = itemsByKey.get(item.getAddress());

            String name = i.getName();
            if (name == null && item.getName() == null) {
                return;
            } else if (name != null && name.equals(item.getName())) {
                return;
            }

            i.setName(item.getName());
            view.notifyDataChanged();

            return;
        }

        itemsByKey.put(item.getAddress(), item);
        items.add(item);
        sortItems();

        item.setChildrenParent(items);
        view.notifyDataChanged();
    }

    public List<DeviceItem> getItems() {
        return items;
    }

    public DeviceItem getItemByKey(String key) {
        return itemsByKey.get(key);
    }

    /**
     * If the item was not in items, remove does nothing and the item is still inserted at index 0.
     */
    public void moveItemToTop(DeviceItem item) {
        items.remove(item);
        view.notifyDataChanged();
        items.add(0, item);
        view.notifyDataChanged();
    }

    public void clearItems() {
        itemsByKey.clear();
        items.clear();
        view.notifyDataChanged();
    }

    private void sortItems() {
        // Collections.sort is stable, so devices of the same type keep their insertion order after
        // each add.
        Collections.sort(items, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                DeviceItem item1 = (DeviceItem) o1;
                DeviceItem item2 = (DeviceItem) o2;

                // ascending by item type
                return item1.getItemType() - item2.getItemType();
            }
        });
    }

    public int getItemCount() {
        return items.size();
    }
}
