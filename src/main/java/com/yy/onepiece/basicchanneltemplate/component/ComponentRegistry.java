package com.yy.onepiece.basicchanneltemplate.component;

/**
 * Adds a component to a template under its name.
 */
public interface ComponentRegistry {
    void addComponent(String name, IComponent component);
}
