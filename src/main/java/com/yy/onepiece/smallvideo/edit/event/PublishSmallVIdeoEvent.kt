package com.yy.onepiece.smallvideo.edit.event

data class PublishSmallVIdeoEvent(val path: String) {
    /**
     * Matches the generated data-class toString. Update it by hand if fields are added.
     */
    override fun toString(): String {
        return "PublishSmallVIdeoEvent(path=$path)"
    }
}
