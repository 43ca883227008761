package com.yy.common.ui.fragment.back;

/**
 * A fragment that may take the back press itself; {@link BackHandlerHelper} asks it first.
 */
public interface FragmentBackHandler {

    /** True when the fragment handled the back press. */
    boolean onBackPressed();
}
