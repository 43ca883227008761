/*
 * Holds the adjustable audio settings for an edited video: two volume levels, a music file path
 * and two on/off switches, which reset puts back to their defaults.
 */
package com.yy.onepiece.smallvideo.edit.bean

data class BackgroundMusicInfo (var bgVolume:Float, var musicVolum:Float, var musicFilePath:String,
                                var openBackgroundMusic: Boolean, var openOrignMusic: Boolean){
    /**
     * Defaults are both volumes at 0.5, no music file, background music off and original sound on.
     */
    fun reset(){
        bgVolume = 0.5f
        musicVolum = 0.5f
        musicFilePath= ""
        openBackgroundMusic = false
        openOrignMusic = true
    }

    override fun toString(): String {
        return "BackgroundMusicInfo(bgVolume=$bgVolume, musicVolum=$musicVolum, musicFilePath=$musicFilePath, openBackgroundMusic=$openBackgroundMusic, openOrignMusic=$openOrignMusic)"
    }
}
