package com.yy.common.multitype;

/**
 * The last step of registering one item class with several binders: the linker that picks one per item.
 */
public class OneToManyEndpoint<T> {

    private final MultiTypeAdapter adapter;
    private final Class<? extends T> clazz;
    private final ItemViewBinder<T, ?>[] binders;

    OneToManyEndpoint(MultiTypeAdapter adapter, Class<? extends T> clazz, ItemViewBinder<T, ?>[] binders) {
        this.adapter = adapter;
        this.clazz = clazz;
        this.binders = binders;
    }

    public void withClassLinker(ClassLinker<T> linker) {
        adapter.getTypePool().unregister(clazz);
        for (ItemViewBinder<T, ?> binder : binders) {
            binder.adapter = adapter;
            adapter.getTypePool().register(clazz, binder, linker);
        }
    }
}
