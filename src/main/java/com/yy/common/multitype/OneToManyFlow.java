package com.yy.common.multitype;

import androidx.annotation.CheckResult;

/**
 * The first step of registering one item class with several binders: names the binders.
 */
public class OneToManyFlow<T> {

    private final MultiTypeAdapter adapter;
    private final Class<? extends T> clazz;

    OneToManyFlow(MultiTypeAdapter adapter, Class<? extends T> clazz) {
        this.adapter = adapter;
        this.clazz = clazz;
    }

    @SafeVarargs
    @CheckResult
    public final OneToManyEndpoint<T> to(ItemViewBinder<T, ?>... binders) {
        return new OneToManyEndpoint<>(adapter, clazz, binders);
    }
}
