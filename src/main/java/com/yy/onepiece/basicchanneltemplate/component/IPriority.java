package com.yy.onepiece.basicchanneltemplate.component;

/**
 * A component's fixed priority within its template.
 */
public interface IPriority {
    int getPriority();
}
