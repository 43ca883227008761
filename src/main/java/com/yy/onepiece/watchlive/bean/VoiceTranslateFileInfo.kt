/*
 * Mutable holder for a voice file string and its translated text, both empty by default.
 */
package com.yy.onepiece.watchlive.bean

data class VoiceTranslateFileInfo(var voiceFile: String = "", var translateText: String = "")
