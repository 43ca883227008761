/*
 * Module of SelectProductItemData products for followed sellers. When it has products, they go
 * into the feed one by one; otherwise a single status placeholder stands in for them.
 * registerAdapter binds the placeholder class and picks one of two product binders per item from
 * its type.
 */
package com.yy.onepiece.home.bean;

import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.common.proguard.ProguardKeepClass;
import com.yy.onepiece.home.vb.BigProductVb;
import com.yy.onepiece.home.vb.SelectProductFollowStatusVb;
import com.yy.onepiece.home.vb.SelectProductVb;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

@ProguardKeepClass
public class FollowSelectProductModuleData extends ListModuleData<SelectProductItemData> {

    public static void registerAdapter(MultiTypeAdapter multiTypeAdapter) {
        multiTypeAdapter.register(SelectProductFollowStatusInfo.class, new SelectProductFollowStatusVb());

        // One item class has two binders. The linker returns BigProductVb when type is 123, and
        // SelectProductVb for any other type, such as 0.
        multiTypeAdapter.register(SelectProductItemData.class).to(
                new SelectProductVb(),
                new BigProductVb())
                .withClassLinker((i, selectProductItemData) -> {
                    if (selectProductItemData.type == 123) {//大图商品
                        return BigProductVb.class;
                    } else {
                        return SelectProductVb.class;
                    }
                });

    }

    @Override
    public void addToList(@NotNull ArrayList<Object> list) {
        // Products take precedence over the placeholder. With no products, a followStatus of 0, 1
        // or 2 (the three FollowStatusType codes) adds a SelectProductFollowStatusInfo, and any
        // other value adds nothing.
        if (data != null && data.size() > 0) {
            list.addAll(data);
        } else if (followStatus == 1
                || followStatus == 0
                || followStatus == 2) {
            list.add(new SelectProductFollowStatusInfo(followStatus));
        }
    }

    @Override
    public String toString() {
        return "FollowSelectProductModuleData{" +
                "data=" + data +
                '}';
    }

    @Override
    public boolean isSingleModule() {
        return false;
    }
}
