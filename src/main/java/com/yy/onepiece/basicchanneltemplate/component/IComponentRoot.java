package com.yy.onepiece.basicchanneltemplate.component;

import androidx.fragment.app.Fragment;

import com.yy.onepiece.basicchanneltemplate.ChannelTemplate;

import java.util.List;

/**
 * The root of a channel template: builds its components and hands out the page fragment.
 */
public interface IComponentRoot {
    Fragment getContent();

    void registerComponents(ChannelTemplate template);

    List<IComponent> getComponents();

    boolean needJoinChannelWhenInit();

    boolean needLeaveChannelWhenClear();

    void clearPreTemplate(ChannelTemplate template);
}
