/*
 * Names the stages the small-video editor can be in.
 */
package com.yy.onepiece.smallvideo.edit

enum class EditSmallVideoMode{
    EDIT_TAGS_MODE,
    /**
     * 编辑音乐
     */
    EDIT_MUSIC_MODE,
    /**
     * 编辑发表模式
     */
    EDIT_PUBLISH_MODE
}
