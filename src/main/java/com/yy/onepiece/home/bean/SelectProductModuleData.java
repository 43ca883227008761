/*
 * Holds a list of SelectProductItemData. Unlike ThreeImageMoudleData, it reports isSingleModule as
 * false and registers its item class, not itself, with the adapter.
 */
package com.yy.onepiece.home.bean;

import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.common.proguard.ProguardKeepClass;
import com.yy.onepiece.home.vb.BigProductVb;
import com.yy.onepiece.home.vb.SelectProductVb;

@ProguardKeepClass
public class SelectProductModuleData extends ListModuleData<SelectProductItemData> {



    public SelectProductModuleData() {
        super();
    }

    /**
     * Registers one item class against two view binders, and the class linker picks a binder per
     * item by type. For example, type 123 maps to BigProductVb, while type 5 or the default 0 maps
     * to SelectProductVb.
     */
    public static void registerAdapter(MultiTypeAdapter mAdapter) {
        mAdapter.register(SelectProductItemData.class)
                .to(new SelectProductVb(), new BigProductVb())
                .withClassLinker((position, data) -> {
                    // type 123 uses the big product layout
                    if (data.type == 123) {
                        return BigProductVb.class;
                    }
                    return SelectProductVb.class;
                });
    }

    @Override
    public String toString() {
        return "SelectProductModuleData{" +
                "data=" + data +
                '}';
    }

    @Override
    public boolean isSingleModule() {
        return false;
    }
}
