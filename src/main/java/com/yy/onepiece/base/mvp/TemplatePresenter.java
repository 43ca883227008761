/*
 * Gives a presenter a ChannelTemplate, set from outside through setTemplate, which release clears
 * so the reference is dropped once the host is destroyed.
 */
package com.yy.onepiece.base.mvp;

import com.yy.onepiece.basicchanneltemplate.ChannelTemplate;

public class TemplatePresenter<V extends PresenterView> extends BasePresenter<V> {

    protected ChannelTemplate template;

    public void setTemplate(ChannelTemplate template){
        this.template = template;
    }

    @Override
    public void release() {
        super.release();
        template = null;
    }
}
