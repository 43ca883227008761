package com.yy.common.ui.widget.recyclerview;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The default item animator without the cross-fade of changed items, so a refreshed row does not blink.
 */
public class NoChangeItemAnimator extends DefaultItemAnimator {

    public NoChangeItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
