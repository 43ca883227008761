/*
 * Defines the behavior contract for the shelf list, which lets other components ask it to show its
 * widget.
 */
package com.yy.onepiece.watchlive.behavior;

import com.yy.onepiece.basicchanneltemplate.component.IComponentBehavior;

public interface IShelfListComponentBehavior extends IComponentBehavior {

    /**
     * 展示挂件
     */
    void showComponent();
}
