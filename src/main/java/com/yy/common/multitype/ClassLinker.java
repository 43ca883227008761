package com.yy.common.multitype;

import androidx.annotation.NonNull;

/**
 * Chooses, for an item that several binders can show, the class of the binder for it at a position.
 */
public interface ClassLinker<T> {

    @NonNull
    Class<? extends ItemViewBinder<T, ?>> index(int position, @NonNull T t);
}
