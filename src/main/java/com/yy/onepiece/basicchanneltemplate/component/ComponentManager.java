package com.yy.onepiece.basicchanneltemplate.component;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import com.yy.onepiece.basicchanneltemplate.ChannelTemplate;

/**
 * Adds and removes components of a template by name, through the root's container.
 */
public class ComponentManager implements ComponentRegistry {
    private final ChannelTemplate template;

    public ComponentManager(ChannelTemplate template) {
        this.template = template;
    }

    /**
     * The container of the template's page, or null before it is attached.
     */
    public ComponentContainer getAdapter() {
        Fragment content = template.getRootFragment();
        return content instanceof ComponentContainer ? (ComponentContainer) content : null;
    }

    private int idOf(String name) {
        IComponentRoot root = template.getComponentRoot();
        return root instanceof BaseComponentTemplate ? ((BaseComponentTemplate) root).getComponentId(name) : 0;
    }

    @Override
    public void addComponent(String name, IComponent component) {
        ComponentContainer container = getAdapter();
        if (container != null) {
            SparseArray<IComponent> added = new SparseArray<>();
            added.put(idOf(name), component);
            container.updateComponents(added);
        }
    }

    /**
     * Removes the named components, or all of them when no name is given.
     */
    public void removeComponents(String... names) {
        ComponentContainer container = getAdapter();
        if (container == null) {
            return;
        }
        if (names.length == 0) {
            container.removeAllComponents();
        }
        for (String name : names) {
            container.removeComponent(idOf(name));
        }
        template.reset();
    }
}
