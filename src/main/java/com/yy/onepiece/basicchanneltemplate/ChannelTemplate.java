package com.yy.onepiece.basicchanneltemplate;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.yy.onepiece.basicchanneltemplate.component.ComponentManager;
import com.yy.onepiece.basicchanneltemplate.component.IComponent;
import com.yy.onepiece.basicchanneltemplate.component.IComponentRoot;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One channel page: its root (built from the root class when attached), the data it was opened
 * with, and the lookup of its components by the type they implement.
 */
public class ChannelTemplate {
    private final long templateType;
    private final Class<? extends IComponentRoot> rootClass;
    private final ComponentManager componentManager = new ComponentManager(this);
    private final Map<Class<?>, Object> found = new HashMap<>();
    private IComponentRoot componentRoot;
    private FragmentManager fragmentManager;
    private Bundle data;
    private BackPressedDispatcher backPressedDispatcher;
    private boolean destroyed;

    public ChannelTemplate(int templateType, Class<? extends IComponentRoot> rootClass) {
        this.templateType = templateType;
        this.rootClass = rootClass;
    }

    public void setData(Bundle data) {
        this.data = data;
    }

    public Bundle getArguments() {
        return data;
    }

    public Bundle getExtras() {
        return data;
    }

    public Bundle getBundle() {
        return data;
    }

    public long getTemplateType() {
        return templateType;
    }

    public long getTemplateId() {
        return templateType;
    }

    /**
     * Builds the root, lets it register its components and puts its page in the container view.
     */
    public void attach(FragmentManager fm, int containerId) {
        if (rootClass == null) {
            throw new IllegalStateException("no component root for template type " + templateType);
        }
        try {
            componentRoot = rootClass.newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            throw new IllegalStateException("cannot create " + rootClass.getName(), e);
        }
        fragmentManager = fm;
        componentRoot.registerComponents(this);
        fm.beginTransaction().replace(containerId, componentRoot.getContent()).commitAllowingStateLoss();
    }

    public void destroy() {
        Fragment content = getRootFragment();
        if (content != null && fragmentManager != null && content.isAdded()) {
            fragmentManager.beginTransaction().remove(content).commitAllowingStateLoss();
        }
        found.clear();
        destroyed = true;
    }

    public void clear() {
        destroy();
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public boolean isCleared() {
        return destroyed;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public IComponentRoot getComponentRoot() {
        return componentRoot;
    }

    public IComponentRoot getRoot() {
        return componentRoot;
    }

    public IComponentRoot getContentHolder() {
        return componentRoot;
    }

    public IComponentRoot getComponentTemplate() {
        return componentRoot;
    }

    public Fragment getRootFragment() {
        return componentRoot == null ? null : componentRoot.getContent();
    }

    public Fragment getTemplateFragment() {
        return getRootFragment();
    }

    public ComponentManager getComponentManager() {
        return componentManager;
    }

    public BackPressedDispatcher getBackPressedDispatcher() {
        return backPressedDispatcher;
    }

    public void setBackPressedDispatcher(BackPressedDispatcher backPressedDispatcher) {
        this.backPressedDispatcher = backPressedDispatcher;
    }

    public BackPressedDispatcher getBackPressedHandler() {
        return backPressedDispatcher;
    }

    /**
     * Forgets the components found so far, for when the components have been swapped.
     */
    public void reset() {
        found.clear();
    }

    /**
     * The first component of this template that is of the given type (a component class or a
     * behavior it implements), or null.
     */
    @SuppressWarnings("unchecked")
    public <T> T getBehavior(Class<T> type) {
        Object hit = found.get(type);
        if (hit == null && componentRoot != null && componentRoot.getComponents() != null) {
            List<IComponent> components = componentRoot.getComponents();
            for (IComponent component : components) {
                if (type.isInstance(component)) {
                    hit = component;
                    found.put(type, hit);
                    break;
                }
            }
        }
        return (T) hit;
    }

    public <T> T findBehavior(Class<T> type) {
        return getBehavior(type);
    }

    public <T> T getComponentBehavior(Class<T> type) {
        return getBehavior(type);
    }

    public <T> T getComponent(Class<T> type) {
        return getBehavior(type);
    }

    public <T> T findComponent(Class<T> type) {
        return getBehavior(type);
    }

    public <T> T getPopupComponent(Class<T> type) {
        return getBehavior(type);
    }

    public <T> T findPopupComponent(Class<T> type) {
        return getBehavior(type);
    }
}
