/*
 * Back-press callback whose two boolean results are read by the dispatcher that calls it.
 */
package com.yy.onepiece.basicchanneltemplate;

public interface BackPressedListener {

    boolean onBackPressed();

    boolean persist();
}
