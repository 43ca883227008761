/*
 * Keeps the function entries of a multi-type list in step with server data. It can set red-dot
 * counts from a code-to-amount map, zero them, remove entries by type string, or add entries for
 * types that are absent. Each public method changes the adapter's own item list in place and then
 * calls sortAndRefresh. That call orders the items by positionRank and redraws the whole list, so
 * callers never have to sort or notify themselves.
 */
package com.yy.onepiece.personalcenter;

import android.content.Context;

import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.common.yyp.Uint32;
import com.yy.onepiece.personalcenter.bean.OrderManageFunctionInfo;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ListAdapterHelper {

    /**
     * An entry's red-dot count is the sum of the amounts for those of its redDotKeys that appear
     * in the map; keys with no amount add nothing. For example, keys {1, 2} with amounts {1: 3, 5:
     * 2} give a count of 3. Items of other types are left untouched.
     */
    public static void updateAmounts(MultiTypeAdapter adapter, Map<Uint32, Uint32> amounts) {
        List items = adapter.getItems();
        for (Object item : items) {
            if (item instanceof OrderManageFunctionInfo) {
                OrderManageFunctionInfo data = (OrderManageFunctionInfo) item;
                int count = 0;
                for (Uint32 code : data.redDotKeys) {
                    if (amounts.containsKey(code)) {
                        count += amounts.get(code).intValue();
                    }
                }
                data.redDotCount = count;
            }
        }
        sortAndRefresh(adapter);

    }


    public static void resetAmounts(MultiTypeAdapter adapter) {
        List items = adapter.getItems();
        for (Object item : items) {
            if (item instanceof OrderManageFunctionInfo) {
                OrderManageFunctionInfo data = (OrderManageFunctionInfo) item;
                data.redDotCount = 0;
            }
        }
        sortAndRefresh(adapter);
    }

    /**
     * For each type, only the first matching entry is removed. The loop breaks right after the
     * removal, so the iterator is never advanced once the list has changed under it.
     */
    public static void removeByKeys(MultiTypeAdapter adapter, String... types) {
        List items = adapter.getItems();
        for (String type : types) {
            for (Object item : items) {
                if (item instanceof OrderManageFunctionInfo) {
                    if (((OrderManageFunctionInfo) item).type.equals(type)) {
                        items.remove(item);
                        break;
                    }
                }
            }
        }
        sortAndRefresh(adapter);
    }

    /**
     * A type is added only when no existing entry has it. If a type is repeated in the arguments,
     * the second check finds the entry just added, so no duplicate is created.
     */
    public static void addMissingItems(MultiTypeAdapter adapter, Context context, String... types) {
        List items = adapter.getItems();
        for (String type : types) {
            boolean freeExisted = false;
            for (Object item : items) {
                if (item instanceof OrderManageFunctionInfo) {
                    if (((OrderManageFunctionInfo) item).type.equals(type)) {
                        freeExisted = true;
                    }
                }
            }
            if (!freeExisted) {
                OrderManageFunctionInfo info = OrderManageFunctionInfo.create(type, context);
                items.add(info);
            }
        }
        sortAndRefresh(adapter);
    }

    /**
     * Every item is cast to OrderManageFunctionInfo for the comparison, so this assumes the list
     * holds only that type.
     */
    private static void sortAndRefresh(MultiTypeAdapter adapter) {
        Collections.sort(adapter.getItems(), (o1, o2) -> {
            return compareByHeight((OrderManageFunctionInfo) o1, (OrderManageFunctionInfo) o2);
        });
        adapter.notifyDataSetChanged();
    }

    /**
     * Orders entries by ascending positionRank. Equal ranks return 1 rather than 0.
     */
    private static int compareByHeight(OrderManageFunctionInfo d1, OrderManageFunctionInfo d2) {
        if (d1.positionRank < d2.positionRank) {
            return -1;
        } else {
            return 1;
        }
    }
}
