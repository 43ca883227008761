package com.yy.onepiece.basicchanneltemplate.component;

import androidx.fragment.app.Fragment;

import com.yy.onepiece.basicchanneltemplate.ChannelTemplate;

/**
 * A part of a channel template: a fragment that knows its template.
 */
public interface IComponent {
    ChannelTemplate getTemplate();

    void setTemplate(ChannelTemplate template);

    void setAttachment(Object obj);

    Object getAttachment();

    Fragment getContent();

    boolean isInitHidden();

    void setInitHidden(boolean hidden);

    void showSelf();

    void hideSelf();

    boolean isComponentCreated();

    void setComponentCreated(boolean componentCreated);

    void onOrientationChanged(boolean isLandscape);
}
