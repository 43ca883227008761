package com.yy.onepiece.stream.audience.pcu.video

// Stand-in for the viewer-count (PCU) video tracking service: it records and reports nothing.
object PcuVideoTracker {

    /** Called once when the media adapter is created. */
    fun init() {
    }
}
