package com.yy.onepiece.home.bean;

import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.onepiece.home.vb.BannerVb;

/**
 * Module data of banner: the whole list is one row, shown as a pager.
 */
public class BannerModuleData extends ListModuleData<BannerData> {

    public static void registerAdapter(MultiTypeAdapter adapter) {
        adapter.register(BannerModuleData.class, new BannerVb());
    }

    @Override
    public boolean isSingleModule() {
        return true;
    }
}
