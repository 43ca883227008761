package com.yy.onepiece.basicchanneltemplate.behavior;

import com.yy.onepiece.basicchanneltemplate.component.IComponent;
import com.yy.onepiece.basicchanneltemplate.component.IComponentBehavior;

/**
 * Told when a component of the template has been created.
 */
public interface IComponentLoadBehavior extends IComponentBehavior {
    void onComponentLoad(IComponent component);
}
