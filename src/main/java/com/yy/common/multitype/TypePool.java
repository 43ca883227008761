package com.yy.common.multitype;

import java.util.ArrayList;
import java.util.List;

/**
 * The registrations of a {@link MultiTypeAdapter}: each view type index stands for an item class, its binder
 * and the linker that picks among the binders of that class.
 */
public class TypePool {

    private final List<Class<?>> classes = new ArrayList<>();
    private final List<ItemViewBinder<?, ?>> binders = new ArrayList<>();
    private final List<ClassLinker<?>> linkers = new ArrayList<>();

    public <T> void register(Class<? extends T> clazz, ItemViewBinder<T, ?> binder, ClassLinker<T> linker) {
        classes.add(clazz);
        binders.add(binder);
        linkers.add(linker);
    }

    /** Drops every registration of the class; true when there was one. */
    public boolean unregister(Class<?> clazz) {
        boolean removed = false;
        for (int i = classes.size() - 1; i >= 0; i--) {
            if (classes.get(i).equals(clazz)) {
                classes.remove(i);
                binders.remove(i);
                linkers.remove(i);
                removed = true;
            }
        }
        return removed;
    }

    public int size() {
        return classes.size();
    }

    /** The first index registered for the class, else for a class it extends, else -1. */
    public int firstIndexOf(Class<?> clazz) {
        int index = classes.indexOf(clazz);
        if (index != -1) {
            return index;
        }
        for (int i = 0; i < classes.size(); i++) {
            if (classes.get(i).isAssignableFrom(clazz)) {
                return i;
            }
        }
        return -1;
    }

    public Class<?> getClass(int index) {
        return classes.get(index);
    }

    public ItemViewBinder<?, ?> getItemViewBinder(int index) {
        return binders.get(index);
    }

    public ClassLinker<?> getLinker(int index) {
        return linkers.get(index);
    }
}
