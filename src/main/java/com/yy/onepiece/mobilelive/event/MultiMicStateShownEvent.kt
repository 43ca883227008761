package com.yy.onepiece.mobilelive.event

/**
 * Posted when the multi-mic state panel goes from hidden to shown.
 */
class MultiMicStateShownEvent
