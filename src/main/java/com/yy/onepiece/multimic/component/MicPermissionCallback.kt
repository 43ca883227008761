/*
 * Turns the anchor microphone on through AnchorAudioControl once every requested permission is
 * granted.
 */
package com.yy.onepiece.multimic.component

import com.yy.onepiece.permission.PermissionUtils
import com.yy.onepiece.stream.anchor.audio.AnchorAudioControl

class MicPermissionCallback : PermissionUtils.PermissionCallback() {
    override fun onAllGranted() {
        AnchorAudioControl.enableMic(true)
    }
}
