package com.yy.onepiece.multimic.component

import com.yy.onepiece.permission.PermissionHelper
import com.yy.onepiece.stream.anchor.audio.AnchorAudioControl

class MicPermissionCallback : PermissionHelper.Callback() {
    override fun onGranted() {
        AnchorAudioControl.enableMic(true)
    }
}
