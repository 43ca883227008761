package com.yy.onepiece.basicchanneltemplate.component;

/**
 * Marks what a component offers to the others of its template; looked up through
 * {@link com.yy.onepiece.basicchanneltemplate.ChannelTemplate#getBehavior(Class)}.
 */
public interface IComponentBehavior {
}
