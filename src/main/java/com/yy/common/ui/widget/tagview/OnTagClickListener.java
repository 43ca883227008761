package com.yy.common.ui.widget.tagview;

/**
 * Told of a tap on the tag at a position of a {@link TagView}.
 */
public interface OnTagClickListener {

    void onTagClick(int position, TagItem tag);
}
