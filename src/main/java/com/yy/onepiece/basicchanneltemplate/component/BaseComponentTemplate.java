package com.yy.onepiece.basicchanneltemplate.component;

import android.util.SparseArray;

import java.util.Map;

/**
 * A template root whose components sit in the slots of a {@link ComponentContainer}, each under
 * the view id its name maps to.
 */
public abstract class BaseComponentTemplate implements IComponentRoot {

    public abstract ComponentContainer getComponentContainer();

    public abstract Map<String, Integer> getComponentIdMap();

    /**
     * Puts the template's components into the array, keyed by their slot ids.
     */
    public void addComponents(SparseArray<IComponent> components) {
    }

    /**
     * The view id of the named slot, or 0 for a name with no slot.
     */
    public int getComponentId(String name) {
        Map<String, Integer> ids = getComponentIdMap();
        Integer id = ids == null ? null : ids.get(name);
        return id == null ? 0 : id;
    }

    public void removeComponent(String name) {
        getComponentContainer().removeComponent(getComponentId(name));
    }

    /**
     * Adds the template's full component set to the container.
     */
    public void reloadComponents() {
        SparseArray<IComponent> components = new SparseArray<>();
        addComponents(components);
        getComponentContainer().updateComponents(components);
    }
}
